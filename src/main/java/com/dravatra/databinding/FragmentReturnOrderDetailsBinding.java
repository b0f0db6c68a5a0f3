/*
 * Looks up the views of the fragment_return_order_details layout once and keeps them as typed,
 * non-null fields of a ViewBinding. Both inflate methods build the view tree and pass its root to
 * bind. bind finds each required view by ID, throws a NullPointerException naming the first one
 * that is absent, and otherwise passes all of them to the private constructor.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReturnOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateNewReturnOrder;

  @NonNull
  public final Button btnGetOrderDetails;

  @NonNull
  public final TextInputEditText etxtOrderNumber;

  @NonNull
  public final LinearLayout layoutOrderDetails;

  @NonNull
  public final TextInputLayout textInvoiceLayout;

  /**
   * Private, so instances come only from bind, and each field therefore holds a view that bind has
   * already found non-null.
   */
  private FragmentReturnOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateNewReturnOrder, @NonNull Button btnGetOrderDetails,
      @NonNull TextInputEditText etxtOrderNumber, @NonNull LinearLayout layoutOrderDetails,
      @NonNull TextInputLayout textInvoiceLayout) {
    this.rootView = rootView;
    this.btnCreateNewReturnOrder = btnCreateNewReturnOrder;
    this.btnGetOrderDetails = btnGetOrderDetails;
    this.etxtOrderNumber = etxtOrderNumber;
    this.layoutOrderDetails = layoutOrderDetails;
    this.textInvoiceLayout = textInvoiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_return_order_details, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so attaching
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnCreateNewReturnOrder;
      Button btnCreateNewReturnOrder = rootView.findViewById(id);
      if (btnCreateNewReturnOrder == null) {
        break missingId;
      }

      id = R.id.btnGetOrderDetails;
      Button btnGetOrderDetails = rootView.findViewById(id);
      if (btnGetOrderDetails == null) {
        break missingId;
      }

      id = R.id.etxtOrderNumber;
      TextInputEditText etxtOrderNumber = rootView.findViewById(id);
      if (etxtOrderNumber == null) {
        break missingId;
      }

      id = R.id.layout_orderDetails;
      LinearLayout layoutOrderDetails = rootView.findViewById(id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.text_invoice_layout;
      TextInputLayout textInvoiceLayout = rootView.findViewById(id);
      if (textInvoiceLayout == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentReturnOrderDetailsBinding((RelativeLayout) rootView,
          btnCreateNewReturnOrder, btnGetOrderDetails, etxtOrderNumber, layoutOrderDetails,
          textInvoiceLayout);
    }
    // This is reached only through a break. For example, if btnGetOrderDetails is absent, id still
    // holds R.id.btnGetOrderDetails, and getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
