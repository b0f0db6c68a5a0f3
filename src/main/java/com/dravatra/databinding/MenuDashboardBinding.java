/*
 * Wraps the menu_dashboard layout's root row and its label so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which checks that both child views exist before constructing the object. Callers that
 * already hold a tree call bind directly.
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

public final class MenuDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuDashboard;

  @NonNull
  public final TextView textDashboard;

  private MenuDashboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuDashboard,
      @NonNull TextView textDashboard) {
    this.rootView = rootView;
    this.menuDashboard = menuDashboard;
    this.textDashboard = textDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; attachment happens below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.menu_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDashboardBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_dashboard;
      LinearLayout menuDashboard = rootView.findViewById(id);
      if (menuDashboard == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = rootView.findViewById(id);
      if (textDashboard == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new MenuDashboardBinding((LinearLayout) rootView, menuDashboard, textDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
