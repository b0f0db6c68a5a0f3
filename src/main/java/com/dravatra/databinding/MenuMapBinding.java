/*
 * Gives typed access to the menu_map layout: its root, the menuMapSeeRoute row and the
 * textMapSeeRoute label. Inflating goes through bind, so every instance has passed the same check
 * that both children are present. The fields are final and set once in the private constructor.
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

public final class MenuMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuMapSeeRoute;

  @NonNull
  public final TextView textMapSeeRoute;

  private MenuMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuMapSeeRoute, @NonNull TextView textMapSeeRoute) {
    this.rootView = rootView;
    this.menuMapSeeRoute = menuMapSeeRoute;
    this.textMapSeeRoute = textMapSeeRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMapBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_map_see_route;
      // findViewById searches the root and its descendants, so the match can sit at any depth of
      // the tree.
      LinearLayout menuMapSeeRoute = rootView.findViewById(id);
      if (menuMapSeeRoute == null) {
        break missingId;
      }

      id = R.id.text_map_see_route;
      TextView textMapSeeRoute = rootView.findViewById(id);
      if (textMapSeeRoute == null) {
        break missingId;
      }

      return new MenuMapBinding((LinearLayout) rootView, menuMapSeeRoute, textMapSeeRoute);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
