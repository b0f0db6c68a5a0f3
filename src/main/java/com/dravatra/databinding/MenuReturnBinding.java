/*
 * Wraps the menu_return layout: a LinearLayout root together with the menuReturns row and
 * textReturns label. Inflation and binding are split, so an already-inflated tree can be bound
 * with bind alone. Both routes share one check that both children exist.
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

public final class MenuReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuReturns;

  @NonNull
  public final TextView textReturns;

  private MenuReturnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuReturns,
      @NonNull TextView textReturns) {
    this.rootView = rootView;
    this.menuReturns = menuReturns;
    this.textReturns = textReturns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static MenuReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but not attached by the inflater, which
    // leaves the choice to attachToParent; parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.menu_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuReturnBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_returns;
      LinearLayout menuReturns = rootView.findViewById(id);
      if (menuReturns == null) {
        break missingId;
      }

      id = R.id.text_returns;
      // The second lookup runs only when the first succeeded.
      TextView textReturns = rootView.findViewById(id);
      if (textReturns == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null views.
      return new MenuReturnBinding((LinearLayout) rootView, menuReturns, textReturns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
