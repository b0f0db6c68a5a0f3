/*
 * Binds the exception notes layout, giving typed access to its save button, notes entry, exception
 * name label and the containers around them. inflate builds the layout and delegates to bind,
 * which resolves every required view in order. bind throws with the name of the first id that is
 * not found, so a binding never holds a missing view.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentExceptionNotesBinding implements ViewBinding {
  /**
   * Same object as the view given to bind. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveException;

  @NonNull
  public final RelativeLayout confirmFooter;

  @NonNull
  public final EditText editTextNotes;

  @NonNull
  public final RelativeLayout notesLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textExceptionName;

  private FragmentExceptionNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveException, @NonNull RelativeLayout confirmFooter,
      @NonNull EditText editTextNotes, @NonNull RelativeLayout notesLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textExceptionName) {
    this.rootView = rootView;
    this.btnSaveException = btnSaveException;
    this.confirmFooter = confirmFooter;
    this.editTextNotes = editTextNotes;
    this.notesLayout = notesLayout;
    this.relativeLayout = relativeLayout;
    this.textExceptionName = textExceptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExceptionNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExceptionNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root and not the parent. The
    // parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_exception_notes, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned binding rooted at the inflated view. parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order under rootView, so the first absent view decides the error
   * message. A found view of the wrong type throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentExceptionNotesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnSaveException;
      Button btnSaveException = rootView.findViewById(id);
      if (btnSaveException == null) {
        break missingId;
      }

      id = R.id.confirmFooter;
      RelativeLayout confirmFooter = rootView.findViewById(id);
      if (confirmFooter == null) {
        break missingId;
      }

      id = R.id.editTextNotes;
      EditText editTextNotes = rootView.findViewById(id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      RelativeLayout notesLayout = rootView.findViewById(id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_exception_name;
      TextView textExceptionName = rootView.findViewById(id);
      if (textExceptionName == null) {
        break missingId;
      }

      return new FragmentExceptionNotesBinding((RelativeLayout) rootView, btnSaveException,
          confirmFooter, editTextNotes, notesLayout, relativeLayout, textExceptionName);
    }
    // Resources.getResourceName returns a package:type/entry name, so the message names the absent
    // view, for example the entry btnSaveException if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
