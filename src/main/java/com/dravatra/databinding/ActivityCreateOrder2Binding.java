/*
 * Holds typed references to the views of the activity_create_order2 layout that the form works
 * with, so callers use fields instead of repeated findViewById lookups. Callers get an instance
 * through inflate, which inflates the layout, optionally attaches it and then hands it to bind.
 * bind looks up each required view on the given root in a fixed order, then either builds the
 * binding or throws naming the first missing ID. All fields are final and non-null, so the object
 * is a fixed snapshot of the view tree it was bound to.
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
 * Instances come only from the private constructor, which bind calls after all lookups succeed, so
 * no caller can hold a partly bound object.
 */
public final class ActivityCreateOrder2Binding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; its static type is RelativeLayout because
   * bind casts the passed root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are set once in the constructor and never change, so a binding stays
   * tied to the view tree it was created from; create a new one after reinflating the layout.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnOrder2Locate;

  @NonNull
  public final TextInputEditText editFromAccessCode;

  @NonNull
  public final TextInputEditText editFromAddressLine1;

  @NonNull
  public final TextInputEditText editFromAddressLine2;

  @NonNull
  public final TextInputEditText editFromCity;

  @NonNull
  public final TextInputEditText editFromDispatcherNotes;

  @NonNull
  public final TextInputEditText editFromEmail;

  @NonNull
  public final TextInputEditText editFromExtn;

  @NonNull
  public final TextInputEditText editFromLatitude;

  @NonNull
  public final TextInputEditText editFromLongitude;

  @NonNull
  public final TextInputEditText editFromMobileNumber;

  /**
   * Unlike the other editFrom fields, the name field is a MaterialAutoCompleteTextView, which can
   * offer suggestions; code treating it as a TextInputEditText would not compile.
   */
  @NonNull
  public final MaterialAutoCompleteTextView editFromName;

  @NonNull
  public final TextInputEditText editFromOrderNotes;

  @NonNull
  public final TextInputEditText editFromPhone;

  @NonNull
  public final TextInputEditText editFromPoc;

  @NonNull
  public final TextInputEditText editFromSpecialInstruction;

  @NonNull
  public final TextInputEditText editFromZipCode;

  /**
   * State is chosen with a MaterialSpinner rather than typed into a text field like the other
   * address parts.
   */
  @NonNull
  public final MaterialSpinner spinnerFromState;

  /**
   * These fields are TextInputLayout containers, a Material component that shows hints and error
   * messages; textClientNameLayout is the only one not named with the textFrom prefix.
   */
  @NonNull
  public final TextInputLayout textClientNameLayout;

  @NonNull
  public final TextInputLayout textFromAccessCode;

  @NonNull
  public final TextInputLayout textFromAddressLine1;

  @NonNull
  public final TextInputLayout textFromAddressLine2;

  @NonNull
  public final TextInputLayout textFromCity;

  @NonNull
  public final TextInputLayout textFromDispatcherNotes;

  @NonNull
  public final TextInputLayout textFromEmail;

  @NonNull
  public final TextInputLayout textFromExtn;

  @NonNull
  public final TextInputLayout textFromLatitude;

  @NonNull
  public final TextInputLayout textFromLongitude;

  @NonNull
  public final TextInputLayout textFromMobileNumber;

  @NonNull
  public final TextInputLayout textFromOrderNotes;

  @NonNull
  public final TextInputLayout textFromPhone;

  @NonNull
  public final TextInputLayout textFromPoc;

  @NonNull
  public final TextInputLayout textFromSpecialInstruction;

  @NonNull
  public final TextInputLayout textFromZipCode;

  @NonNull
  public final TextView txtFromMessage;

  /**
   * Only stores each argument in its matching field; there are no null checks here because bind
   * has already checked every lookup.
   */
  private ActivityCreateOrder2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnOrder2Locate, @NonNull TextInputEditText editFromAccessCode,
      @NonNull TextInputEditText editFromAddressLine1, @NonNull TextInputEditText editFromAddressLine2,
      @NonNull TextInputEditText editFromCity, @NonNull TextInputEditText editFromDispatcherNotes,
      @NonNull TextInputEditText editFromEmail, @NonNull TextInputEditText editFromExtn,
      @NonNull TextInputEditText editFromLatitude, @NonNull TextInputEditText editFromLongitude,
      @NonNull TextInputEditText editFromMobileNumber,
      @NonNull MaterialAutoCompleteTextView editFromName,
      @NonNull TextInputEditText editFromOrderNotes, @NonNull TextInputEditText editFromPhone,
      @NonNull TextInputEditText editFromPoc, @NonNull TextInputEditText editFromSpecialInstruction,
      @NonNull TextInputEditText editFromZipCode, @NonNull MaterialSpinner spinnerFromState,
      @NonNull TextInputLayout textClientNameLayout, @NonNull TextInputLayout textFromAccessCode,
      @NonNull TextInputLayout textFromAddressLine1, @NonNull TextInputLayout textFromAddressLine2,
      @NonNull TextInputLayout textFromCity, @NonNull TextInputLayout textFromDispatcherNotes,
      @NonNull TextInputLayout textFromEmail, @NonNull TextInputLayout textFromExtn,
      @NonNull TextInputLayout textFromLatitude, @NonNull TextInputLayout textFromLongitude,
      @NonNull TextInputLayout textFromMobileNumber, @NonNull TextInputLayout textFromOrderNotes,
      @NonNull TextInputLayout textFromPhone, @NonNull TextInputLayout textFromPoc,
      @NonNull TextInputLayout textFromSpecialInstruction,
      @NonNull TextInputLayout textFromZipCode, @NonNull TextView txtFromMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOrder2Locate = btnOrder2Locate;
    this.editFromAccessCode = editFromAccessCode;
    this.editFromAddressLine1 = editFromAddressLine1;
    this.editFromAddressLine2 = editFromAddressLine2;
    this.editFromCity = editFromCity;
    this.editFromDispatcherNotes = editFromDispatcherNotes;
    this.editFromEmail = editFromEmail;
    this.editFromExtn = editFromExtn;
    this.editFromLatitude = editFromLatitude;
    this.editFromLongitude = editFromLongitude;
    this.editFromMobileNumber = editFromMobileNumber;
    this.editFromName = editFromName;
    this.editFromOrderNotes = editFromOrderNotes;
    this.editFromPhone = editFromPhone;
    this.editFromPoc = editFromPoc;
    this.editFromSpecialInstruction = editFromSpecialInstruction;
    this.editFromZipCode = editFromZipCode;
    this.spinnerFromState = spinnerFromState;
    this.textClientNameLayout = textClientNameLayout;
    this.textFromAccessCode = textFromAccessCode;
    this.textFromAddressLine1 = textFromAddressLine1;
    this.textFromAddressLine2 = textFromAddressLine2;
    this.textFromCity = textFromCity;
    this.textFromDispatcherNotes = textFromDispatcherNotes;
    this.textFromEmail = textFromEmail;
    this.textFromExtn = textFromExtn;
    this.textFromLatitude = textFromLatitude;
    this.textFromLongitude = textFromLongitude;
    this.textFromMobileNumber = textFromMobileNumber;
    this.textFromOrderNotes = textFromOrderNotes;
    this.textFromPhone = textFromPhone;
    this.textFromPoc = textFromPoc;
    this.textFromSpecialInstruction = textFromSpecialInstruction;
    this.textFromZipCode = textFromZipCode;
    this.txtFromMessage = txtFromMessage;
  }

  /**
   * Meets the ViewBinding contract and returns the same RelativeLayout that was passed to bind,
   * typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a standalone root, such as a setContentView argument: no parent
   * supplies layout params and nothing is attached.
   */
  @NonNull
  public static ActivityCreateOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_create_order2 and binds it; when parent is non-null, its layout params apply
   * to the root even if attachToParent is false.
   */
  @NonNull
  public static ActivityCreateOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand below, so the root, not the parent,
    // goes to bind; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_create_order2, parent, false);
    // When attaching, parent must be non-null; the inflated root is appended as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks and captures the views of an already inflated hierarchy, for example one from inflate
   * or from a fragment's own inflation. findViewById searches rootView and all its descendants, so
   * views may be nested at any depth.
   */
  @NonNull
  public static ActivityCreateOrder2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup fails the code after the block can
    // report exactly which view was missing.
    int id;
    // Labeled block: any failed lookup jumps with break missingId straight past the return to the
    // error path, skipping all remaining lookups.
    missingId: {
      // Lookups run in the order of the constructor parameters, and each sets id first, so a null
      // result leaves id pointing at the missing view. Example: if btn_order2_locate is absent,
      // btnNext is found, id becomes R.id.btn_order2_locate, the lookup returns null, the break
      // fires and the exception names that ID.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_order2_locate;
      Button btnOrder2Locate = rootView.findViewById(id);
      if (btnOrder2Locate == null) {
        break missingId;
      }

      id = R.id.edit_from_access_code;
      TextInputEditText editFromAccessCode = rootView.findViewById(id);
      if (editFromAccessCode == null) {
        break missingId;
      }

      id = R.id.edit_from_address_line1;
      TextInputEditText editFromAddressLine1 = rootView.findViewById(id);
      if (editFromAddressLine1 == null) {
        break missingId;
      }

      id = R.id.edit_from_address_line2;
      TextInputEditText editFromAddressLine2 = rootView.findViewById(id);
      if (editFromAddressLine2 == null) {
        break missingId;
      }

      id = R.id.edit_from_city;
      TextInputEditText editFromCity = rootView.findViewById(id);
      if (editFromCity == null) {
        break missingId;
      }

      id = R.id.edit_from_dispatcher_notes;
      TextInputEditText editFromDispatcherNotes = rootView.findViewById(id);
      if (editFromDispatcherNotes == null) {
        break missingId;
      }

      id = R.id.edit_from_email;
      TextInputEditText editFromEmail = rootView.findViewById(id);
      if (editFromEmail == null) {
        break missingId;
      }

      id = R.id.edit_from_extn;
      TextInputEditText editFromExtn = rootView.findViewById(id);
      if (editFromExtn == null) {
        break missingId;
      }

      id = R.id.edit_from_latitude;
      TextInputEditText editFromLatitude = rootView.findViewById(id);
      if (editFromLatitude == null) {
        break missingId;
      }

      id = R.id.edit_from_longitude;
      TextInputEditText editFromLongitude = rootView.findViewById(id);
      if (editFromLongitude == null) {
        break missingId;
      }

      id = R.id.edit_from_mobile_number;
      TextInputEditText editFromMobileNumber = rootView.findViewById(id);
      if (editFromMobileNumber == null) {
        break missingId;
      }

      // The local's declared type drives findViewById's generic cast, so a view with this ID but
      // of another class fails here with ClassCastException rather than through the missing-ID
      // path.
      id = R.id.edit_from_name;
      MaterialAutoCompleteTextView editFromName = rootView.findViewById(id);
      if (editFromName == null) {
        break missingId;
      }

      id = R.id.edit_from_order_notes;
      TextInputEditText editFromOrderNotes = rootView.findViewById(id);
      if (editFromOrderNotes == null) {
        break missingId;
      }

      id = R.id.edit_from_phone;
      TextInputEditText editFromPhone = rootView.findViewById(id);
      if (editFromPhone == null) {
        break missingId;
      }

      id = R.id.edit_from_poc;
      TextInputEditText editFromPoc = rootView.findViewById(id);
      if (editFromPoc == null) {
        break missingId;
      }

      id = R.id.edit_from_special_instruction;
      TextInputEditText editFromSpecialInstruction = rootView.findViewById(id);
      if (editFromSpecialInstruction == null) {
        break missingId;
      }

      id = R.id.edit_from_zip_code;
      TextInputEditText editFromZipCode = rootView.findViewById(id);
      if (editFromZipCode == null) {
        break missingId;
      }

      id = R.id.spinner_from_state;
      MaterialSpinner spinnerFromState = rootView.findViewById(id);
      if (spinnerFromState == null) {
        break missingId;
      }

      id = R.id.text_client_name_layout;
      TextInputLayout textClientNameLayout = rootView.findViewById(id);
      if (textClientNameLayout == null) {
        break missingId;
      }

      id = R.id.text_from_access_code;
      TextInputLayout textFromAccessCode = rootView.findViewById(id);
      if (textFromAccessCode == null) {
        break missingId;
      }

      id = R.id.text_from_address_line1;
      TextInputLayout textFromAddressLine1 = rootView.findViewById(id);
      if (textFromAddressLine1 == null) {
        break missingId;
      }

      id = R.id.text_from_address_line2;
      TextInputLayout textFromAddressLine2 = rootView.findViewById(id);
      if (textFromAddressLine2 == null) {
        break missingId;
      }

      id = R.id.text_from_city;
      TextInputLayout textFromCity = rootView.findViewById(id);
      if (textFromCity == null) {
        break missingId;
      }

      id = R.id.text_from_dispatcher_notes;
      TextInputLayout textFromDispatcherNotes = rootView.findViewById(id);
      if (textFromDispatcherNotes == null) {
        break missingId;
      }

      id = R.id.text_from_email;
      TextInputLayout textFromEmail = rootView.findViewById(id);
      if (textFromEmail == null) {
        break missingId;
      }

      id = R.id.text_from_extn;
      TextInputLayout textFromExtn = rootView.findViewById(id);
      if (textFromExtn == null) {
        break missingId;
      }

      id = R.id.text_from_latitude;
      TextInputLayout textFromLatitude = rootView.findViewById(id);
      if (textFromLatitude == null) {
        break missingId;
      }

      id = R.id.text_from_longitude;
      TextInputLayout textFromLongitude = rootView.findViewById(id);
      if (textFromLongitude == null) {
        break missingId;
      }

      id = R.id.text_from_mobile_number;
      TextInputLayout textFromMobileNumber = rootView.findViewById(id);
      if (textFromMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_from_order_notes;
      TextInputLayout textFromOrderNotes = rootView.findViewById(id);
      if (textFromOrderNotes == null) {
        break missingId;
      }

      id = R.id.text_from_phone;
      TextInputLayout textFromPhone = rootView.findViewById(id);
      if (textFromPhone == null) {
        break missingId;
      }

      id = R.id.text_from_poc;
      TextInputLayout textFromPoc = rootView.findViewById(id);
      if (textFromPoc == null) {
        break missingId;
      }

      id = R.id.text_from_special_instruction;
      TextInputLayout textFromSpecialInstruction = rootView.findViewById(id);
      if (textFromSpecialInstruction == null) {
        break missingId;
      }

      id = R.id.text_from_zip_code;
      TextInputLayout textFromZipCode = rootView.findViewById(id);
      if (textFromZipCode == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 36 lookups succeeded.
      id = R.id.txt_from_message;
      TextView txtFromMessage = rootView.findViewById(id);
      if (txtFromMessage == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // RelativeLayout surfaces as ClassCastException rather than as a missing-ID error.
      return new ActivityCreateOrder2Binding((RelativeLayout) rootView, btnNext, btnOrder2Locate,
          editFromAccessCode, editFromAddressLine1, editFromAddressLine2, editFromCity,
          editFromDispatcherNotes, editFromEmail, editFromExtn, editFromLatitude, editFromLongitude,
          editFromMobileNumber, editFromName, editFromOrderNotes, editFromPhone, editFromPoc,
          editFromSpecialInstruction, editFromZipCode, spinnerFromState, textClientNameLayout,
          textFromAccessCode, textFromAddressLine1, textFromAddressLine2, textFromCity,
          textFromDispatcherNotes, textFromEmail, textFromExtn, textFromLatitude, textFromLongitude,
          textFromMobileNumber, textFromOrderNotes, textFromPhone, textFromPoc,
          textFromSpecialInstruction, textFromZipCode, txtFromMessage);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its
    // package:type/entry name, for example com.dravatra:id/btnNext when btnNext was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views;
    // the message names only the first missing view, because the lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
