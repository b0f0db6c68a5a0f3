/*
 * Binds the 28 named views of the fragment_return_orders layout to public final fields so callers
 * avoid repeated findViewById calls and casts. Each inflate method inflates the layout without
 * attaching it, optionally adds the root to the given parent, and then hands the root to bind.
 * bind looks the views up one by one in a fixed order and stops at the first missing one with a
 * NullPointerException naming its ID. Only when all lookups succeed does it pass them to the
 * private constructor, and getRoot then returns the same RelativeLayout that bind received.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReturnOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPickupReturn;

  @NonNull
  public final LinearLayout camLl;

  /**
   * Bound separately from spinnerExceptionsRL; the two are different views with different IDs.
   */
  @NonNull
  public final Spinner deliveryExceptionSpinnerRt;

  /**
   * Declared as MaterialAutoCompleteTextView, unlike the other text inputs, so it supports a
   * suggestion dropdown; editCustomerName is the same type.
   */
  @NonNull
  public final MaterialAutoCompleteTextView editClientName;

  @NonNull
  public final TextInputEditText editCustomerAddress;

  @NonNull
  public final MaterialAutoCompleteTextView editCustomerName;

  @NonNull
  public final TextInputEditText editPieceCount;

  @NonNull
  public final TextInputEditText etxtInvoice;

  @NonNull
  public final TextInputEditText etxtOrderNotes;

  @NonNull
  public final ImageView ivCamera;

  /**
   * pic1Iv to pic5Iv and trashPic1 to trashPic5 are ten independent ImageView lookups; nothing in
   * this class links a pic view to a trash view beyond the digit in their names.
   */
  @NonNull
  public final ImageView pic1Iv;

  @NonNull
  public final ImageView pic2Iv;

  @NonNull
  public final ImageView pic3Iv;

  @NonNull
  public final ImageView pic4Iv;

  @NonNull
  public final ImageView pic5Iv;

  @NonNull
  public final RelativeLayout spinnerExceptionsRL;

  @NonNull
  public final TextInputLayout textClientNameLayout;

  @NonNull
  public final TextInputLayout textCustomerAddressLine;

  @NonNull
  public final TextInputLayout textCustomerNameLayout;

  @NonNull
  public final TextInputLayout textFromSpecialInstruction;

  /**
   * Each TextInputLayout field is a separate lookup from the edit field with a similar name, so
   * textInvoiceLayout and etxtInvoice are two distinct views.
   */
  @NonNull
  public final TextInputLayout textInvoiceLayout;

  @NonNull
  public final TextInputLayout textPieceCountLayout;

  @NonNull
  public final ImageView trashPic1;

  @NonNull
  public final ImageView trashPic2;

  @NonNull
  public final ImageView trashPic3;

  @NonNull
  public final ImageView trashPic4;

  @NonNull
  public final ImageView trashPic5;

  @NonNull
  public final TextView txtMoreNotes;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that all 28 view
   * arguments are non-null and belong to rootView's tree.
   */
  private FragmentReturnOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPickupReturn, @NonNull LinearLayout camLl,
      @NonNull Spinner deliveryExceptionSpinnerRt, @NonNull MaterialAutoCompleteTextView editClientName,
      @NonNull TextInputEditText editCustomerAddress,
      @NonNull MaterialAutoCompleteTextView editCustomerName,
      @NonNull TextInputEditText editPieceCount, @NonNull TextInputEditText etxtInvoice,
      @NonNull TextInputEditText etxtOrderNotes, @NonNull ImageView ivCamera,
      @NonNull ImageView pic1Iv, @NonNull ImageView pic2Iv, @NonNull ImageView pic3Iv,
      @NonNull ImageView pic4Iv, @NonNull ImageView pic5Iv,
      @NonNull RelativeLayout spinnerExceptionsRL, @NonNull TextInputLayout textClientNameLayout,
      @NonNull TextInputLayout textCustomerAddressLine,
      @NonNull TextInputLayout textCustomerNameLayout,
      @NonNull TextInputLayout textFromSpecialInstruction,
      @NonNull TextInputLayout textInvoiceLayout, @NonNull TextInputLayout textPieceCountLayout,
      @NonNull ImageView trashPic1, @NonNull ImageView trashPic2, @NonNull ImageView trashPic3,
      @NonNull ImageView trashPic4, @NonNull ImageView trashPic5, @NonNull TextView txtMoreNotes) {
    this.rootView = rootView;
    this.btnPickupReturn = btnPickupReturn;
    this.camLl = camLl;
    this.deliveryExceptionSpinnerRt = deliveryExceptionSpinnerRt;
    this.editClientName = editClientName;
    this.editCustomerAddress = editCustomerAddress;
    this.editCustomerName = editCustomerName;
    this.editPieceCount = editPieceCount;
    this.etxtInvoice = etxtInvoice;
    this.etxtOrderNotes = etxtOrderNotes;
    this.ivCamera = ivCamera;
    this.pic1Iv = pic1Iv;
    this.pic2Iv = pic2Iv;
    this.pic3Iv = pic3Iv;
    this.pic4Iv = pic4Iv;
    this.pic5Iv = pic5Iv;
    this.spinnerExceptionsRL = spinnerExceptionsRL;
    this.textClientNameLayout = textClientNameLayout;
    this.textCustomerAddressLine = textCustomerAddressLine;
    this.textCustomerNameLayout = textCustomerNameLayout;
    this.textFromSpecialInstruction = textFromSpecialInstruction;
    this.textInvoiceLayout = textInvoiceLayout;
    this.textPieceCountLayout = textPieceCountLayout;
    this.trashPic1 = trashPic1;
    this.trashPic2 = trashPic2;
    this.trashPic3 = trashPic3;
    this.trashPic4 = trashPic4;
    this.trashPic5 = trashPic5;
    this.txtMoreNotes = txtMoreNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout params only; attaching is done by hand
    // below so the return value stays the layout's root.
    View root = inflater.inflate(R.layout.fragment_return_orders, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in the same order as the fields; if several views are absent, only the
      // first one in this order is named in the exception.
      id = R.id.btn_pickup_return;
      Button btnPickupReturn = rootView.findViewById(id);
      if (btnPickupReturn == null) {
        break missingId;
      }

      // The ID names mix snake_case and camelCase. Each R.id constant must match its XML ID
      // exactly, and renaming an ID in the layout renames the constant, so this code stops
      // compiling until it is changed too.
      id = R.id.cam_ll;
      LinearLayout camLl = rootView.findViewById(id);
      if (camLl == null) {
        break missingId;
      }

      id = R.id.deliveryExceptionSpinnerRt;
      Spinner deliveryExceptionSpinnerRt = rootView.findViewById(id);
      if (deliveryExceptionSpinnerRt == null) {
        break missingId;
      }

      id = R.id.edit_client_name;
      MaterialAutoCompleteTextView editClientName = rootView.findViewById(id);
      if (editClientName == null) {
        break missingId;
      }

      id = R.id.edit_customer_address;
      TextInputEditText editCustomerAddress = rootView.findViewById(id);
      if (editCustomerAddress == null) {
        break missingId;
      }

      id = R.id.edit_customer_name;
      MaterialAutoCompleteTextView editCustomerName = rootView.findViewById(id);
      if (editCustomerName == null) {
        break missingId;
      }

      id = R.id.edit_piece_count;
      TextInputEditText editPieceCount = rootView.findViewById(id);
      if (editPieceCount == null) {
        break missingId;
      }

      id = R.id.etxtInvoice;
      TextInputEditText etxtInvoice = rootView.findViewById(id);
      if (etxtInvoice == null) {
        break missingId;
      }

      // etxtOrderNotes, txtMoreNotes, spinner_exceptionsRL and text_invoice_layout share their
      // R.id values with other layouts. findViewById searches only rootView and its descendants,
      // so a view from another inflated layout is never picked up.
      id = R.id.etxtOrderNotes;
      TextInputEditText etxtOrderNotes = rootView.findViewById(id);
      if (etxtOrderNotes == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.pic1_iv;
      ImageView pic1Iv = rootView.findViewById(id);
      if (pic1Iv == null) {
        break missingId;
      }

      id = R.id.pic2_iv;
      ImageView pic2Iv = rootView.findViewById(id);
      if (pic2Iv == null) {
        break missingId;
      }

      id = R.id.pic3_iv;
      ImageView pic3Iv = rootView.findViewById(id);
      if (pic3Iv == null) {
        break missingId;
      }

      id = R.id.pic4_iv;
      ImageView pic4Iv = rootView.findViewById(id);
      if (pic4Iv == null) {
        break missingId;
      }

      id = R.id.pic5_iv;
      ImageView pic5Iv = rootView.findViewById(id);
      if (pic5Iv == null) {
        break missingId;
      }

      id = R.id.spinner_exceptionsRL;
      RelativeLayout spinnerExceptionsRL = rootView.findViewById(id);
      if (spinnerExceptionsRL == null) {
        break missingId;
      }

      id = R.id.text_client_name_layout;
      TextInputLayout textClientNameLayout = rootView.findViewById(id);
      if (textClientNameLayout == null) {
        break missingId;
      }

      id = R.id.text_customer_address_line;
      TextInputLayout textCustomerAddressLine = rootView.findViewById(id);
      if (textCustomerAddressLine == null) {
        break missingId;
      }

      id = R.id.text_customer_name_layout;
      TextInputLayout textCustomerNameLayout = rootView.findViewById(id);
      if (textCustomerNameLayout == null) {
        break missingId;
      }

      id = R.id.text_from_special_instruction;
      TextInputLayout textFromSpecialInstruction = rootView.findViewById(id);
      if (textFromSpecialInstruction == null) {
        break missingId;
      }

      id = R.id.text_invoice_layout;
      TextInputLayout textInvoiceLayout = rootView.findViewById(id);
      if (textInvoiceLayout == null) {
        break missingId;
      }

      id = R.id.text_piece_count_layout;
      TextInputLayout textPieceCountLayout = rootView.findViewById(id);
      if (textPieceCountLayout == null) {
        break missingId;
      }

      id = R.id.trash_pic1;
      ImageView trashPic1 = rootView.findViewById(id);
      if (trashPic1 == null) {
        break missingId;
      }

      id = R.id.trash_pic2;
      ImageView trashPic2 = rootView.findViewById(id);
      if (trashPic2 == null) {
        break missingId;
      }

      id = R.id.trash_pic3;
      ImageView trashPic3 = rootView.findViewById(id);
      if (trashPic3 == null) {
        break missingId;
      }

      id = R.id.trash_pic4;
      ImageView trashPic4 = rootView.findViewById(id);
      if (trashPic4 == null) {
        break missingId;
      }

      id = R.id.trash_pic5;
      ImageView trashPic5 = rootView.findViewById(id);
      if (trashPic5 == null) {
        break missingId;
      }

      id = R.id.txtMoreNotes;
      TextView txtMoreNotes = rootView.findViewById(id);
      if (txtMoreNotes == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; a different root
      // type throws ClassCastException instead of the missing-view error.
      return new FragmentReturnOrdersBinding((RelativeLayout) rootView, btnPickupReturn, camLl,
          deliveryExceptionSpinnerRt, editClientName, editCustomerAddress, editCustomerName,
          editPieceCount, etxtInvoice, etxtOrderNotes, ivCamera, pic1Iv, pic2Iv, pic3Iv, pic4Iv,
          pic5Iv, spinnerExceptionsRL, textClientNameLayout, textCustomerAddressLine,
          textCustomerNameLayout, textFromSpecialInstruction, textInvoiceLayout,
          textPieceCountLayout, trashPic1, trashPic2, trashPic3, trashPic4, trashPic5, txtMoreNotes);
    }
    // This is reached only by a break, with id left at the failing lookup. If trash_pic3 were
    // absent, the message would end in the resource name of R.id.trash_pic3, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
