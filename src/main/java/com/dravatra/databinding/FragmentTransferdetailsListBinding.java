/*
 * Holds the four views of the fragment_transferdetails_list layout, two Buttons, a LinearLayout
 * and a RecyclerView, as non-null public fields, with the RelativeLayout root kept private behind
 * getRoot. The one-argument inflate delegates to the three-argument form, which inflates,
 * optionally attaches to the parent and then calls bind. bind resolves each ID under the given
 * root and builds the binding only when every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentTransferdetailsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final Button lunchBtn;

  @NonNull
  public final RecyclerView orderDetailslistLv;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private FragmentTransferdetailsListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull Button btnTransfer, @NonNull Button lunchBtn,
      @NonNull RecyclerView orderDetailslistLv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnTransfer = btnTransfer;
    this.lunchBtn = lunchBtn;
    this.orderDetailslistLv = orderDetailslistLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferdetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferdetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is separate so this call
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_transferdetails_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferdetailsListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in field order, so bottom_ll is reported first if several views are missing.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.lunch_btn;
      Button lunchBtn = rootView.findViewById(id);
      if (lunchBtn == null) {
        break missingId;
      }

      id = R.id.order_detailslist_lv;
      RecyclerView orderDetailslistLv = rootView.findViewById(id);
      if (orderDetailslistLv == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new FragmentTransferdetailsListBinding((RelativeLayout) rootView, bottomLl,
          btnTransfer, lunchBtn, orderDetailslistLv);
    }
    // getResourceName maps the failing int ID back to a name such as
    // package:id/order_detailslist_lv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
