/*
 * Binds fragment_confirm_pickup_orderdetails, a RelativeLayout root, to eight typed child fields:
 * a Button, an EditText, a Spinner, a TextView, a LinearLayout and three nested RelativeLayouts.
 * Every instance comes from bind, called either directly on an existing view or through the
 * inflate methods, which inflate detached and attach only on request. bind fills the fields only
 * when every id resolves. Otherwise it throws a NullPointerException naming the first id that
 * failed, so the fields of a returned binding are never null.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentConfirmPickupOrderdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPickUpConfirm;

  /**
   * confirmPickupFooter, layoutNotes and spinnerLayout are RelativeLayouts inside the root. bind
   * casts each view to its field type, so changing their class in the layout also requires
   * changing these field types, or binding throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout confirmPickupFooter;

  @NonNull
  public final EditText etxtOrderNotes;

  @NonNull
  public final RelativeLayout layoutNotes;

  /**
   * Bound from R.id.layout_orderDetails, the same id FragmentConfirmOrderdetailsBinding uses; each
   * binding looks it up only within its own root.
   */
  @NonNull
  public final LinearLayout layoutOrderDetails;

  @NonNull
  public final Spinner pickUpExceptionSpinner;

  @NonNull
  public final RelativeLayout spinnerLayout;

  @NonNull
  public final TextView txtMoreNotes;

  /**
   * Private; reached only from bind once all eight lookups have succeeded.
   */
  private FragmentConfirmPickupOrderdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPickUpConfirm, @NonNull RelativeLayout confirmPickupFooter,
      @NonNull EditText etxtOrderNotes, @NonNull RelativeLayout layoutNotes,
      @NonNull LinearLayout layoutOrderDetails, @NonNull Spinner pickUpExceptionSpinner,
      @NonNull RelativeLayout spinnerLayout, @NonNull TextView txtMoreNotes) {
    this.rootView = rootView;
    this.btnPickUpConfirm = btnPickUpConfirm;
    this.confirmPickupFooter = confirmPickupFooter;
    this.etxtOrderNotes = etxtOrderNotes;
    this.layoutNotes = layoutNotes;
    this.layoutOrderDetails = layoutOrderDetails;
    this.pickUpExceptionSpinner = pickUpExceptionSpinner;
    this.spinnerLayout = spinnerLayout;
    this.txtMoreNotes = txtMoreNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPickupOrderdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPickupOrderdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_pickup_orderdetails, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPickupOrderdetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Example: with etxtOrderNotes missing, the button and the footer are found first, then id
    // stays R.id.etxtOrderNotes and the remaining five ids are never queried.
    missingId: {
      id = R.id.btnPickUpConfirm;
      Button btnPickUpConfirm = rootView.findViewById(id);
      if (btnPickUpConfirm == null) {
        break missingId;
      }

      id = R.id.confirmPickupFooter;
      RelativeLayout confirmPickupFooter = rootView.findViewById(id);
      if (confirmPickupFooter == null) {
        break missingId;
      }

      id = R.id.etxtOrderNotes;
      EditText etxtOrderNotes = rootView.findViewById(id);
      if (etxtOrderNotes == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      RelativeLayout layoutNotes = rootView.findViewById(id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.layout_orderDetails;
      LinearLayout layoutOrderDetails = rootView.findViewById(id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.pickUpExceptionSpinner;
      Spinner pickUpExceptionSpinner = rootView.findViewById(id);
      if (pickUpExceptionSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      RelativeLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.txtMoreNotes;
      TextView txtMoreNotes = rootView.findViewById(id);
      if (txtMoreNotes == null) {
        break missingId;
      }

      // A ClassCastException here means the root passed to bind was not a RelativeLayout.
      return new FragmentConfirmPickupOrderdetailsBinding((RelativeLayout) rootView, btnPickUpConfirm,
          confirmPickupFooter, etxtOrderNotes, layoutNotes, layoutOrderDetails, pickUpExceptionSpinner,
          spinnerLayout, txtMoreNotes);
    }
    // Resolves the integer id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
