/*
 * Holds direct references to the views of the delivery order details layout, including its confirm
 * button, exception spinner and notes fields, so callers can reach them without repeated lookups.
 * Callers either use inflate, which builds the layout and then hands its root to bind, or call
 * bind on a view tree they already have. bind finds each required view by id in a fixed order and
 * builds the binding only when every view is present. Otherwise it throws with the name of the
 * first id that was not found.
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

public final class FragmentDeliveryorderdetailsDetailslistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmDelivery;

  @NonNull
  public final Spinner deliveryExceptionSpinnerDl;

  @NonNull
  public final EditText etxtOrderNotes;

  @NonNull
  public final RelativeLayout layoutNotes;

  @NonNull
  public final LinearLayout layoutOrderDetails;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout spinnerExceptionsRL;

  @NonNull
  public final TextView txtMoreNotes;

  @NonNull
  public final TextView txtorderType;

  private FragmentDeliveryorderdetailsDetailslistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmDelivery, @NonNull Spinner deliveryExceptionSpinnerDl,
      @NonNull EditText etxtOrderNotes, @NonNull RelativeLayout layoutNotes,
      @NonNull LinearLayout layoutOrderDetails, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout spinnerExceptionsRL, @NonNull TextView txtMoreNotes,
      @NonNull TextView txtorderType) {
    this.rootView = rootView;
    this.btnConfirmDelivery = btnConfirmDelivery;
    this.deliveryExceptionSpinnerDl = deliveryExceptionSpinnerDl;
    this.etxtOrderNotes = etxtOrderNotes;
    this.layoutNotes = layoutNotes;
    this.layoutOrderDetails = layoutOrderDetails;
    this.llBottom = llBottom;
    this.spinnerExceptionsRL = spinnerExceptionsRL;
    this.txtMoreNotes = txtMoreNotes;
    this.txtorderType = txtorderType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryorderdetailsDetailslistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout parameters from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryorderdetailsDetailslistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. The parent still supplies
    // layout parameters for the root, but inflate returns the layout's own root instead of the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_deliveryorderdetails_detailslist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. A view that has the right id but the
   * wrong type fails at the typed assignment with ClassCastException instead of reaching the
   * missing-id path. rootView must itself be a RelativeLayout, because it is cast when the binding
   * is built.
   */
  @NonNull
  public static FragmentDeliveryorderdetailsDetailslistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnConfirmDelivery;
      Button btnConfirmDelivery = rootView.findViewById(id);
      if (btnConfirmDelivery == null) {
        break missingId;
      }

      id = R.id.deliveryExceptionSpinnerDl;
      Spinner deliveryExceptionSpinnerDl = rootView.findViewById(id);
      if (deliveryExceptionSpinnerDl == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.spinner_exceptionsRL;
      RelativeLayout spinnerExceptionsRL = rootView.findViewById(id);
      if (spinnerExceptionsRL == null) {
        break missingId;
      }

      id = R.id.txtMoreNotes;
      TextView txtMoreNotes = rootView.findViewById(id);
      if (txtMoreNotes == null) {
        break missingId;
      }

      id = R.id.txtorderType;
      TextView txtorderType = rootView.findViewById(id);
      if (txtorderType == null) {
        break missingId;
      }

      return new FragmentDeliveryorderdetailsDetailslistBinding((RelativeLayout) rootView,
          btnConfirmDelivery, deliveryExceptionSpinnerDl, etxtOrderNotes, layoutNotes,
          layoutOrderDetails, llBottom, spinnerExceptionsRL, txtMoreNotes, txtorderType);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // if etxtOrderNotes and txtMoreNotes are both absent, only etxtOrderNotes is reported, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
