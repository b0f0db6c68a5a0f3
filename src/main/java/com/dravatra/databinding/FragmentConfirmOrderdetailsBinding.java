/*
 * Binds the fragment_confirm_orderdetails layout, a RelativeLayout root holding a Button and a
 * LinearLayout, to two typed fields, with the root reached through getRoot. The inflate methods
 * produce a detached root, attach it by hand when asked, then defer to bind. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentConfirmOrderdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout layoutOrderDetails;

  private FragmentConfirmOrderdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull LinearLayout layoutOrderDetails) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutOrderDetails = layoutOrderDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOrderdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout's own root; parent only
    // supplies layout params and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_orderdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderdetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so a layout missing both views reports btnConfirm.
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_orderDetails;
      LinearLayout layoutOrderDetails = rootView.findViewById(id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new FragmentConfirmOrderdetailsBinding((RelativeLayout) rootView, btnConfirm,
          layoutOrderDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
