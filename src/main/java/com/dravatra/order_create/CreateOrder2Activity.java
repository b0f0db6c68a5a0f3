/*
 * Fills in the party and address for an order's second screen and passes them on. The name field
 * drives an autocomplete: an edit that leaves exactly two characters calls a client-name service,
 * or for order type 3 a customer-name service scoped to the given client. Picking a suggestion
 * fetches that party's saved address, which setDataOnScreen copies into the form before locking
 * most of it. The locate button geocodes the typed address on a worker thread to fill latitude and
 * longitude. moveToNextOrderStage3 validates, packs every field into an OrderModelPage2, saves it
 * as JSON and opens CreateOrder3Activity.
 */
package com.dravatra.order_create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dravatra.R;
import com.dravatra.adapter.AutoSuggestAdapter;
import com.dravatra.base.BaseActivity;
import com.dravatra.model.AddressApiModel;
import com.dravatra.model.CommonModel;
import com.dravatra.model.LatLongModel;
import com.dravatra.model.OrderModelPage2;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrder2Activity extends BaseActivity {
    MaterialAutoCompleteTextView autoCompleteTextView;
    private AutoSuggestAdapter autoSuggestAdapter;

    TextInputEditText txtAddress1;
    TextInputEditText txtAddress2;
    TextInputEditText txtCity;
    TextInputEditText txtZipCode;
    TextInputEditText txtLat;
    TextInputEditText txtLong;
    TextInputEditText txtAccessCode;
    TextInputEditText txtSpecialInstruction;
    TextInputEditText txtPoc;
    TextInputEditText txtPhone;
    TextInputEditText txtExtn;
    TextInputEditText txtEmail;
    TextInputEditText txtMobileNumber;
    TextInputEditText txtOrderNotes;
    TextInputEditText txtDispatcherNotes;

    MaterialSpinner spinner_from_state;
    Button btn_order2_locate;

    /**
     * Set true when a suggestion is picked, and cleared only when a new lookup fires. While true,
     * doValidation passes without checking any field, and the record is sent with
     * isRecordManualAdded "0" instead of "1".
     */
    boolean isAutoFillClicked = false;
    /**
     * Arms the name lookup. It is cleared when a lookup returns results and re-armed by any
     * edit that leaves fewer than two characters.
     */
    boolean needToCallService = true;

    /**
     * Parsed from the "order_type" string extra, or 1 when that extra is absent. Type 2 only
     * changes the heading to "DELIVER TO", while type 3 switches both lookups to customers of the
     * clientId taken from the extras.
     */
    int orderType;

    /**
     * addressId and placeId are set only by setDataOnScreen, so they stay null when the address is
     * typed by hand, and are sent on unchanged in OrderModelPage2.
     */
    String addressId;
    String clientId;
    /**
     * Set only in order type 3, where it goes into OrderModelPage2 as the client id while clientId
     * keeps the value passed in by the caller.
     */
    String customerId;
    String placeId;

    /**
     * The spinner's items; getStateNameIndex maps a fetched state id to a spinner position within
     * this same list.
     */
    List<CommonModel> stateList;

    TextView txt_from_message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order2);
        imgSetting.setVisibility(View.GONE);
        showSettings(false, "Create Order", false, false);
        txt_from_message = findViewById(R.id.txt_from_message);
        String orderTypeInString = getIntent().getStringExtra("order_type");
        if (orderTypeInString != null) {
            // A non-numeric extra makes Integer.parseInt throw NumberFormatException here, before
            // any view is set up.
            orderType = Integer.parseInt(orderTypeInString);
        } else {
            orderType = 1;
        }
        if (orderType == 2)
            txt_from_message.setText("DELIVER TO");
        if (orderType == 3) {
            clientId = getIntent().getStringExtra("client_id");
        }
        stateList = GstiUtil.getStateList();
        ArrayAdapter<CommonModel> spinner_adapter = new ArrayAdapter<CommonModel>(this, R.layout.spinner, stateList);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // setUpUi must run before setElementEnable and setDataOnScreen touch the text fields;
        // setElementEnable also needs spinner_from_state, bound on the next line, which is why its
        // first call comes only at the end of onCreate.
        setUpUi();
        spinner_from_state = findViewById(R.id.spinner_from_state);
        spinner_from_state.setAdapter(spinner_adapter);
        spinner_from_state.setError(null);
        autoCompleteTextView = findViewById(R.id.edit_from_name);
        autoSuggestAdapter = new AutoSuggestAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        autoCompleteTextView.setOnItemClickListener(
                (parent, view, position, id) -> {
                    // setText runs this field's text watcher first, and isAutoFillClicked is set
                    // only afterwards, so a lookup started by that watcher cannot leave the pick
                    // marked as manual.
                    autoCompleteTextView.setText(autoSuggestAdapter.getObject(position).getName());
                    isAutoFillClicked = true;
                    if (orderType != 3) {
                        clientId = autoSuggestAdapter.getObject(position).getId();
                        getClientAddress(clientId);
                    } else {
                        customerId = autoSuggestAdapter.getObject(position).getId();
                        getCustomerAddressByClientIdAndCustomerId(clientId, customerId);
                    }
                }
        );
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // s is the field's whole text. An edit leaving fewer than two characters re-arms
                // the lookup, and an edit leaving exactly two fires it.
                if (s.length() < 2)
                    needToCallService = true;
                // Example: typing "a" re-arms the lookup and typing "ab" fires it; if it returns
                // names, changing the text to "abc" and back to "ab" fires nothing, and only going
                // back to "a" re-arms it. The dialog check skips a lookup while a progress dialog
                // is still showing.
                if (needToCallService && s.length() == 2) {
                    isAutoFillClicked = false;
                    if (myDialog == null || (myDialog != null && !myDialog.isShowing())) {
                        if (orderType == 3) {
                            // Only this branch unlocks the address fields, so in order type 3 a
                            // hand-typed address becomes possible once a name lookup starts.
                            setElementEnable(true);
                            makeApiCallForGetCustomerNameUsingClientId(autoCompleteTextView.getText().toString(), clientId);
                        } else {
                            makeApiCallForGetClientName(autoCompleteTextView.getText().toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The address and contact fields start locked.
        setElementEnable(false);
    }

    /**
     * Replaces the suggestion list with the client names the service returns for the typed prefix.
     * A 200 reply with at least one name disarms further lookups, while an empty list leaves them
     * armed. A reply with any other code shows a toast with the code and body, and a failed call
     * only closes the dialog.
     */
    private void makeApiCallForGetClientName(String name) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch the adapter and views directly.
        apiInterface.getClientNameList(name).enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
                if (response.code() == 200) {
                    autoSuggestAdapter.setData(response.body());
                    autoSuggestAdapter.notifyDataSetChanged();
                    if (autoSuggestAdapter.getCount() > 0)
                        needToCallService = false;
                    autoCompleteTextView.showDropDown();
                } else {
                    Toast.makeText(CreateOrder2Activity.this, "status code " + response.code() +
                            String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CommonModel>> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as makeApiCallForGetClientName, except that the service matches customer names
     * only under the given client id.
     */
    private void makeApiCallForGetCustomerNameUsingClientId(String name, String clientId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        apiInterface.getCustomerNameList(clientId, name).enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
                if (response.code() == 200) {
                    autoSuggestAdapter.setData(response.body());
                    autoSuggestAdapter.notifyDataSetChanged();
                    if (autoSuggestAdapter.getCount() > 0)
                        needToCallService = false;
                    autoCompleteTextView.showDropDown();
                } else {
                    Toast.makeText(CreateOrder2Activity.this, "status code " + response.code() +
                            String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CommonModel>> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing but show a toast unless doValidation passes. The page is saved in preferences
     * under "order_page2" before CreateOrder3Activity is started.
     */
    public void moveToNextOrderStage3(View v) {
        if (doValidation()) {
            OrderModelPage2 orderModelPage2 = new OrderModelPage2();
            orderModelPage2.setClientName(autoCompleteTextView.getText().toString().trim());
            if (orderType == 3)
                orderModelPage2.setClientId(customerId);
            else
                orderModelPage2.setClientId(clientId);
            orderModelPage2.setPlaceId(placeId);
            orderModelPage2.setAddressId(addressId);
            // The one fetched addressId fills both the address id and the client address id.
            orderModelPage2.setClientAddressId(addressId);
            orderModelPage2.setAddress1(txtAddress1.getText().toString().trim());
            orderModelPage2.setAddress2(txtAddress2.getText().toString().trim());
            orderModelPage2.setCity(txtCity.getText().toString().trim());
            CommonModel state = (CommonModel) spinner_from_state.getSelectedItem();
            orderModelPage2.setState(state.getId());
            orderModelPage2.setZipcode(txtZipCode.getText().toString().trim());
            orderModelPage2.setLat(txtLat.getText().toString().trim());
            orderModelPage2.setLongi(txtLong.getText().toString().trim());
            orderModelPage2.setAccessCode(txtAccessCode.getText().toString().trim());
            orderModelPage2.setSpecialInstruction(txtSpecialInstruction.getText().toString().trim());
            orderModelPage2.setPoc(txtPoc.getText().toString().trim());
            orderModelPage2.setPhone(txtPhone.getText().toString().trim());
            orderModelPage2.setExt(txtExtn.getText().toString().trim());
            orderModelPage2.setEmail(txtEmail.getText().toString().trim());
            orderModelPage2.setMobileNumber(txtMobileNumber.getText().toString().trim());
            orderModelPage2.setOrderNotes(txtOrderNotes.getText().toString().trim());
            orderModelPage2.setDispatcherNotes(txtDispatcherNotes.getText().toString().trim());
            // "0" marks fields that came from a picked suggestion, and "1" marks fields typed by
            // hand.
            orderModelPage2.setIsRecordManualAdded(isAutoFillClicked ? "0" : "1");
            GstiUtil.savePreferences(this, "order_page2", new Gson().toJson(orderModelPage2));
            Intent intent = new Intent(this, CreateOrder3Activity.class);
            // orderType is put here as an int extra, whereas onCreate reads its own order type as
            // a String extra.
            intent.putExtra("order_type", orderType);
            intent.putExtra("client_id", clientId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Please enter all mandatory data", Toast.LENGTH_LONG).show();
        }
    }

    public boolean doValidation() {
        if (isAutoFillClicked)
            return true;
        else if (!autoCompleteTextView.getText().toString().trim().isEmpty() &&
                !txtAddress1.getText().toString().trim().isEmpty() &&
                !txtCity.getText().toString().trim().isEmpty() &&
                spinner_from_state.getSelectedItem() != null &&
                !txtZipCode.getText().toString().trim().isEmpty() &&
                !txtLat.getText().toString().trim().isEmpty() &&
                !txtLong.getText().toString().trim().isEmpty()&&
                !txtMobileNumber.getText().toString().trim().isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Loads the chosen client's saved address. Only a 200 reply with a non-null body reaches
     * setDataOnScreen, so an empty body leaves the form as it was. Any other code shows a toast,
     * and a failed call only closes the dialog.
     */
    private void getClientAddress(String clientId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        apiInterface.getClientAddressById(clientId).enqueue(new Callback<AddressApiModel>() {
            @Override
            public void onResponse(Call<AddressApiModel> call, Response<AddressApiModel> response) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
                if (response.code() == 200) {
                    if (response.body() != null)
                        setDataOnScreen(response.body());
                } else {
                    Toast.makeText(CreateOrder2Activity.this, "status code " + response.code() +
                            String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddressApiModel> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            }
        });
    }

    /**
     * Same as getClientAddress, but the address is looked up by both the caller's client id and
     * the picked customer id.
     */
    private void getCustomerAddressByClientIdAndCustomerId(String clientId, String customerId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        apiInterface.getCustomerAddressByClientAndCustomerId(clientId, customerId).enqueue(new Callback<AddressApiModel>() {
            @Override
            public void onResponse(Call<AddressApiModel> call, Response<AddressApiModel> response) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
                if (response.code() == 200) {
                    if (response.body() != null)
                        setDataOnScreen(response.body());
                } else {
                    Toast.makeText(CreateOrder2Activity.this, "status code " + response.code() +
                            String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddressApiModel> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            }
        });
    }

    /**
     * Overwrites every field with the fetched values, clears both notes and then locks the address
     * and contact fields. Latitude, longitude, access code, special instructions and notes stay
     * editable, because setElementEnable does not touch them.
     */
    public void setDataOnScreen(AddressApiModel addressApiModel) {
        Log.e("Address", addressApiModel.toString());
        // Order type 3 keeps the customer's address id, and the other types keep the client's.
        if (orderType == 3)
            addressId = addressApiModel.getCustomerAddressId();
        else
            addressId = addressApiModel.getClientAddressId();
        placeId = addressApiModel.getPlaceId();
        txtAddress1.setText(addressApiModel.getAddressLine1());
        txtAddress2.setText(addressApiModel.getAddressLine2());
        txtCity.setText(addressApiModel.getCity());
        txtZipCode.setText(addressApiModel.getZipCode());
        txtLat.setText(addressApiModel.getLatitude());
        txtLong.setText(addressApiModel.getLongitude());
        txtAccessCode.setText(addressApiModel.getAccessCode());
        txtSpecialInstruction.setText(addressApiModel.getSpecialInstructions());
        txtPoc.setText(addressApiModel.getPocName());
        txtPhone.setText(addressApiModel.getPhoneNumber());
        txtExtn.setText(addressApiModel.getPhoneExtension());
        txtEmail.setText(addressApiModel.getEmail());
        txtMobileNumber.setText(addressApiModel.getMobileNumber());
        txtOrderNotes.setText("");
        txtDispatcherNotes.setText("");
        // A state id with no match selects position 0, and a null state id throws, because id is
        // the receiver of equalsIgnoreCase.
        spinner_from_state.setSelection(getStateNameIndex(stateList, addressApiModel.getStateId()));
        setElementEnable(false);
    }

    /**
     * The locate button is locked together with the fields, so an autofilled address cannot be
     * geocoded again until a type-3 lookup unlocks it.
     */
    public void setElementEnable(boolean isEnabled) {
        txtAddress1.setEnabled(isEnabled);
        txtAddress2.setEnabled(isEnabled);
        txtCity.setEnabled(isEnabled);
        txtZipCode.setEnabled(isEnabled);
        txtPoc.setEnabled(isEnabled);
        txtPhone.setEnabled(isEnabled);
        txtExtn.setEnabled(isEnabled);
        txtEmail.setEnabled(isEnabled);
        txtMobileNumber.setEnabled(isEnabled);
        spinner_from_state.setEnabled(isEnabled);
        btn_order2_locate.setEnabled(isEnabled);
    }

    /**
     * Binds the text fields and the locate button; the name field and the state spinner are bound
     * separately in onCreate.
     */
    private void setUpUi() {
        txtAddress1 = findViewById(R.id.edit_from_address_line1);
        txtAddress2 = findViewById(R.id.edit_from_address_line2);
        txtCity = findViewById(R.id.edit_from_city);
        txtZipCode = findViewById(R.id.edit_from_zip_code);
        txtLat = findViewById(R.id.edit_from_latitude);
        txtLong = findViewById(R.id.edit_from_longitude);
        txtAccessCode = findViewById(R.id.edit_from_access_code);
        txtSpecialInstruction = findViewById(R.id.edit_from_special_instruction);
        txtPoc = findViewById(R.id.edit_from_poc);
        txtPhone = findViewById(R.id.edit_from_phone);
        txtExtn = findViewById(R.id.edit_from_extn);
        txtEmail = findViewById(R.id.edit_from_email);
        txtMobileNumber = findViewById(R.id.edit_from_mobile_number);
        txtOrderNotes = findViewById(R.id.edit_from_order_notes);
        txtDispatcherNotes = findViewById(R.id.edit_from_dispatcher_notes);
        btn_order2_locate = findViewById(R.id.btn_order2_locate);
    }

    /**
     * Returns the matching list index plus one, so a match at index 4 gives 5. It returns 0 when
     * nothing matches, and the first match wins when ids repeat.
     */
    public int getStateNameIndex(List<CommonModel> list, String id) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id.equalsIgnoreCase(list.get(i).getId())) {
                index = i + 1;
                break;
            }
        }
        return index;
    }

    /**
     * Requires the same address parts as doValidation's manual branch except latitude, longitude
     * and mobile number. The state must be selected because its name goes into the address string
     * that is geocoded.
     */
    public void performLatLongTask(View v) {
        if (!autoCompleteTextView.getText().toString().trim().isEmpty() &&
                !txtAddress1.getText().toString().trim().isEmpty() &&
                !txtCity.getText().toString().trim().isEmpty() &&
                spinner_from_state.getSelectedItem() != null &&
                !txtZipCode.getText().toString().trim().isEmpty())
            getLatLongFromAddress();
        else
            Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
    }

    /**
     * The lookup runs on a worker thread while the dialog shows. The fields, any message and the
     * dismissing of the dialog are then posted back to the UI thread.
     */
    public void getLatLongFromAddress() {
        showProgressDialog(this, getResources().getString(R.string.loading));
        final String address = txtAddress1.getText().toString() + "," +
                txtAddress2.getText().toString().trim() + "," +
                txtCity.getText().toString().trim() + "," +
                ((CommonModel) spinner_from_state.getSelectedItem()).getName().trim() + "," +
                txtZipCode.getText().toString().trim();
        new Thread(() -> {
            try {
                LatLongModel latLongModel = GstiUtil.getLatLongFromAddress(this, address);
                runOnUiThread(() -> {
                    txtLat.setText(latLongModel.getLatitude());
                    txtLong.setText(latLongModel.getLongitude());
                });
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, "Exception came during getting lat long", Toast.LENGTH_LONG).show());
            }
            // The dismissal is posted after either the field update or the toast, so it runs after
            // them and closes the dialog whatever the outcome.
            runOnUiThread(() -> {
                if (myDialog != null && myDialog.isShowing())
                    myDialog.dismiss();
            });
        }).start();
    }
}
