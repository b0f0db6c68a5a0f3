/*
 * Binds fragment_delivery_reattempt, rooted in a RelativeLayout, to six typed child fields: a
 * Button, an EditText, a TextView and three RelativeLayouts. The inflate methods inflate the
 * layout detached, optionally add it to a parent, and pass it to bind. bind looks up every id and
 * calls the private constructor only if all are present. A missing id raises a
 * NullPointerException that names it.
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

public final class FragmentDeliveryReattemptBinding implements ViewBinding {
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

  /**
   * Bound from R.id.relativeLayout by lookup. The root returned by getRoot is held separately in
   * rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textExceptionName;

  /**
   * Private constructor that only bind calls, with every reference already checked for null.
   */
  private FragmentDeliveryReattemptBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDeliveryReattemptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryReattemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the layout root, not the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_delivery_reattempt, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryReattemptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Example: if notesLayout is missing, three lookups succeed, id ends as R.id.notesLayout, and
    // relativeLayout and text_exception_name are never checked.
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

      // Throws a ClassCastException if rootView is not a RelativeLayout.
      return new FragmentDeliveryReattemptBinding((RelativeLayout) rootView, btnSaveException,
          confirmFooter, editTextNotes, notesLayout, relativeLayout, textExceptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
