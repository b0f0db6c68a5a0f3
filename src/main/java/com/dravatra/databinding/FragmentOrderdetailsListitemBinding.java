/*
 * Binds one order details list row, exposing its piece count, order number, price and payment type
 * labels along with the row container. inflate creates the row and delegates to bind. bind
 * resolves the four labels by id and reuses the root view as the container. A missing label stops
 * binding with an exception naming its id.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentOrderdetailsListitemBinding implements ViewBinding {
  /**
   * The same object as rlOrderdetailslist, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numofPiescesTv;

  @NonNull
  public final TextView ordernumTv;

  @NonNull
  public final TextView orderpriceTv;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final RelativeLayout rlOrderdetailslist;

  private FragmentOrderdetailsListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView numofPiescesTv, @NonNull TextView ordernumTv,
      @NonNull TextView orderpriceTv, @NonNull TextView paymentType,
      @NonNull RelativeLayout rlOrderdetailslist) {
    this.rootView = rootView;
    this.numofPiescesTv = numofPiescesTv;
    this.ordernumTv = ordernumTv;
    this.orderpriceTv = orderpriceTv;
    this.paymentType = paymentType;
    this.rlOrderdetailslist = rlOrderdetailslist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderdetailsListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderdetailsListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself, which is what bind expects. A given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_orderdetails_listitem, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow declaration order, so the earliest absent label is the one reported. A
   * wrong-typed view under one of these ids throws ClassCastException instead.
   */
  @NonNull
  public static FragmentOrderdetailsListitemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.numof_piesces_tv;
      TextView numofPiescesTv = rootView.findViewById(id);
      if (numofPiescesTv == null) {
        break missingId;
      }

      id = R.id.ordernum_tv;
      TextView ordernumTv = rootView.findViewById(id);
      if (ordernumTv == null) {
        break missingId;
      }

      id = R.id.orderprice_tv;
      TextView orderpriceTv = rootView.findViewById(id);
      if (orderpriceTv == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      // Uses the root as the container without any lookup, so it can never be reported missing. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlOrderdetailslist = (RelativeLayout) rootView;

      return new FragmentOrderdetailsListitemBinding((RelativeLayout) rootView, numofPiescesTv,
          ordernumTv, orderpriceTv, paymentType, rlOrderdetailslist);
    }
    // For example, if ordernum_tv and payment_type are both absent, only ordernum_tv is named,
    // because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
