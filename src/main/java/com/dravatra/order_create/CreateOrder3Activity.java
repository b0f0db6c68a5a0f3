/*
 * Collects the customer part of a multi-screen order and then submits the whole order. Typing a
 * name searches the server once exactly two characters are present. Picking a suggestion fetches
 * that customer's saved address, fills the form and locks the address fields. Otherwise the user
 * types the address and can look up coordinates from it. Create order checks the fields, saves
 * this screen as JSON under "order_page3", and doApiCall reads the JSON saved under "order_page1",
 * "order_page2" and "order_page3" back to post one combined request. The text watcher, the
 * item-click handler and the search callback coordinate through the isAutoFillClicked and
 * needToCallService flags.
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
import com.dravatra.home.DashboardActivity;
import com.dravatra.model.AddNewOrderApiModel;
import com.dravatra.model.AddNewOrderCustomerAPiModel;
import com.dravatra.model.AddressApiModel;
import com.dravatra.model.CommonModel;
import com.dravatra.model.LatLongModel;
import com.dravatra.model.OrderModelPage1;
import com.dravatra.model.OrderModelPage2;
import com.dravatra.model.OrderModelPage3;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrder3Activity extends BaseActivity {
    /**
     * Heading above the address form; onCreate replaces its text with "PICK UP AT" when the order
     * type extra is 2.
     */
    TextView txt_to_message;
    /**
     * State options from GstiUtil, shared by the spinner adapter and getStateNameIndex; spinner
     * positions run one ahead of indexes in this list.
     */
    List<CommonModel> stateList;
    TextInputEditText txtAddress1, txtAddress2, txtCity, txtZipCode,txtLat,txtLong,
            txtAccessCode,txtSpecialInstruction,txtPoc,txtPhone,txtExtn,txtEmail,txtMobileNumber,txtOrderNotes;
    MaterialSpinner spinner_to_state;
    /**
     * Read from the "order_type" extra with a default of 1; in this class it only decides the
     * heading text.
     */
    int orderType;
    Button btn_order3_locate;
    MaterialAutoCompleteTextView autoCompleteTextView;
    private AutoSuggestAdapter autoSuggestAdapter;
    /**
     * clientId comes from the launching intent and scopes both server lookups. customerId is set
     * by picking a suggestion, and addressId and placeId by the address response; a manual entry
     * leaves them at the values they already hold.
     */
    String clientId="",customerId="",addressId="",placeId="";
    /**
     * True after a suggestion is picked and false again once a new two-character search starts; it
     * lets doValidation pass without field checks and makes the saved manual flag "0".
     */
    boolean isAutoFillClicked = false;
    /**
     * Gates the name search so that only one request goes out per typing session.
     */
    boolean needToCallService = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order3);
        showSettings(false, "Create Order",false,false);
        txt_to_message = findViewById(R.id.txt_to_message);
        // Any value other than 2, including the default of 1 when the extra is missing, keeps the
        // layout's own heading.
        orderType = getIntent().getIntExtra("order_type",1);
        if (orderType==2){
            txt_to_message.setText("PICK UP AT");
        }
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        clientId = getIntent().getStringExtra("client_id");

        stateList = GstiUtil.getStateList();
        // Application of the Array to the spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,R.layout.spinner, stateList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        // The fields must be bound here, before any pick or address response calls
        // setElementEnable or setDataOnScreen.
        setUpUi();
        spinner_to_state = findViewById(R.id.spinner_to_state);
        spinner_to_state.setAdapter(spinnerArrayAdapter);
        // Clears any error text so the spinner opens without a validation message.
        spinner_to_state.setError(null);

        autoCompleteTextView = findViewById(R.id.edit_to_name);
        autoSuggestAdapter = new AutoSuggestAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        // i is a position in the adapter's current suggestion list, so the name and id below come
        // from the same entry.
        autoCompleteTextView.setOnItemClickListener(
                (adapterView, view, i, l) -> {
                    // Set before setText, because setText fires the text watcher.
                    isAutoFillClicked = true;
                    autoCompleteTextView.setText(autoSuggestAdapter.getObject(i).getName());
                    customerId = autoSuggestAdapter.getObject(i).getId();
                    // The address request runs with the intent's clientId and the picked
                    // customer's id; its response fills and locks the form.
                    getCustomerAddressByClientIdAndCustomerId(clientId,customerId);
                }
        );

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // s is the field's whole text. Any edit that leaves fewer than two characters
                // re-arms the search.
                if(s.length()<2){
                    needToCallService = true;
                }
                if(needToCallService){
                    // The search runs when an edit leaves exactly two characters. It also clears
                    // the earlier pick and unlocks the address fields, because the name no longer
                    // matches a saved customer.
                    if(s.length()==2){
                        isAutoFillClicked = false;
                        setElementEnable(true);
                        // Skips the search while a progress dialog from another request is still
                        // showing, so quick edits cannot stack overlapping requests.
                        if(myDialog==null || (myDialog!=null && !myDialog.isShowing())) {
                            // The text passed is the two characters just typed, so results are
                            // name matches on that prefix.
                            makeApiCallForGetCustomerNameUsingClientId(autoCompleteTextView.getText().toString(),clientId);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the progress dialog and sends the name query asynchronously. On status 200 the result
     * replaces the adapter's data and the dropdown opens. Other statuses show a toast, and a
     * failure only closes the dialog.
     */
    private void makeApiCallForGetCustomerNameUsingClientId(String searchedText,String clientId) {
        // The service is fetched again for each request and stored in the field shared with the
        // other calls in this class.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        Call<List<CommonModel>> call = apiInterface.getCustomerNameList(clientId,searchedText);
        call.enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (response.code() == 200) {
                    // setData replaces the previous suggestions, so positions in the click handler
                    // refer to this result.
                    autoSuggestAdapter.setData(response.body());
                    autoSuggestAdapter.notifyDataSetChanged();
                    if(autoSuggestAdapter.getCount()>0){
                        // A non-empty result stops further searches until an edit leaving fewer
                        // than two characters re-arms them. The same flag keeps the setText in the
                        // item-click handler from starting a new search when the picked name is two
                        // characters long.
                        needToCallService = false;
                    }
                    // The dropdown is opened even when the result is empty.
                    autoCompleteTextView.showDropDown();
                } else {
                    // Any status but 200 lands here, including other 2xx codes. For error codes
                    // Retrofit leaves body() null, so the text reads like "status code 404null".
                    Toast.makeText(CreateOrder3Activity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<CommonModel>> call, Throwable t) {
                // A network failure closes the dialog without any message, and the adapter keeps
                // its earlier suggestions.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the saved address of the picked customer. A 200 response with a body fills the form, a
     * 200 with no body changes nothing, and other codes show a toast.
     */
    private void getCustomerAddressByClientIdAndCustomerId(String clientId,String customerId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        Call<AddressApiModel> call = apiInterface.getCustomerAddressByClientAndCustomerId(clientId,customerId);
        call.enqueue(new Callback<AddressApiModel>() {
            @Override
            public void onResponse(Call<AddressApiModel> call, Response<AddressApiModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (response.code() == 200) {
                    if(response.body()!=null){
                        setDataOnScreen(response.body());
                    }
                } else {
                    Toast.makeText(CreateOrder3Activity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AddressApiModel> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
    }

    /**
     * Copies every address and contact value into the form and stores the address and place ids
     * that createOrderAction saves. It then locks the fields that describe the saved address.
     */
    public void setDataOnScreen(AddressApiModel addressApiModel){
        Log.e("Address",addressApiModel.toString());
        addressId = addressApiModel.getCustomerAddressId();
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
        // Order notes belong to this order rather than to the saved address, so they are emptied
        // instead of filled.
        txtOrderNotes.setText("");
        // The state is matched by id, not by name. If the id is missing from the list, index 0 is
        // selected.
        spinner_to_state.setSelection(getStateNameIndex(stateList,addressApiModel.getStateId()));
        // Latitude, longitude, access code, special instructions and order notes are not locked by
        // this call, so they stay editable after a pick.
        setElementEnable(false);
    }

    /**
     * Locks or unlocks the address lines, city, zip, contact fields, state spinner and locate
     * button as a group. It is false after a pick and true when a new search starts.
     */
    public void setElementEnable(boolean isEnable){
        txtAddress1.setEnabled(isEnable);
        txtAddress2.setEnabled(isEnable);
        txtCity.setEnabled(isEnable);
        txtZipCode.setEnabled(isEnable);
        txtPoc.setEnabled(isEnable);
        txtPhone.setEnabled(isEnable);
        txtExtn.setEnabled(isEnable);
        txtEmail.setEnabled(isEnable);
        txtMobileNumber.setEnabled(isEnable);
        spinner_to_state.setEnabled(isEnable);
        btn_order3_locate.setEnabled(isEnable);
    }

    /**
     * Binds the form fields. Every other method that reads or writes them depends on this having
     * run in onCreate.
     */
    private void setUpUi() {
        txtAddress1 = findViewById(R.id.edit_to_address_line1);
        txtAddress2 = findViewById(R.id.edit_to_address_line2);
        txtCity = findViewById(R.id.edit_to_city);
        txtZipCode = findViewById(R.id.edit_to_zip_code);
        txtLat = findViewById(R.id.edit_to_latitude);
        txtLong = findViewById(R.id.edit_to_longitude);
        txtAccessCode = findViewById(R.id.edit_to_access_code);
        txtSpecialInstruction = findViewById(R.id.edit_to_special_instruction);
        txtPoc = findViewById(R.id.edit_to_poc);
        txtPhone = findViewById(R.id.edit_to_phone);
        txtExtn = findViewById(R.id.edit_to_extn);
        txtEmail = findViewById(R.id.edit_to_email);
        txtMobileNumber = findViewById(R.id.edit_to_mobile_number);
        txtOrderNotes = findViewById(R.id.edit_to_order_notes);
        btn_order3_locate = findViewById(R.id.btn_order3_locate);
    }

    /**
     * Scans the list in order and compares ids ignoring case; the first match wins. It returns
     * that index plus one and 0 when nothing matches; for example, a match at list index 2 gives
     * 3. id must not be null because equalsIgnoreCase is called on it.
     */
    public int getStateNameIndex(List<CommonModel> list, String id){
        int size = list.size();
        int index = 0;
        for(int i=0;i<size;i++){
            if(id.equalsIgnoreCase(list.get(i).getId())){
                index = i +1;
                break;
            }
        }
        return index;
    }


    /**
     * Takes a View parameter so it can serve as a click handler. It needs the name, first address
     * line, city, a selected state and the zip before looking up coordinates. Each missing value
     * gives the same message.
     */
    public void performLatLongTask(View view) {
        if(!autoCompleteTextView.getText().toString().trim().isEmpty()) {
            if(!txtAddress1.getText().toString().trim().isEmpty()) {
                if(!txtCity.getText().toString().trim().isEmpty()) {
                    // A null selected item counts as no state chosen.
                    if(spinner_to_state.getSelectedItem()!=null) {
                        if(!txtZipCode.getText().toString().trim().isEmpty()) {
                            getLatLongFromAddress();
                        }else{
                            Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this, "Please provide all address details to get lat long value", Toast.LENGTH_LONG).show();
        }
    }

    // The lookup runs on a worker thread while the dialog shows; its results go back to the UI thread.
    public void getLatLongFromAddress(){
        // The dialog is shown on the UI thread before the worker starts, and the worker closes it
        // when done.
        showProgressDialog(this, getResources().getString(R.string.loading));
        // Joins the parts with commas. Only the first address line is left untrimmed, and an empty
        // second line leaves two commas in a row, as in "12 Main St,,Springfield,Ohio,45501". The
        // state part uses the selected entry's name, not its id.
        final String address = txtAddress1.getText().toString()+","+txtAddress2.getText().toString().trim()+","+txtCity.getText().toString().trim()+
        ","+((CommonModel)spinner_to_state.getSelectedItem()).getName().trim()+","+txtZipCode.getText().toString().trim();
        new Thread(() -> {
            try {
                // The geocoding runs on the worker thread so the UI thread is not held up while it
                // works.
                LatLongModel latLongModel = GstiUtil.getLatLongFromAddress(this,address);
                // The views may only be changed on the UI thread, so the coordinates are posted
                // back to it.
                runOnUiThread(() -> {
                    txtLat.setText(latLongModel.getLatitude());
                    txtLong.setText(latLongModel.getLongitude());
                });
            }catch (Exception e){
                // Any exception, including a null result when getLatitude is called, ends up here
                // and leaves the coordinate fields unchanged.
                runOnUiThread(() -> Toast.makeText(this, "Exception came during getting lat long", Toast.LENGTH_LONG).show());
            }
            // Posted after the result or error runnable, so the dialog closes after the fields are
            // updated or the message is shown.
            runOnUiThread(() -> {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            });
        }).start();
    }

    /**
     * Takes a View parameter so it can serve as a click handler. Once doValidation passes, it
     * copies the form into an OrderModelPage3, saves it as JSON and starts the submission, which
     * reads it back.
     */
    public void createOrderAction(View view) {
        if(!doValidation()){
            Toast.makeText(this, "Please enter all mandatory data", Toast.LENGTH_LONG).show();
        }else{
            OrderModelPage3 orderModelPage3 = new OrderModelPage3();
            // The same saved-address id fills both address id slots, and doApiCall reads the
            // client one as the customer address id.
            orderModelPage3.setAddressId(addressId);
            orderModelPage3.setClientAddressId(addressId);
            orderModelPage3.setPlaceId(placeId);
            orderModelPage3.setClientName(autoCompleteTextView.getText().toString().trim());
            // The picked customer's id goes into the model's clientId slot. doApiCall reads it
            // back as the customer id.
            orderModelPage3.setClientId(customerId);
            orderModelPage3.setAddress1(txtAddress1.getText().toString().trim());
            orderModelPage3.setAddress2(txtAddress2.getText().toString().trim());
            orderModelPage3.setCity(txtCity.getText().toString().trim());
            // Stores the state's id, while the coordinate lookup uses its name.
            orderModelPage3.setState(((CommonModel)spinner_to_state.getSelectedItem()).getId());
            orderModelPage3.setZipcode(txtZipCode.getText().toString().trim());
            orderModelPage3.setLat(txtLat.getText().toString().trim());
            orderModelPage3.setLongi(txtLong.getText().toString().trim());
            orderModelPage3.setAccessCode(txtAccessCode.getText().toString().trim());
            orderModelPage3.setSpecialInstruction(txtSpecialInstruction.getText().toString().trim());
            orderModelPage3.setPoc(txtPoc.getText().toString().trim());
            orderModelPage3.setPhone(txtPhone.getText().toString().trim());
            orderModelPage3.setExt(txtExtn.getText().toString().trim());
            orderModelPage3.setEmail(txtEmail.getText().toString().trim());
            orderModelPage3.setMobileNumber(txtMobileNumber.getText().toString().trim());
            orderModelPage3.setOrderNotes(txtOrderNotes.getText().toString().trim());
            // "0" marks a record picked from the server and "1" a typed-in one; doApiCall forwards
            // it as the new-customer flag.
            orderModelPage3.setIsRecordManualAdded(isAutoFillClicked ?"0":"1");
            // This save must come before doApiCall, which reads this key back instead of using the
            // object built here.
            GstiUtil.savePreferences(this,"order_page3",new Gson().toJson(orderModelPage3));
            doApiCall();
        }
    }

    /**
     * A picked suggestion passes without any field check. Otherwise the name, first address line,
     * city, state, zip, latitude, longitude and mobile number must all be non-blank. The second
     * address line, contact name, phone, extension, email and notes are optional.
     */
    public boolean doValidation(){
        if(isAutoFillClicked){
            return true;
        }else if(!autoCompleteTextView.getText().toString().trim().isEmpty()) {
            if (!txtAddress1.getText().toString().trim().isEmpty()) {
                if (!txtCity.getText().toString().trim().isEmpty()) {
                    if (spinner_to_state.getSelectedItem() != null) {
                        if (!txtZipCode.getText().toString().trim().isEmpty()) {
                            // Manual entries need both coordinates, so the user has to run the
                            // lookup or type them in.
                            if (!txtLat.getText().toString().trim().isEmpty()) {
                                if (!txtLong.getText().toString().trim().isEmpty()) {
                                    if (!txtMobileNumber.getText().toString().trim().isEmpty()) {
                                      return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the create-order request from the three saved screens and posts it. A 200 status
     * opens the dashboard, any other status shows a toast, and a network failure shows the network
     * message.
     */
    public void doApiCall() {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // fromJson turns each saved string into its model; the later reads of these models assume
        // all three keys hold saved JSON.
        OrderModelPage1 orderModelPage1 = gson.fromJson(GstiUtil.getSavedPreferences(this,"order_page1"),OrderModelPage1.class);
        OrderModelPage2 orderModelPage2 = gson.fromJson(GstiUtil.getSavedPreferences(this,"order_page2"),OrderModelPage2.class);
        OrderModelPage3 orderModelPage3 = gson.fromJson(GstiUtil.getSavedPreferences(this,"order_page3"),OrderModelPage3.class);
        AddNewOrderApiModel addNewOrderApiModel = new AddNewOrderApiModel();
        addNewOrderApiModel.setClientId(orderModelPage2.getClientId());
        addNewOrderApiModel.setClientAddressId(orderModelPage2.getClientAddressId());
        addNewOrderApiModel.setCustomerId(orderModelPage3.getClientId());
        addNewOrderApiModel.setCustomerAddressId(orderModelPage3.getClientAddressId());
        addNewOrderApiModel.setOrderNumber(orderModelPage1.getOrderId());
        addNewOrderApiModel.setInvoiceNumber(orderModelPage1.getInvoiceNumber());
        // parseBoolean gives true only for "true" in any case, so any other value sends false.
        addNewOrderApiModel.setcOD(Boolean.parseBoolean(orderModelPage1.getCod()));
        addNewOrderApiModel.setOrderInvoiceAmount(orderModelPage1.getCodAmount());
        addNewOrderApiModel.setServiceTypeId(orderModelPage1.getServiceType());
        addNewOrderApiModel.setPackageTypeId(orderModelPage1.getPackageType());
        addNewOrderApiModel.setNumberOfPieces(orderModelPage1.getPieceCount());
        addNewOrderApiModel.setWeight(orderModelPage1.getWeight());
        // The ready-by date and time are both the moment of submission in the device locale. The
        // date uses month/day/year and the time uses 12-hour form with a marker, like "09:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault());
        String currentDate = sdf.format(new Date());
        addNewOrderApiModel.setReadyByDateValue(currentDate);
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa",Locale.getDefault());
        String currentTime = sdf2.format(new Date());
        addNewOrderApiModel.setReadyByTimeValue(currentTime);
        addNewOrderApiModel.setReference(orderModelPage1.getReference());

        // The data saved under "order_page2" is sent as the third-party details, and this screen's
        // data as the customer details built below.
        AddNewOrderCustomerAPiModel thirdPartyCustomerDetails = new AddNewOrderCustomerAPiModel();
        thirdPartyCustomerDetails.setCustomerName(orderModelPage2.getClientName());
        thirdPartyCustomerDetails.setAddressLine1(orderModelPage2.getAddress1());
        thirdPartyCustomerDetails.setAddressLine2(orderModelPage2.getAddress2());
        thirdPartyCustomerDetails.setCity(orderModelPage2.getCity());
        thirdPartyCustomerDetails.setStateId(orderModelPage2.getState());
        thirdPartyCustomerDetails.setZipCode(orderModelPage2.getZipcode());
        thirdPartyCustomerDetails.setLatitude(orderModelPage2.getLat());
        thirdPartyCustomerDetails.setLongitude(orderModelPage2.getLongi());
        thirdPartyCustomerDetails.setPlaceId(orderModelPage2.getPlaceId());
        thirdPartyCustomerDetails.setAccessCode(orderModelPage2.getAccessCode());
        thirdPartyCustomerDetails.setSpecialInstructions(orderModelPage2.getSpecialInstruction());
        thirdPartyCustomerDetails.setPhoneNumber(orderModelPage2.getPhone());
        // A null extension is sent as an empty string; the other fields pass through unchanged.
        thirdPartyCustomerDetails.setPhoneExtension(orderModelPage2.getExt()!=null?orderModelPage2.getExt():"");
        thirdPartyCustomerDetails.setEmail(orderModelPage2.getEmail());
        thirdPartyCustomerDetails.setMobileNumber(orderModelPage2.getMobileNumber());

        AddNewOrderCustomerAPiModel addNewOrderCustomerAPiModel = new AddNewOrderCustomerAPiModel();
        addNewOrderCustomerAPiModel.setCustomerName(orderModelPage3.getClientName());
        addNewOrderCustomerAPiModel.setAddressLine1(orderModelPage3.getAddress1());
        addNewOrderCustomerAPiModel.setAddressLine2(orderModelPage3.getAddress2());
        addNewOrderCustomerAPiModel.setCity(orderModelPage3.getCity());
        addNewOrderCustomerAPiModel.setStateId(orderModelPage3.getState());
        addNewOrderCustomerAPiModel.setZipCode(orderModelPage3.getZipcode());
        addNewOrderCustomerAPiModel.setLatitude(orderModelPage3.getLat());
        addNewOrderCustomerAPiModel.setLongitude(orderModelPage3.getLongi());
        addNewOrderCustomerAPiModel.setPlaceId(orderModelPage3.getPlaceId());
        addNewOrderCustomerAPiModel.setAccessCode(orderModelPage3.getAccessCode());
        addNewOrderCustomerAPiModel.setSpecialInstructions(orderModelPage3.getSpecialInstruction());
        addNewOrderCustomerAPiModel.setPhoneNumber(orderModelPage3.getPhone());
        addNewOrderCustomerAPiModel.setPhoneExtension(orderModelPage3.getExt()!=null?orderModelPage3.getExt():"");
        addNewOrderCustomerAPiModel.setEmail(orderModelPage3.getEmail());
        addNewOrderCustomerAPiModel.setMobileNumber(orderModelPage3.getMobileNumber());
        // Every branch sets the same details and both new-record flags. They differ in the source
        // type: "1" keeps the order type "1", "2" sends "5", and any other value sends "6". Only
        // that last branch fills the third-party ids, taking them from page one's client and
        // address ids. The order type must not be null.
        if(orderModelPage1.getOrderType().equalsIgnoreCase("1")) {
            addNewOrderApiModel.setCustomerdetails(addNewOrderCustomerAPiModel);
            addNewOrderApiModel.setThirdPartyCustomerDetails(thirdPartyCustomerDetails);
            addNewOrderApiModel.setIsNewCustomerAdded(orderModelPage3.getIsRecordManualAdded());
            addNewOrderApiModel.setThirdPartyCustomerId("");
            addNewOrderApiModel.setThirdPartyCustomerAddressId("");
            addNewOrderApiModel.setIsNewThirdCustomerAdded(orderModelPage2.getIsRecordManualAdded());
            addNewOrderApiModel.setSourceTypeId(orderModelPage1.getOrderType());
        }else if(orderModelPage1.getOrderType().equalsIgnoreCase("2")){
            addNewOrderApiModel.setCustomerdetails(addNewOrderCustomerAPiModel);
            addNewOrderApiModel.setThirdPartyCustomerDetails(thirdPartyCustomerDetails);
            addNewOrderApiModel.setIsNewCustomerAdded(orderModelPage3.getIsRecordManualAdded());
            addNewOrderApiModel.setThirdPartyCustomerId("");
            addNewOrderApiModel.setThirdPartyCustomerAddressId("");
            addNewOrderApiModel.setIsNewThirdCustomerAdded(orderModelPage2.getIsRecordManualAdded());
            addNewOrderApiModel.setSourceTypeId("5");
        }else{
            addNewOrderApiModel.setCustomerdetails(addNewOrderCustomerAPiModel);
            addNewOrderApiModel.setThirdPartyCustomerDetails(thirdPartyCustomerDetails);
            addNewOrderApiModel.setIsNewCustomerAdded(orderModelPage3.getIsRecordManualAdded());
            addNewOrderApiModel.setThirdPartyCustomerId(orderModelPage1.getClientId());
            addNewOrderApiModel.setThirdPartyCustomerAddressId(orderModelPage1.getAddressId());
            addNewOrderApiModel.setIsNewThirdCustomerAdded(orderModelPage2.getIsRecordManualAdded());
            addNewOrderApiModel.setSourceTypeId("6");
        }
        // The notes saved under "order_page2" go into the notes and client notes, and this
        // screen's notes go into the customer notes.
        addNewOrderApiModel.setNotes(orderModelPage2.getDispatcherNotes());
        addNewOrderApiModel.setClientNotes(orderModelPage2.getOrderNotes());
        addNewOrderApiModel.setCustomerNotes(orderModelPage3.getOrderNotes());
        // This screen's access code and instructions become the pickup values, and the ones saved
        // under "order_page2" the delivery values.
        addNewOrderApiModel.setPickupAccessCode(orderModelPage3.getAccessCode());
        addNewOrderApiModel.setPickupSpecialInstructions(orderModelPage3.getSpecialInstruction());
        addNewOrderApiModel.setDeliveryAccessCode(orderModelPage2.getAccessCode());
        addNewOrderApiModel.setDeliverySpecialInstructions(orderModelPage2.getSpecialInstruction());

        // Logs the whole request body as JSON before sending it.
        Log.e("create order",gson.toJson(addNewOrderApiModel));
        Call<ResponseBody> call = apiInterface.createOrder(addNewOrderApiModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Only 200 counts as success. The dashboard is then started with CLEAR_TOP and
                // NEW_TASK, and this class does not call finish itself.
                if (response.code() == 200) {
                    Toast.makeText(CreateOrder3Activity.this, "Order created successful.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(CreateOrder3Activity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Other statuses leave the user on this screen with the status shown.
                    Toast.makeText(CreateOrder3Activity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }
            // A request that never got an answer tells the user, who stays here to try again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                Toast.makeText(CreateOrder3Activity.this, getResources().getString(R.string.network_failed), Toast.LENGTH_LONG).show();
            }
        });
    }
}
