/*
 * Holds typed references into the menu_message layout: a LinearLayout root, the menuMessages row
 * and the textMessages label. Construction is private, so instances come only from bind, reached
 * directly or through either inflate overload.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class MenuMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuMessages;

  @NonNull
  public final TextView textMessages;

  /**
   * Takes views that are already checked; bind performs the null checks before calling here.
   */
  private MenuMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuMessages,
      @NonNull TextView textMessages) {
    this.rootView = rootView;
    this.menuMessages = menuMessages;
    this.textMessages = textMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and built without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMessageBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_messages;
      LinearLayout menuMessages = rootView.findViewById(id);
      // A null result skips the rest of the block, including the second lookup and the return.
      if (menuMessages == null) {
        break missingId;
      }

      id = R.id.text_messages;
      TextView textMessages = rootView.findViewById(id);
      if (textMessages == null) {
        break missingId;
      }

      return new MenuMessageBinding((LinearLayout) rootView, menuMessages, textMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource entry name is put in the message, so a layout that drops or renames a child
    // fails at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
