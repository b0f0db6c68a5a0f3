/*
 * Binds fragment_deliverydetails_list, a RelativeLayout root, to five typed fields: a
 * LinearLayout, three Buttons and an AndroidX RecyclerView. Instances come only from bind, called
 * directly or through either inflate method. bind throws a NullPointerException naming the first
 * required id that is not in the root's subtree.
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

public final class FragmentDeliverydetailsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final Button btnCod;

  @NonNull
  public final Button btnNocod;

  @NonNull
  public final Button lunchBtn;

  /**
   * Only the RecyclerView itself is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView orderDetailslistLv;

  private FragmentDeliverydetailsListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull Button btnCod, @NonNull Button btnNocod,
      @NonNull Button lunchBtn, @NonNull RecyclerView orderDetailslistLv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnCod = btnCod;
    this.btnNocod = btnNocod;
    this.lunchBtn = lunchBtn;
    this.orderDetailslistLv = orderDetailslistLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliverydetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliverydetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the inflater returns the layout root; the parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_deliverydetails_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliverydetailsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Example: a layout lacking lunch_btn gets past bottom_ll, btn_cod and btn_nocod, leaves id at
    // R.id.lunch_btn, and never checks order_detailslist_lv.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btn_cod;
      Button btnCod = rootView.findViewById(id);
      if (btnCod == null) {
        break missingId;
      }

      id = R.id.btn_nocod;
      Button btnNocod = rootView.findViewById(id);
      if (btnNocod == null) {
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

      // The cast requires rootView to be a RelativeLayout, otherwise it throws a
      // ClassCastException.
      return new FragmentDeliverydetailsListBinding((RelativeLayout) rootView, bottomLl, btnCod,
          btnNocod, lunchBtn, orderDetailslistLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
