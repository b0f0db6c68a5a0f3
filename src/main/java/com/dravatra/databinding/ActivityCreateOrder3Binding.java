/*
 * Gives typed access to the views of the activity_create_order3 layout. That layout is a
 * RelativeLayout holding two buttons, a set of text fields with their input layouts, an
 * auto-complete name field, a state spinner and a message text view. Callers either inflate the
 * layout through one of the inflate methods or pass an already inflated root to bind. Both routes
 * end in bind, which looks up every view by id and builds the binding only when all of them are
 * found. The resulting object keeps final references taken at bind time and never looks views up
 * again.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Every field is assigned once, in the private constructor, and the constructor is reached only
 * from bind after all lookups succeeded, so each field is non-null whenever an instance exists.
 */
public final class ActivityCreateOrder3Binding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The buttons are public so callers can attach their own click handling; this binding sets no
   * listeners on any view.
   */
  @NonNull
  public final Button btnOrder3Locate;

  @NonNull
  public final Button btnPlaceOrder;

  /**
   * The editTo fields and the textTo input layouts are stored as separate fields, and the binding
   * records no link between a field and its layout, so any pairing of them is made by the caller.
   */
  @NonNull
  public final TextInputEditText editToAccessCode;

  @NonNull
  public final TextInputEditText editToAddressLine1;

  @NonNull
  public final TextInputEditText editToAddressLine2;

  @NonNull
  public final TextInputEditText editToCity;

  @NonNull
  public final TextInputEditText editToEmail;

  @NonNull
  public final TextInputEditText editToExtn;

  @NonNull
  public final TextInputEditText editToLatitude;

  @NonNull
  public final TextInputEditText editToLongitude;

  @NonNull
  public final TextInputEditText editToMobileNumber;

  /**
   * Unlike the other editTo fields, the name field is a MaterialAutoCompleteTextView, so it can be
   * given a suggestion adapter as well as typed text.
   */
  @NonNull
  public final MaterialAutoCompleteTextView editToName;

  @NonNull
  public final TextInputEditText editToOrderNotes;

  @NonNull
  public final TextInputEditText editToPhone;

  @NonNull
  public final TextInputEditText editToPoc;

  @NonNull
  public final TextInputEditText editToSpecialInstruction;

  @NonNull
  public final TextInputEditText editToZipCode;

  /**
   * The state comes from a MaterialSpinner rather than a text field, and no textTo input layout
   * exists for it among these fields.
   */
  @NonNull
  public final MaterialSpinner spinnerToState;

  @NonNull
  public final TextInputLayout textToAccessCode;

  @NonNull
  public final TextInputLayout textToAddressLine1;

  @NonNull
  public final TextInputLayout textToAddressLine2;

  @NonNull
  public final TextInputLayout textToCity;

  @NonNull
  public final TextInputLayout textToEmail;

  @NonNull
  public final TextInputLayout textToExtn;

  @NonNull
  public final TextInputLayout textToLatitude;

  @NonNull
  public final TextInputLayout textToLongitude;

  @NonNull
  public final TextInputLayout textToMobileNumber;

  @NonNull
  public final TextInputLayout textToNameLayout;

  @NonNull
  public final TextInputLayout textToOrderNotes;

  @NonNull
  public final TextInputLayout textToPhone;

  @NonNull
  public final TextInputLayout textToPoc;

  @NonNull
  public final TextInputLayout textToSpecialInstruction;

  @NonNull
  public final TextInputLayout textToZipCode;

  @NonNull
  public final TextView txtToMessage;

  /**
   * Stores the views resolved by bind unchanged. Many parameters share a type, for example the
   * sixteen TextInputEditText and fifteen TextInputLayout ones, so swapping two arguments in bind
   * would still compile but would bind the wrong view to a field; the argument order in bind must
   * follow this parameter list exactly.
   */
  private ActivityCreateOrder3Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOrder3Locate, @NonNull Button btnPlaceOrder,
      @NonNull TextInputEditText editToAccessCode, @NonNull TextInputEditText editToAddressLine1,
      @NonNull TextInputEditText editToAddressLine2, @NonNull TextInputEditText editToCity,
      @NonNull TextInputEditText editToEmail, @NonNull TextInputEditText editToExtn,
      @NonNull TextInputEditText editToLatitude, @NonNull TextInputEditText editToLongitude,
      @NonNull TextInputEditText editToMobileNumber,
      @NonNull MaterialAutoCompleteTextView editToName,
      @NonNull TextInputEditText editToOrderNotes, @NonNull TextInputEditText editToPhone,
      @NonNull TextInputEditText editToPoc, @NonNull TextInputEditText editToSpecialInstruction,
      @NonNull TextInputEditText editToZipCode, @NonNull MaterialSpinner spinnerToState,
      @NonNull TextInputLayout textToAccessCode, @NonNull TextInputLayout textToAddressLine1,
      @NonNull TextInputLayout textToAddressLine2, @NonNull TextInputLayout textToCity,
      @NonNull TextInputLayout textToEmail, @NonNull TextInputLayout textToExtn,
      @NonNull TextInputLayout textToLatitude, @NonNull TextInputLayout textToLongitude,
      @NonNull TextInputLayout textToMobileNumber, @NonNull TextInputLayout textToNameLayout,
      @NonNull TextInputLayout textToOrderNotes, @NonNull TextInputLayout textToPhone,
      @NonNull TextInputLayout textToPoc, @NonNull TextInputLayout textToSpecialInstruction,
      @NonNull TextInputLayout textToZipCode, @NonNull TextView txtToMessage) {
    this.rootView = rootView;
    this.btnOrder3Locate = btnOrder3Locate;
    this.btnPlaceOrder = btnPlaceOrder;
    this.editToAccessCode = editToAccessCode;
    this.editToAddressLine1 = editToAddressLine1;
    this.editToAddressLine2 = editToAddressLine2;
    this.editToCity = editToCity;
    this.editToEmail = editToEmail;
    this.editToExtn = editToExtn;
    this.editToLatitude = editToLatitude;
    this.editToLongitude = editToLongitude;
    this.editToMobileNumber = editToMobileNumber;
    this.editToName = editToName;
    this.editToOrderNotes = editToOrderNotes;
    this.editToPhone = editToPhone;
    this.editToPoc = editToPoc;
    this.editToSpecialInstruction = editToSpecialInstruction;
    this.editToZipCode = editToZipCode;
    this.spinnerToState = spinnerToState;
    this.textToAccessCode = textToAccessCode;
    this.textToAddressLine1 = textToAddressLine1;
    this.textToAddressLine2 = textToAddressLine2;
    this.textToCity = textToCity;
    this.textToEmail = textToEmail;
    this.textToExtn = textToExtn;
    this.textToLatitude = textToLatitude;
    this.textToLongitude = textToLongitude;
    this.textToMobileNumber = textToMobileNumber;
    this.textToNameLayout = textToNameLayout;
    this.textToOrderNotes = textToOrderNotes;
    this.textToPhone = textToPhone;
    this.textToPoc = textToPoc;
    this.textToSpecialInstruction = textToSpecialInstruction;
    this.textToZipCode = textToZipCode;
    this.txtToMessage = txtToMessage;
  }

  /**
   * Returns the same RelativeLayout object that bind received, which was cast once when the
   * binding was built.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller decides where to place getRoot().
   */
  @NonNull
  public static ActivityCreateOrder3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root to parent afterwards;
   * passing parent still lets LayoutInflater build layout parameters from it. Attaching by hand
   * keeps the inflated root as the value handed to bind, whereas LayoutInflater returns the parent
   * itself when it does the attaching. With attachToParent true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivityCreateOrder3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_order3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and detached cases go through the same lookups in bind.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById in the fixed order of the fields. If
   * every view is found it builds the binding; otherwise it throws. When several views are
   * missing, only the first in this order is reported: if both edit_to_city and text_to_city are
   * absent, the message names edit_to_city. The root must be a RelativeLayout, because it is cast
   * without a check in the final return, so any other root type raises ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static ActivityCreateOrder3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's resource id.
    int id;
    // Leaving this block by a break, not through the return inside it, is the only way to reach
    // the throw below.
    missingId: {
      id = R.id.btn_order3_locate;
      // findViewById is generic, so its result is cast to the declared type; a view that exists
      // under this id but has an incompatible class fails with ClassCastException instead of being
      // reported as missing.
      Button btnOrder3Locate = rootView.findViewById(id);
      if (btnOrder3Locate == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = rootView.findViewById(id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.edit_to_access_code;
      TextInputEditText editToAccessCode = rootView.findViewById(id);
      if (editToAccessCode == null) {
        break missingId;
      }

      id = R.id.edit_to_address_line1;
      TextInputEditText editToAddressLine1 = rootView.findViewById(id);
      if (editToAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edit_to_address_line2;
      TextInputEditText editToAddressLine2 = rootView.findViewById(id);
      if (editToAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edit_to_city;
      TextInputEditText editToCity = rootView.findViewById(id);
      if (editToCity == null) {
        break missingId;
      }

      id = R.id.edit_to_email;
      TextInputEditText editToEmail = rootView.findViewById(id);
      if (editToEmail == null) {
        break missingId;
      }

      id = R.id.edit_to_extn;
      TextInputEditText editToExtn = rootView.findViewById(id);
      if (editToExtn == null) {
        break missingId;
      }

      id = R.id.edit_to_latitude;
      TextInputEditText editToLatitude = rootView.findViewById(id);
      if (editToLatitude == null) {
        break missingId;
      }

      id = R.id.edit_to_longitude;
      TextInputEditText editToLongitude = rootView.findViewById(id);
      if (editToLongitude == null) {
        break missingId;
      }

      id = R.id.edit_to_mobile_number;
      TextInputEditText editToMobileNumber = rootView.findViewById(id);
      if (editToMobileNumber == null) {
        break missingId;
      }

      id = R.id.edit_to_name;
      MaterialAutoCompleteTextView editToName = rootView.findViewById(id);
      if (editToName == null) {
        break missingId;
      }

      id = R.id.edit_to_order_notes;
      TextInputEditText editToOrderNotes = rootView.findViewById(id);
      if (editToOrderNotes == null) {
        break missingId;
      }

      id = R.id.edit_to_phone;
      TextInputEditText editToPhone = rootView.findViewById(id);
      if (editToPhone == null) {
        break missingId;
      }

      id = R.id.edit_to_poc;
      TextInputEditText editToPoc = rootView.findViewById(id);
      if (editToPoc == null) {
        break missingId;
      }

      id = R.id.edit_to_special_instruction;
      TextInputEditText editToSpecialInstruction = rootView.findViewById(id);
      if (editToSpecialInstruction == null) {
        break missingId;
      }

      id = R.id.edit_to_zip_code;
      TextInputEditText editToZipCode = rootView.findViewById(id);
      if (editToZipCode == null) {
        break missingId;
      }

      id = R.id.spinner_to_state;
      // The view behind spinner_to_state must be a MaterialSpinner or a subclass for this
      // assignment to succeed.
      MaterialSpinner spinnerToState = rootView.findViewById(id);
      if (spinnerToState == null) {
        break missingId;
      }

      id = R.id.text_to_access_code;
      TextInputLayout textToAccessCode = rootView.findViewById(id);
      if (textToAccessCode == null) {
        break missingId;
      }

      id = R.id.text_to_address_line1;
      TextInputLayout textToAddressLine1 = rootView.findViewById(id);
      if (textToAddressLine1 == null) {
        break missingId;
      }

      id = R.id.text_to_address_line2;
      TextInputLayout textToAddressLine2 = rootView.findViewById(id);
      if (textToAddressLine2 == null) {
        break missingId;
      }

      id = R.id.text_to_city;
      TextInputLayout textToCity = rootView.findViewById(id);
      if (textToCity == null) {
        break missingId;
      }

      id = R.id.text_to_email;
      TextInputLayout textToEmail = rootView.findViewById(id);
      if (textToEmail == null) {
        break missingId;
      }

      id = R.id.text_to_extn;
      TextInputLayout textToExtn = rootView.findViewById(id);
      if (textToExtn == null) {
        break missingId;
      }

      id = R.id.text_to_latitude;
      TextInputLayout textToLatitude = rootView.findViewById(id);
      if (textToLatitude == null) {
        break missingId;
      }

      id = R.id.text_to_longitude;
      TextInputLayout textToLongitude = rootView.findViewById(id);
      if (textToLongitude == null) {
        break missingId;
      }

      id = R.id.text_to_mobile_number;
      TextInputLayout textToMobileNumber = rootView.findViewById(id);
      if (textToMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_to_name_layout;
      TextInputLayout textToNameLayout = rootView.findViewById(id);
      if (textToNameLayout == null) {
        break missingId;
      }

      id = R.id.text_to_order_notes;
      TextInputLayout textToOrderNotes = rootView.findViewById(id);
      if (textToOrderNotes == null) {
        break missingId;
      }

      id = R.id.text_to_phone;
      TextInputLayout textToPhone = rootView.findViewById(id);
      if (textToPhone == null) {
        break missingId;
      }

      id = R.id.text_to_poc;
      TextInputLayout textToPoc = rootView.findViewById(id);
      if (textToPoc == null) {
        break missingId;
      }

      id = R.id.text_to_special_instruction;
      TextInputLayout textToSpecialInstruction = rootView.findViewById(id);
      if (textToSpecialInstruction == null) {
        break missingId;
      }

      id = R.id.text_to_zip_code;
      TextInputLayout textToZipCode = rootView.findViewById(id);
      if (textToZipCode == null) {
        break missingId;
      }

      id = R.id.txt_to_message;
      TextView txtToMessage = rootView.findViewById(id);
      if (txtToMessage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the arguments follow the constructor's
      // parameter order one for one.
      return new ActivityCreateOrder3Binding((RelativeLayout) rootView, btnOrder3Locate,
          btnPlaceOrder, editToAccessCode, editToAddressLine1, editToAddressLine2, editToCity,
          editToEmail, editToExtn, editToLatitude, editToLongitude, editToMobileNumber, editToName,
          editToOrderNotes, editToPhone, editToPoc, editToSpecialInstruction, editToZipCode,
          spinnerToState, textToAccessCode, textToAddressLine1, textToAddressLine2, textToCity,
          textToEmail, textToExtn, textToLatitude, textToLongitude, textToMobileNumber,
          textToNameLayout, textToOrderNotes, textToPhone, textToPoc, textToSpecialInstruction,
          textToZipCode, txtToMessage);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view instead of showing a bare number; it throws Resources.NotFoundException for an
    // id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the NonNull contract of bind; a layout
    // lacking a view fails here at bind time instead of on the first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
