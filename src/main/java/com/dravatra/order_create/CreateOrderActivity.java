/*
 * First page of order creation. onCreate wires the form and starts an init request that fills the
 * order number, the service and package lists and the ready date and time, then sets defaults. For
 * third-party orders, typing two letters into the client field runs a name lookup. Tapping a
 * suggestion stores the client id and starts a second request for that client's address id.
 * moveToNextOrderStage2 validates the form, and callNextScreen saves page one as JSON in
 * preferences and opens CreateOrder2Activity. Callbacks share orderId, clientId, addressId and the
 * two flags, and the progress dialog from BaseActivity (myDialog) also holds back lookups while it
 * is showing.
 */
package com.dravatra.order_create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravatra.R;
import com.dravatra.adapter.AutoSuggestAdapter;
import com.dravatra.base.BaseActivity;
import com.dravatra.model.AddressApiModel;
import com.dravatra.model.CommonModel;
import com.dravatra.model.CreateOrderInitResponse;
import com.dravatra.model.OrderModelPage1;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderActivity extends BaseActivity {

    MaterialAutoCompleteTextView autoCompleteTextView;
    private AutoSuggestAdapter autoSuggestAdapter;
    private ApiInterface apiInterface;
    ArrayAdapter service_adapter, package_adapter;
    MaterialSpinner spinner_service_type, spinner_package_type;
    List<CommonModel> serviceItemData, packageItemData;
    RadioButton radioCod, radioNoCod, radioDelivery, radioPickup, radioThirdParty;
    TextInputEditText editInvoiceNumber, editCodAmount, editWeight, editReference, editPieceCount;
    TextInputLayout text_client_name_layout, text_cod_amount_layout;
    /**
     * Empty until the matching response fills them. callNextScreen sends whatever is held at that
     * moment, so an order sent before the init or address response arrives carries an empty
     * orderId or addressId.
     */
    String clientId = "", orderId = "", addressId = "";
    TextView txt_order_id;
    /**
     * True only after a suggestion is tapped. Any later edit of the client field clears it, and
     * moveToNextOrderStage2 requires it for third-party orders.
     */
    boolean isClientNameSelected = false;
    TextView readyDate, readyTime;
    /**
     * Parses the server ready time once its 'T' is replaced by a space.
     */
    String readDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    String readTimeFormat = "hh:mm:ss.SSS";
    /**
     * Output has a date, a clock time and an AM/PM marker separated by spaces, which the init
     * callback splits into three parts for the two labels.
     */
    String writeDateFormat = "MM/dd/yyyy hh:mm a";
    String writeTimeFormat = "HH:mm a";
    /**
     * Set to false once a lookup returns suggestions, which stops further lookups until an edit
     * leaving fewer than two characters re-arms it.
     */
    boolean needToCallService = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        imgSetting.setVisibility(View.GONE);
        showSettings(false, "Create Order", false, false);
        editInvoiceNumber = findViewById(R.id.edit_invoice);
        editCodAmount = findViewById(R.id.edit_cod_amount_type);
        editWeight = findViewById(R.id.edit_weight_type);
        editReference = findViewById(R.id.edit_reference_type);
        editPieceCount = findViewById(R.id.edit_piece_count_type);
        text_client_name_layout = findViewById(R.id.text_client_name_layout);
        text_cod_amount_layout = findViewById(R.id.text_cod_amount_layout);
        txt_order_id = findViewById(R.id.txt_order_id);
        radioCod = findViewById(R.id.radioCod);
        radioNoCod = findViewById(R.id.radioNoCod);
        radioDelivery = findViewById(R.id.radioBtnDelivery);
        radioPickup = findViewById(R.id.radioBtnPickup);
        radioThirdParty = findViewById(R.id.radioBtnThirdParty);
        readyDate = findViewById(R.id.ready_date);
        readyTime = findViewById(R.id.ready_time);

        serviceItemData = new ArrayList<>();
        service_adapter = new ArrayAdapter<>(this, R.layout.spinner, serviceItemData);
        service_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_service_type = findViewById(R.id.spinner_service_type);
        spinner_service_type.setAdapter(service_adapter);
        spinner_service_type.setError(null);
        // Both callbacks are empty because the chosen items are read from the spinners later, in
        // moveToNextOrderStage2 and callNextScreen.
        spinner_service_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Built like the service spinner: the adapter shares packageItemData, so refilling that
        // list in place and notifying updates the spinner.
        packageItemData = new ArrayList<>();
        package_adapter = new ArrayAdapter<>(this, R.layout.spinner, packageItemData);
        package_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_package_type = findViewById(R.id.spinner_package_type);
        spinner_package_type.setAdapter(package_adapter);
        spinner_package_type.setError(null);

        // The COD amount field is visible only while radioCod is checked. The listener also fires
        // on unchecking, which hides the field again.
        radioCod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    text_cod_amount_layout.setVisibility(View.GONE);
                } else {
                    text_cod_amount_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The client name field is shown only for third-party orders, the only type that needs a
        // picked client.
        radioThirdParty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    text_client_name_layout.setVisibility(View.VISIBLE);
                } else {
                    text_client_name_layout.setVisibility(View.GONE);
                }
            }
        });
        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so the views assigned below already exist when it sets defaults.
        getOrderCreateInitApiResponse();

        autoCompleteTextView = findViewById(R.id.edit_client_name_type);
        autoSuggestAdapter = new AutoSuggestAdapter(this, android.R.layout.simple_dropdown_item_1line);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        // setText fires the TextWatcher, which clears isClientNameSelected. The flag must
        // therefore be set to true after setText, or the pick would be lost at once.
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            autoCompleteTextView.setText(autoSuggestAdapter.getObject(position).getName());
            clientId = autoSuggestAdapter.getObject(position).getId();
            isClientNameSelected = true;
            getClientAddress(clientId);
        });
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // s is the field's whole text. The lookup runs when an edit leaves exactly two
            // characters. Any edit leaving fewer re-arms it.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit clears an earlier pick, so the client counts as chosen again only after
                // a suggestion is tapped.
                isClientNameSelected = false;
                if (s.length() < 2) {
                    needToCallService = true;
                }
                // No lookup starts while the progress dialog is showing.
                if (needToCallService && s.length() == 2) {
                    if (myDialog == null || (myDialog != null && !myDialog.isShowing()))
                        makeApiCall(autoCompleteTextView.getText().toString());

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * "1" means delivery and "2" means pickup. Any other state, including third party or none
     * checked, gives "3", so this never returns null.
     */
    public String getOrderType() {

        if (radioDelivery.isChecked()) {
            return "1";
        } else if (radioPickup.isChecked()) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * "1" for COD, otherwise "2"; never null.
     */
    public String getCodType() {
        if (radioCod.isChecked()) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * Checks run in order. First the mandatory fields: invoice, service selection, piece count and
     * weight. Then, for COD, a non-blank amount. Then, for third party, a client picked from the
     * suggestions. Each failure shows a toast and stays on this screen.
     */
    public void moveToNextOrderStage2(View view) {
        if (editInvoiceNumber.getText().toString().trim().isEmpty() || spinner_service_type.getSelectedItem() == null ||
                getOrderType() == null || getCodType() == null || getOrderType() == null || editPieceCount.getText().toString().trim().isEmpty()
                || editWeight.getText().toString().trim().isEmpty()) {

            Toast.makeText(this, "Please provide all mandatory order", Toast.LENGTH_LONG).show();
        }
        //COD return selected
        else if (getCodType().equalsIgnoreCase("1")) {
            if (editCodAmount.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please enter COD amount", Toast.LENGTH_LONG).show();

            } else {
                if (getOrderType().equalsIgnoreCase("3")) {
                    if (isClientNameSelected)
                        callNextScreen();
                    else {
                        Toast.makeText(this, "Please enter correct client name", Toast.LENGTH_LONG).show();

                    }
                } else {
                    //delivery and pickup
                    callNextScreen();
                }

            }
        }
        // COD return not selected
        else {
            // Same client rule as the COD branch, minus the amount check.
            if (getOrderType().equalsIgnoreCase("3")) {
                if (isClientNameSelected)
                    callNextScreen();
                else {
                    Toast.makeText(this, "Please enter correct client name", Toast.LENGTH_LONG).show();

                }
            } else {
                //delivery and pickup
                callNextScreen();
            }
        }


    }

    /**
     * Package type is cast without a null check, so a package item must be selected before this
     * runs. The COD amount is copied even when COD is off, and the client name field is copied for
     * every order type. The page is stored under the key "order_page1", and the order type and
     * client id also go in the intent.
     */
    public void callNextScreen() {
        OrderModelPage1 orderModel = new OrderModelPage1();
        orderModel.setOrderId(orderId);
        orderModel.setAddressId(addressId);
        orderModel.setInvoiceNumber(editInvoiceNumber.getText().toString().trim());
        orderModel.setServiceType(((CommonModel) spinner_service_type.getSelectedItem()).getId());
        orderModel.setPackageType(((CommonModel) spinner_package_type.getSelectedItem()).getId());
        // The COD choice is stored as the strings "true" or "false", not as the "1"/"2" codes.
        orderModel.setCod(getCodType().equalsIgnoreCase("1") ? "true" : "false");
        orderModel.setCodAmount(editCodAmount.getText().toString().trim());
        orderModel.setOrderType(getOrderType());
        orderModel.setClientName(autoCompleteTextView.getText().toString().trim());
        orderModel.setClientId(clientId);
        orderModel.setReference(editReference.getText().toString().trim());
        orderModel.setPieceCount(editPieceCount.getText().toString().trim());
        orderModel.setWeight(editWeight.getText().toString().trim());
        GstiUtil.savePreferences(this, "order_page1", new Gson().toJson(orderModel));
        Intent intent = new Intent(this, CreateOrder2Activity.class);
        intent.putExtra("order_type", getOrderType());
        intent.putExtra("client_id", clientId);
        startActivity(intent);
    }

    private void getOrderCreateInitApiResponse() {
        // Each request method rebuilds apiInterface from the same base service before it uses it.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(this, getResources().getString(R.string.loading));
        Call<CreateOrderInitResponse> call = apiInterface.getCreatedOrderDetails();

        call.enqueue(new Callback<CreateOrderInitResponse>() {
            @Override
            public void onResponse(Call<CreateOrderInitResponse> call, Response<CreateOrderInitResponse> response) {

                // The dialog is dismissed before the status check, so it closes on any response.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }
                // Only status 200 fills the form. Any other code shows a toast with the code and
                // body, and leaves the order number and lists empty.
                if (response.code() == 200) {
                    txt_order_id.setText("Order Id #" + response.body().getOrderNumber());
                    orderId = response.body().getOrderNumber();
                    // The lists are cleared and refilled in place because the adapters were built
                    // on these exact objects. Replacing the lists would leave the spinners showing
                    // stale data.
                    serviceItemData.clear();
                    serviceItemData.addAll(response.body().getServiceTypes());
                    service_adapter.notifyDataSetChanged();

                    packageItemData.clear();
                    packageItemData.addAll(response.body().getPackageTypes());
                    package_adapter.notifyDataSetChanged();

                    // For example, a value shaped like yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd
                    // HH:mm:ss.SSS, which readDateFormat can parse. If the parse fails, or the
                    // result has fewer than three parts, the exception is printed and the labels
                    // keep their layout text.
                    String readyTimeData = response.body().getReadyTime().replace("T", " ");
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(writeDateFormat);
                        SimpleDateFormat sdf1 = new SimpleDateFormat(readDateFormat);
                        String finalDateTime = sdf.format(sdf1.parse(readyTimeData));
                        String[] strDateTime = finalDateTime.split(" ");
                        readyDate.setText(strDateTime[0]);
                        // The time label joins the clock time and the AM/PM marker, e.g. "hh:mm"
                        // plus " PM".
                        readyTime.setText(strDateTime[1]+" "+strDateTime[2]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Sets defaults: position 1 in both spinners, no COD, delivery, and both
                    // conditional fields hidden. Any exception is swallowed, so the defaults stop
                    // at the failing step.
                    try {
                        spinner_service_type.setSelection(1);
                        spinner_package_type.setSelection(1);
                        radioNoCod.setChecked(true);
                        radioDelivery.setChecked(true);
                        text_client_name_layout.setVisibility(View.GONE);
                        text_cod_amount_layout.setVisibility(View.GONE);

                    } catch (Exception ex) {
                    }

                } else {
                    Toast.makeText(CreateOrderActivity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateOrderInitResponse> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }

            }
        });
    }

    /**
     * showProgressDialog makes myDialog show, and onTextChanged starts no lookup while it is
     * showing. A second lookup therefore cannot start until this response or failure dismisses it.
     */
    private void makeApiCall(String text) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        showProgressDialog(this, getResources().getString(R.string.loading));

        Call<List<CommonModel>> call = apiInterface.getClientNameList(text);

        call.enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }
                if (response.code() == 200) {
                    // setData replaces the suggestions with the response list, then the adapter is
                    // notified so the drop-down reflects it.
                    autoSuggestAdapter.setData(response.body());
                    autoSuggestAdapter.notifyDataSetChanged();
                    // The flag is cleared only when suggestions came back. An empty result leaves
                    // lookups armed, so the next edit leaving two characters queries again.
                    if (autoSuggestAdapter.getCount() > 0) {
                        needToCallService = false;
                    }
                    // The drop-down is opened even when the result is empty.
                    autoCompleteTextView.showDropDown();
                } else {
                    Toast.makeText(CreateOrderActivity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CommonModel>> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }

            }
        });
    }


    /**
     * Called only from the suggestion tap, with the picked client's id.
     */
    private void getClientAddress(String clientId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        showProgressDialog(this, getResources().getString(R.string.loading));

        Call<AddressApiModel> call = apiInterface.getClientAddressById(clientId);

        call.enqueue(new Callback<AddressApiModel>() {
            @Override
            public void onResponse(Call<AddressApiModel> call, Response<AddressApiModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }
                if (response.code() == 200) {
                    // addressId changes only on a 200 response with a body. Otherwise it keeps its
                    // earlier value, which may belong to a previously picked client.
                    if (response.body() != null) {
                        addressId = response.body().getClientAddressId();
                    }
                } else {
                    Toast.makeText(CreateOrderActivity.this, "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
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
}
