/*
 * Gives typed access to the nine named views of the fragment_transferorderdetails_detailslist
 * layout, namely two Buttons, an EditText, a Spinner, a TextView and four layout containers, under
 * a RelativeLayout root. Both inflate methods inflate that layout and pass its root to bind. bind
 * checks the views in a fixed order and builds the binding only if none is missing, so every
 * public field of a returned instance is non-null.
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

public final class FragmentTransferorderdetailsDetailslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelTransfer;

  @NonNull
  public final Button btnConfirmTransfer;

  /**
   * A plain EditText, unlike the TextInputEditText of the same ID in the return-order layout; the
   * R.id value is shared, but each binding searches only its own tree.
   */
  @NonNull
  public final EditText etxtOrderNotes;

  /**
   * layoutNotes and spinnerExceptionsRL are both RelativeLayout fields bound by separate IDs,
   * distinct from the root.
   */
  @NonNull
  public final RelativeLayout layoutNotes;

  @NonNull
  public final LinearLayout layoutOrderDetails;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout spinnerExceptionsRL;

  @NonNull
  public final Spinner transferExceptionSpinner;

  @NonNull
  public final TextView txtMoreNotes;

  /**
   * Private constructor; bind is its only caller and passes only views already checked for null.
   */
  private FragmentTransferorderdetailsDetailslistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelTransfer, @NonNull Button btnConfirmTransfer,
      @NonNull EditText etxtOrderNotes, @NonNull RelativeLayout layoutNotes,
      @NonNull LinearLayout layoutOrderDetails, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout spinnerExceptionsRL, @NonNull Spinner transferExceptionSpinner,
      @NonNull TextView txtMoreNotes) {
    this.rootView = rootView;
    this.btnCancelTransfer = btnCancelTransfer;
    this.btnConfirmTransfer = btnConfirmTransfer;
    this.etxtOrderNotes = etxtOrderNotes;
    this.layoutNotes = layoutNotes;
    this.layoutOrderDetails = layoutOrderDetails;
    this.llBottom = llBottom;
    this.spinnerExceptionsRL = spinnerExceptionsRL;
    this.transferExceptionSpinner = transferExceptionSpinner;
    this.txtMoreNotes = txtMoreNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferorderdetailsDetailslistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and has no parent to generate
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferorderdetailsDetailslistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root even when a parent is
    // given; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transferorderdetails_detailslist, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferorderdetailsDetailslistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Views are checked in field order, so when several are absent the exception names the
      // earliest; for example, a missing btnCancelTransfer masks a missing txtMoreNotes.
      id = R.id.btnCancelTransfer;
      Button btnCancelTransfer = rootView.findViewById(id);
      if (btnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.btnConfirmTransfer;
      Button btnConfirmTransfer = rootView.findViewById(id);
      if (btnConfirmTransfer == null) {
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

      // The ID is layout_orderDetails while the field is layoutOrderDetails. The field name comes
      // from the ID with the underscore removed and the next letter capitalised, so renaming the
      // ID renames both.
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

      id = R.id.transferExceptionSpinner;
      Spinner transferExceptionSpinner = rootView.findViewById(id);
      if (transferExceptionSpinner == null) {
        break missingId;
      }

      id = R.id.txtMoreNotes;
      TextView txtMoreNotes = rootView.findViewById(id);
      if (txtMoreNotes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout, even
      // when every child view was found.
      return new FragmentTransferorderdetailsDetailslistBinding((RelativeLayout) rootView,
          btnCancelTransfer, btnConfirmTransfer, etxtOrderNotes, layoutNotes, layoutOrderDetails,
          llBottom, spinnerExceptionsRL, transferExceptionSpinner, txtMoreNotes);
    }
    // This is reached only by a break, with id holding the failing lookup; for example, a missing
    // transferExceptionSpinner yields a message ending in its name of the form
    // package:id/transferExceptionSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
