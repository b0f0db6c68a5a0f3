/*
 * Gives typed access to the views of the activity_create_order layout. The layout holds a next
 * button, text fields with their input layouts, an auto-complete client name field, two radio
 * groups with their buttons, ready date and time text views, two spinners and an order id text
 * view. inflate builds the layout and passes its root to bind; bind can also be called directly on
 * a root inflated elsewhere. bind resolves every view by id and either returns a fully populated
 * instance or throws. Fields are final and set once, so the binding never reads the view tree
 * again.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Each public field is non-null once an instance exists, since the private constructor runs only
 * after bind has found every view.
 */
public final class ActivityCreateOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MaterialAutoCompleteTextView editClientNameType;

  @NonNull
  public final TextInputEditText editCodAmountType;

  @NonNull
  public final TextInputEditText editInvoice;

  @NonNull
  public final TextInputEditText editPieceCountType;

  @NonNull
  public final TextInputEditText editReferenceType;

  @NonNull
  public final TextInputEditText editWeightType;

  /**
   * The radio buttons are bound individually as well as through radioGroupOrderType and
   * radioGroupCod, and the binding records no relation between a button and its group.
   */
  @NonNull
  public final RadioButton radioBtnDelivery;

  @NonNull
  public final RadioButton radioBtnPickup;

  @NonNull
  public final RadioButton radioBtnThirdParty;

  @NonNull
  public final RadioButton radioCod;

  @NonNull
  public final RadioGroup radioGroupCod;

  @NonNull
  public final RadioGroup radioGroupOrderType;

  @NonNull
  public final RadioButton radioNoCod;

  /**
   * readyDate and readyTime are typed as plain TextViews rather than edit fields, and no input
   * layout field pairs with them.
   */
  @NonNull
  public final TextView readyDate;

  @NonNull
  public final TextView readyTime;

  /**
   * Both spinners are MaterialSpinner views and, like the state spinner of the other binding, have
   * no matching input layout field.
   */
  @NonNull
  public final MaterialSpinner spinnerPackageType;

  @NonNull
  public final MaterialSpinner spinnerServiceType;

  @NonNull
  public final TextInputLayout textClientNameLayout;

  @NonNull
  public final TextInputLayout textCodAmountLayout;

  @NonNull
  public final TextInputLayout textInvoiceLayout;

  @NonNull
  public final TextInputLayout textPieceCountLayout;

  @NonNull
  public final TextInputLayout textReferenceLayout;

  @NonNull
  public final TextInputLayout textWeightLayout;

  @NonNull
  public final TextView txtOrderId;

  /**
   * Stores the views resolved by bind unchanged. Several parameters share a type, for example the
   * six RadioButton and TextInputLayout ones and the three TextView ones, so the argument order in
   * bind must match this list exactly; a swap would compile and bind the wrong view.
   */
  private ActivityCreateOrderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull MaterialAutoCompleteTextView editClientNameType,
      @NonNull TextInputEditText editCodAmountType, @NonNull TextInputEditText editInvoice,
      @NonNull TextInputEditText editPieceCountType, @NonNull TextInputEditText editReferenceType,
      @NonNull TextInputEditText editWeightType, @NonNull RadioButton radioBtnDelivery,
      @NonNull RadioButton radioBtnPickup, @NonNull RadioButton radioBtnThirdParty,
      @NonNull RadioButton radioCod, @NonNull RadioGroup radioGroupCod,
      @NonNull RadioGroup radioGroupOrderType, @NonNull RadioButton radioNoCod,
      @NonNull TextView readyDate, @NonNull TextView readyTime,
      @NonNull MaterialSpinner spinnerPackageType, @NonNull MaterialSpinner spinnerServiceType,
      @NonNull TextInputLayout textClientNameLayout, @NonNull TextInputLayout textCodAmountLayout,
      @NonNull TextInputLayout textInvoiceLayout, @NonNull TextInputLayout textPieceCountLayout,
      @NonNull TextInputLayout textReferenceLayout, @NonNull TextInputLayout textWeightLayout,
      @NonNull TextView txtOrderId) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editClientNameType = editClientNameType;
    this.editCodAmountType = editCodAmountType;
    this.editInvoice = editInvoice;
    this.editPieceCountType = editPieceCountType;
    this.editReferenceType = editReferenceType;
    this.editWeightType = editWeightType;
    this.radioBtnDelivery = radioBtnDelivery;
    this.radioBtnPickup = radioBtnPickup;
    this.radioBtnThirdParty = radioBtnThirdParty;
    this.radioCod = radioCod;
    this.radioGroupCod = radioGroupCod;
    this.radioGroupOrderType = radioGroupOrderType;
    this.radioNoCod = radioNoCod;
    this.readyDate = readyDate;
    this.readyTime = readyTime;
    this.spinnerPackageType = spinnerPackageType;
    this.spinnerServiceType = spinnerServiceType;
    this.textClientNameLayout = textClientNameLayout;
    this.textCodAmountLayout = textCodAmountLayout;
    this.textInvoiceLayout = textInvoiceLayout;
    this.textPieceCountLayout = textPieceCountLayout;
    this.textReferenceLayout = textReferenceLayout;
    this.textWeightLayout = textWeightLayout;
    this.txtOrderId = txtOrderId;
  }

  /**
   * Returns the RelativeLayout passed to bind, the same object for the lifetime of the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the inflated root, not the parent, is what reaches
   * bind, then attaches it by hand if requested. parent still supplies layout parameters when it
   * is given. With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in the fixed order of the fields and reports only the first
   * missing one: with both radioCod and radioNoCod absent, the message names radioCod. The root
   * must be a RelativeLayout for the unchecked cast in the final return.
   */
  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's resource id.
    int id;
    // The throw after this block is reachable only through a break.
    missingId: {
      id = R.id.btnNext;
      // The generic findViewById result is cast to the declared type, so a view whose class does
      // not match fails with ClassCastException instead of being reported as missing.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_client_name_type;
      MaterialAutoCompleteTextView editClientNameType = rootView.findViewById(id);
      if (editClientNameType == null) {
        break missingId;
      }

      id = R.id.edit_cod_amount_type;
      TextInputEditText editCodAmountType = rootView.findViewById(id);
      if (editCodAmountType == null) {
        break missingId;
      }

      id = R.id.edit_invoice;
      TextInputEditText editInvoice = rootView.findViewById(id);
      if (editInvoice == null) {
        break missingId;
      }

      id = R.id.edit_piece_count_type;
      TextInputEditText editPieceCountType = rootView.findViewById(id);
      if (editPieceCountType == null) {
        break missingId;
      }

      id = R.id.edit_reference_type;
      TextInputEditText editReferenceType = rootView.findViewById(id);
      if (editReferenceType == null) {
        break missingId;
      }

      id = R.id.edit_weight_type;
      TextInputEditText editWeightType = rootView.findViewById(id);
      if (editWeightType == null) {
        break missingId;
      }

      id = R.id.radioBtnDelivery;
      RadioButton radioBtnDelivery = rootView.findViewById(id);
      if (radioBtnDelivery == null) {
        break missingId;
      }

      id = R.id.radioBtnPickup;
      RadioButton radioBtnPickup = rootView.findViewById(id);
      if (radioBtnPickup == null) {
        break missingId;
      }

      id = R.id.radioBtnThirdParty;
      RadioButton radioBtnThirdParty = rootView.findViewById(id);
      if (radioBtnThirdParty == null) {
        break missingId;
      }

      id = R.id.radioCod;
      RadioButton radioCod = rootView.findViewById(id);
      if (radioCod == null) {
        break missingId;
      }

      id = R.id.radioGroupCod;
      RadioGroup radioGroupCod = rootView.findViewById(id);
      if (radioGroupCod == null) {
        break missingId;
      }

      id = R.id.radioGroupOrderType;
      RadioGroup radioGroupOrderType = rootView.findViewById(id);
      if (radioGroupOrderType == null) {
        break missingId;
      }

      id = R.id.radioNoCod;
      RadioButton radioNoCod = rootView.findViewById(id);
      if (radioNoCod == null) {
        break missingId;
      }

      id = R.id.ready_date;
      TextView readyDate = rootView.findViewById(id);
      if (readyDate == null) {
        break missingId;
      }

      id = R.id.ready_time;
      TextView readyTime = rootView.findViewById(id);
      if (readyTime == null) {
        break missingId;
      }

      id = R.id.spinner_package_type;
      MaterialSpinner spinnerPackageType = rootView.findViewById(id);
      if (spinnerPackageType == null) {
        break missingId;
      }

      id = R.id.spinner_service_type;
      MaterialSpinner spinnerServiceType = rootView.findViewById(id);
      if (spinnerServiceType == null) {
        break missingId;
      }

      id = R.id.text_client_name_layout;
      TextInputLayout textClientNameLayout = rootView.findViewById(id);
      if (textClientNameLayout == null) {
        break missingId;
      }

      id = R.id.text_cod_amount_layout;
      TextInputLayout textCodAmountLayout = rootView.findViewById(id);
      if (textCodAmountLayout == null) {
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

      id = R.id.text_reference_layout;
      TextInputLayout textReferenceLayout = rootView.findViewById(id);
      if (textReferenceLayout == null) {
        break missingId;
      }

      id = R.id.text_weight_layout;
      TextInputLayout textWeightLayout = rootView.findViewById(id);
      if (textWeightLayout == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the argument order matches the
      // constructor's parameter list.
      return new ActivityCreateOrderBinding((RelativeLayout) rootView, btnNext,
          editClientNameType, editCodAmountType, editInvoice, editPieceCountType, editReferenceType,
          editWeightType, radioBtnDelivery, radioBtnPickup, radioBtnThirdParty, radioCod,
          radioGroupCod, radioGroupOrderType, radioNoCod, readyDate, readyTime, spinnerPackageType,
          spinnerServiceType, textClientNameLayout, textCodAmountLayout, textInvoiceLayout,
          textPieceCountLayout, textReferenceLayout, textWeightLayout, txtOrderId);
    }
    // Resolves the integer id to its full resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with NullPointerException rather than returning a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
