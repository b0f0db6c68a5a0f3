/*
 * Maps the menu_order_summary layout onto a holder with its root, the menuOrderSummary row and the
 * textOrderSummary label. inflate produces the tree and defers to bind. bind checks both children
 * and only then builds the instance, so a holder never carries a null field.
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

public final class MenuOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuOrderSummary;

  @NonNull
  public final TextView textOrderSummary;

  private MenuOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuOrderSummary, @NonNull TextView textOrderSummary) {
    this.rootView = rootView;
    this.menuOrderSummary = menuOrderSummary;
    this.textOrderSummary = textOrderSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false to the inflater yields layout params from parent but no
    // attachment; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOrderSummaryBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_order_summary;
      LinearLayout menuOrderSummary = rootView.findViewById(id);
      if (menuOrderSummary == null) {
        break missingId;
      }

      id = R.id.text_order_summary;
      TextView textOrderSummary = rootView.findViewById(id);
      if (textOrderSummary == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the two children are the references just found to be
      // non-null.
      return new MenuOrderSummaryBinding((LinearLayout) rootView, menuOrderSummary,
          textOrderSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
