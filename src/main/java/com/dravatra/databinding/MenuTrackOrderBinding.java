/*
 * Typed holder for the menu_track_order layout, exposing its root, the menuTrackOrder row and the
 * textTrackOrder label. inflate builds the tree and calls bind. bind looks up both children,
 * throws if either is absent, and otherwise builds the object around the views it found.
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

public final class MenuTrackOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuTrackOrder;

  @NonNull
  public final TextView textTrackOrder;

  private MenuTrackOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuTrackOrder, @NonNull TextView textTrackOrder) {
    this.rootView = rootView;
    this.menuTrackOrder = menuTrackOrder;
    this.textTrackOrder = textTrackOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root stays detached and takes no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTrackOrderBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups are ordered; when several children are missing, only the first is named.
      id = R.id.menu_track_order;
      LinearLayout menuTrackOrder = rootView.findViewById(id);
      if (menuTrackOrder == null) {
        break missingId;
      }

      id = R.id.text_track_order;
      TextView textTrackOrder = rootView.findViewById(id);
      if (textTrackOrder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, after both lookups have
      // passed.
      return new MenuTrackOrderBinding((LinearLayout) rootView, menuTrackOrder, textTrackOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException although nothing was dereferenced; it carries the
    // missing resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
