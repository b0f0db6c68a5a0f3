/*
 * Drives the screen for recording a return order. With an original order number in the arguments,
 * the client, customer and address come from the arguments and are locked; otherwise they are
 * picked from server suggestion lists, and choosing a customer fetches that customer's address. Up
 * to five photo slots are filled from the camera, and each photo is written under DCIM with its
 * path kept per slot. On confirm the form is checked, each photo path is handed to the host
 * activity's upload, and a single order object is posted; the reply leads to a message, a session
 * renewal that resubmits, or a success dialog. Every host call casts getActivity() to
 * OrdersListActivity, so this fragment only works inside that activity.
 */
package com.dravatra.returns;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dravatra.R;
import com.dravatra.adapter.AutoSuggestAdapter;
import com.dravatra.base.BaseFragment;
import com.dravatra.home.DashboardActivity;
import com.dravatra.home.QrCodeScanActivity;
import com.dravatra.model.AddressApiModel;
import com.dravatra.model.CommonModel;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.ReturnOrderObjectUpdateModel;
import com.dravatra.model.ReturnOrderUpdateModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.orders.OrderExceptionNotesFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.orders.RenewCompleteListener;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements RenewCompleteListener so the host activity can call back once an expired session has
 * been renewed; the callback resubmits the order.
 */
public class FragmentAddReturnOrder extends BaseFragment implements RenewCompleteListener {
    private View view;
    /**
     * Each slot image has a trash icon beside it. Tapping a slot targets it for the next photo,
     * and tapping its trash icon empties it again.
     */
    private ImageView pic1_iv, pic2_iv, pic3_iv, pic4_iv, pic5_iv, delete_pic1, delete_pic2, delete_pic3, delete_pic4, delete_pic5;
    private Spinner spinnerDeliveryException;
    private TextView moreTv, txtInvoice;
    private EditText etxtInvoice, etxtOrderNotes, etxtPieceCount, etxtCustomerAddress;
    private Button confirmReturn;
    private ArrayList<OrdersModel> ordersList;
    /**
     * These name the slot that the next camera result fills. They are set when a slot is tapped
     * and read later in onActivityResult, so they must not be cleared in between.
     */
    private ImageView selectedImg_iv, selected_trash;
    MaterialAutoCompleteTextView autoCompleteTextViewClient, autoCompleteTextViewCustomer;
    private ApiInterface apiInterface;
    /**
     * The three ids are what hasInvalidField checks and what the request carries. They come either
     * from the arguments or from picks in the suggestion lists and address lookup.
     */
    private String originalOrderNumber, packageNumber, clientId, clientName, customerId, customerName, customerAddressId, customerAddress, qrCode;
    /**
     * savedNotes carries the notes text across pause/resume and back from the notes screen.
     * savedInvoice is taken from the invoice field when a slot is tapped and becomes the prefix of
     * that photo's file name.
     */
    private String savedNotes = "", savedInvoice = "";
    private boolean isQrCode = false;
    /**
     * Request codes used to tell results apart in onActivityResult; the notes screen's result
     * arrives under Constants.ORDEREXCEPTION_CODE.
     */
    private static final int GALLERY_PICTURE = 1000;
    private static final int CAMERA_REQUEST = 1001;
    private final String MANAGE_EXTERNAL_STORAGE_PERMISSION = "android:manage_external_storage";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Per-slot file paths. Null or "" means the slot is empty. A path is set only after the photo
     * file has been written, and hasInvalidField needs at least one non-empty path.
     */
    private String pic1Path, pic2Path, pic3Path, pic4Path, pic5Path;
    /**
     * Large preview that shows the latest photo taken. Any delete resets it to the empty frame,
     * even if it was showing a different slot's photo.
     */
    private ImageView previewImg_iv;
    private static final String TAG = "FragmentAddReturnOrder";
    private AutoSuggestAdapter autoSuggestAdapterClient;
    private AutoSuggestAdapter autoSuggestAdapterCustomer;
    /**
     * File the camera app is told to write the full-size photo to. It keeps its value after the
     * file is deleted, and onActivityResult only handles a camera result while it is non-null.
     */
    File tempFilePath = null;
    TextInputLayout inputCustomerAddress, inputInvoiceNumber;
    /**
     * Shared by the client and customer fields. A lookup that returns suggestions clears it, and a
     * text change inserting fewer than two characters sets it again.
     */
    boolean needToCallService = true;

    /**
     * Stores the notes field so onResume can put the text back after the view is rebuilt.
     */
    @Override
    public void onPause() {
        super.onPause();
        savedNotes = etxtOrderNotes.getText().toString();
    }

    /**
     * Overwrites the notes field with savedNotes. This is how notes returned from the notes screen
     * (stored by onActivityResult) reach the field.
     */
    @Override
    public void onResume() {
        super.onResume();
        etxtOrderNotes.setText(savedNotes);
    }

    /**
     * init must run before setOnClickListener, because the listeners use the views and adapters
     * that init looks up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_return_orders, null, false);
        init();
        setOnClickListener();
        return view;
    }

    /**
     * Back press clears every fragment the host holds, not just this one.
     */
    public void onBackPressed() {
        ((OrdersListActivity) getActivity()).removeAllFragments();
    }

    /**
     * Looks up views, sets the exception spinner, and applies the arguments. Two modes follow: an
     * existing order locks the known fields, a new return leaves them editable. With no arguments
     * neither branch runs, so no title is set and all fields stay editable.
     */
    private void init() {
        ((OrdersListActivity) getActivity()).imgBack.setVisibility(View.GONE);
        pic1_iv = view.findViewById(R.id.pic1_iv);
        pic2_iv = view.findViewById(R.id.pic2_iv);
        pic3_iv = view.findViewById(R.id.pic3_iv);
        pic4_iv = view.findViewById(R.id.pic4_iv);
        pic5_iv = view.findViewById(R.id.pic5_iv);
        delete_pic1 = view.findViewById(R.id.trash_pic1);
        delete_pic2 = view.findViewById(R.id.trash_pic2);
        delete_pic3 = view.findViewById(R.id.trash_pic3);
        delete_pic4 = view.findViewById(R.id.trash_pic4);
        delete_pic5 = view.findViewById(R.id.trash_pic5);
        previewImg_iv = view.findViewById(R.id.iv_camera);
        moreTv = view.findViewById(R.id.txtMoreNotes);
        etxtInvoice = view.findViewById(R.id.etxtInvoice);
        autoCompleteTextViewClient = view.findViewById(R.id.edit_client_name);
        autoCompleteTextViewCustomer = view.findViewById(R.id.edit_customer_name);
        etxtCustomerAddress = view.findViewById(R.id.edit_customer_address);
        confirmReturn = view.findViewById(R.id.btn_pickup_return);
        etxtOrderNotes = view.findViewById(R.id.etxtOrderNotes);
        etxtPieceCount = view.findViewById(R.id.edit_piece_count);
        inputCustomerAddress = view.findViewById(R.id.text_customer_address_line);
        inputInvoiceNumber = view.findViewById(R.id.text_invoice_layout);
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        spinnerDeliveryException = view.findViewById(R.id.deliveryExceptionSpinnerRt);
        // Spinner items come from the return_exceptions string array; getExceptionId later maps
        // the selected text to an id.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.return_exceptions));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDeliveryException.setAdapter(dataAdapter);
        if (getArguments() != null) {
            qrCode = getArguments().getString(Constants.qrCode);
            originalOrderNumber = getArguments().getString(Constants.RET_ORIGINAL_ORDER);
            packageNumber = getArguments().getString(Constants.RET_PACKAGE_NUMBER);
            // The view is made again on return from the notes screen: ids picked here stay when the arguments have none.
            clientId = getArguments().getString(Constants.RET_CLIENT_ID, clientId);
            // The names, unlike the ids, get no fallback, so they are null when the arguments lack
            // them.
            clientName = getArguments().getString(Constants.RET_CLIENT_Name);
            customerId = getArguments().getString(Constants.RET_CUSTOMER_ID, customerId);
            customerName = getArguments().getString(Constants.RET_CUSTOMER_NAME);
            customerAddressId = getArguments().getString(Constants.RET_CUSTOMER_ADDRESS_ID, customerAddressId);
            customerAddress = getArguments().getString(Constants.RET_CUSTOMER_ADDRESS);
            isQrCode = getArguments().getBoolean("isQrCode", false);
            // Existing-order mode. Example: packageNumber "" gives the title "Return Order", while
            // "P7" gives "Return Package: P7". Invoice, client, customer and address are then
            // filled and disabled, and the address field is hidden.
            if (originalOrderNumber != null && originalOrderNumber.trim().length() > 0) {
                if (packageNumber.isEmpty()) ((OrdersListActivity) getActivity()).showSettings(false, "Return Order", false, false);
                else ((OrdersListActivity) getActivity()).showSettings(false, "Return Package: " + packageNumber, false, false);
                etxtInvoice.setText(originalOrderNumber);
                etxtInvoice.setEnabled(false);
                autoCompleteTextViewClient.setText(clientName);
                autoCompleteTextViewClient.setEnabled(false);
                autoCompleteTextViewCustomer.setText(customerName);
                autoCompleteTextViewCustomer.setEnabled(false);
                etxtCustomerAddress.setText(customerAddress);
                etxtCustomerAddress.setEnabled(false);
                inputCustomerAddress.setVisibility(View.GONE);
            } else {
                ((OrdersListActivity) getActivity()).showSettings(false, "New Return Order", false, false);
                // The invoice field is hidden but still read on submit, so a new return goes out
                // with that field's empty text as its original order number.
                inputInvoiceNumber.setVisibility(View.GONE);
                originalOrderNumber = "";
            }
        }
    }

    private void setOnClickListener() {

        // Client suggestions. Picking one stores its id and enables the customer field, whose
        // lookup is scoped to that id.
        autoSuggestAdapterClient = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        autoCompleteTextViewClient.setAdapter(autoSuggestAdapterClient);
        autoCompleteTextViewClient.setOnItemClickListener((parent, view, position, id) -> {
            autoCompleteTextViewClient.setText(autoSuggestAdapterClient.getObject(position).getName());
            clientId = autoSuggestAdapterClient.getObject(position).getId();
            autoCompleteTextViewCustomer.setEnabled(true);
        });
        autoCompleteTextViewClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters this change inserted. Typing one character at
                // a time gives 1, which only re-arms the lookup. A lookup runs only when a single
                // change inserts exactly two characters, such as pasting "ab", and the flag is
                // set.
                if (count < 2) needToCallService = true;
                if (needToCallService && count == 2) {
                    // Skipped while the base class's progress dialog is showing, so a second
                    // lookup does not start while one is in flight.
                    if (myDialog == null || (myDialog != null && !myDialog.isShowing())) {
                        makeApiCallForGetClientName(autoCompleteTextViewClient.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        autoSuggestAdapterCustomer = new AutoSuggestAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        autoCompleteTextViewCustomer.setAdapter(autoSuggestAdapterCustomer);
        // Picking a customer stores its id and fetches the address for the current
        // clientId/customerId pair, which fills customerAddressId.
        autoCompleteTextViewCustomer.setOnItemClickListener((parent, view, position, id) -> {
            autoCompleteTextViewCustomer.setText(autoSuggestAdapterCustomer.getObject(position).getName());
            customerId = autoSuggestAdapterCustomer.getObject(position).getId();
            getCustomerAddressByClientIdAndCustomerId(clientId, customerId);

        });
        autoCompleteTextViewCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count < 2) needToCallService = true;
                if (needToCallService && count == 2) {
                    if (myDialog == null || (myDialog != null && !myDialog.isShowing())) {
                        // Sends the whole field text together with clientId, which is still null
                        // if no client has been picked or passed in.
                        makeApiCallForGetCustomerNameUsingClientId(autoCompleteTextViewCustomer.getText().toString(), clientId);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Saves the current notes and passes them to the notes screen. The target fragment and
        // request code make that screen's result return to onActivityResult, and savedNotes is
        // refreshed there.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderExceptionNotesFragment frag = new OrderExceptionNotesFragment();
                Bundle bundle = new Bundle();
                savedNotes = etxtOrderNotes.getText().toString();
                bundle.putString(Constants.SAVED_NOTES, savedNotes);
                frag.setArguments(bundle);
                frag.setTargetFragment(FragmentAddReturnOrder.this, Constants.ORDEREXCEPTION_CODE);
                ((OrdersListActivity) getActivity()).replaceFragment(frag, true);
            }
        });

        confirmReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // hasInvalidField returns true on a failing field, so the order is sent only on
                // false.
                if (!hasInvalidField()) {
                updateReturnOrderToServer();
                }

            }
        });

        // checkPermissions only opens a dialog or a permission prompt. The slot assignment just
        // after it still happens before any photo can arrive, because the photo comes back later
        // through onActivityResult.
        pic1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic1_iv;
                selected_trash = delete_pic1;
            }
        });

        pic2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic2_iv;
                selected_trash = delete_pic2;

            }
        });
        pic3_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic3_iv;
                selected_trash = delete_pic3;
            }
        });

        pic4_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic4_iv;
                selected_trash = delete_pic4;
            }
        });

        pic5_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic5_iv;
                selected_trash = delete_pic5;

            }
        });

        // Empties slot 1 by setting its path to "", which hasInvalidField treats as no photo. The
        // file already written to disk is left in place.
        delete_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pic1Path = "";
                selected_trash = delete_pic1;
                pic1_iv.setImageResource(R.drawable.camera_icon);
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                selected_trash.setVisibility(View.INVISIBLE);
            }
        });

        delete_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pic2Path = "";
                selected_trash = delete_pic2;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic2_iv.setImageResource(R.drawable.camera_icon);
                selected_trash.setVisibility(View.INVISIBLE);
            }
        });
        delete_pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pic3Path = "";
                selected_trash = delete_pic3;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic3_iv.setImageResource(R.drawable.camera_icon);
                selected_trash.setVisibility(View.INVISIBLE);
            }
        });

        delete_pic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pic4Path = "";
                selected_trash = delete_pic4;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic4_iv.setImageResource(R.drawable.camera_icon);
                selected_trash.setVisibility(View.INVISIBLE);
            }
        });

        delete_pic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pic5Path = "";
                selected_trash = delete_pic5;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic5_iv.setImageResource(R.drawable.camera_icon);
                selected_trash.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Returns true and shows a toast for the first failing check, in this order: client, customer,
     * address, piece count present, piece count at least 1, notes, and at least one photo. Notes
     * are not trimmed, so whitespace-only notes pass.
     */
    private boolean hasInvalidField() {
        // -1 stays when parsing fails. For example, "abc" or "99999999999" (over int range)
        // throws, is caught, and leaves -1, as does "0" by failing the < 1 check; all of these
        // show "valid piece count", while "3" passes.
        int pieceCount = -1;
        if (!TextUtils.isEmpty(etxtPieceCount.getText().toString().trim())) {
            try {
                pieceCount = Integer.parseInt(etxtPieceCount.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(clientId)) {
            GstiUtil.showToast(getActivity(), "Please enter Return to");
            return true;
        } else if (TextUtils.isEmpty(customerId)) {
            GstiUtil.showToast(getActivity(), "Please enter From");
            return true;
        } else if (TextUtils.isEmpty(customerAddressId)) {
            GstiUtil.showToast(getActivity(), "Please enter Address");
            return true;
        } else if (TextUtils.isEmpty(etxtPieceCount.getText().toString().trim())) {
            GstiUtil.showToast(getActivity(), "Please enter piece count");
            return true;
        } else if (pieceCount < 1) {
            GstiUtil.showToast(getActivity(), "Please enter valid piece count");
            return true;
        } else if (TextUtils.isEmpty(etxtOrderNotes.getText().toString())) {
            GstiUtil.showToast(getActivity(), "Please enter Notes");
            return true;
        } else if ((TextUtils.isEmpty(pic1Path) && TextUtils.isEmpty(pic2Path) && TextUtils.isEmpty(pic3Path) && TextUtils.isEmpty(pic4Path)
                        && TextUtils.isEmpty(pic5Path))
        ) {
            GstiUtil.showToast(getActivity(), "Please add at least one picture");
            return true;
        }
        return false;
    }

    /**
     * Called by the host after the session is renewed; renewResult is ignored and the same form is
     * posted again.
     */
    @Override
    public void onRenewComplete(String renewResult) {
        updateReturnOrderToServer();
    }

    /**
     * Builds and posts the return order from the current form. It assumes hasInvalidField has
     * passed, since the piece count is parsed again here without a guard and a non-number would
     * throw.
     */
    private void updateReturnOrderToServer() {
        showProgressDialog(getActivity(), (getResources().getString(R.string.loading)));
        // Index is slot number minus one, and empty slots stay null. Example: photos in slots 1
        // and 3 give [p1, null, p3, null, null].
        ReturnOrderObjectUpdateModel.Orders.Pictures[] pictures = new ReturnOrderObjectUpdateModel.Orders.Pictures[5];

        // Only this object's original order number is used later, as the key for deleting the
        // local return record on success. Its exception id "0" is not what the server receives.
        ReturnOrderUpdateModel updateModel = new ReturnOrderUpdateModel();
        updateModel.setClientId(clientId);
        updateModel.setCustomerId(customerId);
        updateModel.setCustomerAddressId(customerAddressId);
        updateModel.setOriginalOrderNumber(etxtInvoice.getText().toString());
        updateModel.setNotes(etxtOrderNotes.getText().toString());
        updateModel.setPieceCount(Integer.parseInt(etxtPieceCount.getText().toString().trim()));
        updateModel.setDeliveryExemptionId("0");
        updateModel.setQrCode(qrCode);
        updateModel.setPackageName(packageNumber);
        updateModel.setInvoiceNumber("");

        // Each non-empty photo path goes to the host's upload before the request. The request
        // itself carries only the file names, with an empty S3 reference id.
        if (!TextUtils.isEmpty(pic1Path))
            ((OrdersListActivity) getActivity()).beginUpload(pic1Path);
        if (!TextUtils.isEmpty(pic2Path))
            ((OrdersListActivity) getActivity()).beginUpload(pic2Path);
        if (!TextUtils.isEmpty(pic3Path))
            ((OrdersListActivity) getActivity()).beginUpload(pic3Path);
        if (!TextUtils.isEmpty(pic4Path))
            ((OrdersListActivity) getActivity()).beginUpload(pic4Path);
        if (!TextUtils.isEmpty(pic5Path))
            ((OrdersListActivity) getActivity()).beginUpload(pic5Path);

        if (!TextUtils.isEmpty(pic1Path)) {
            ReturnOrderObjectUpdateModel.Orders.Pictures picturesObj = new ReturnOrderObjectUpdateModel.Orders.Pictures();
            picturesObj.setPicture(getFileName(pic1Path));
            picturesObj.setAmazonS3ImageReferenceId("");
            pictures[0] = picturesObj;
        }
        if (!TextUtils.isEmpty(pic2Path)) {
            ReturnOrderObjectUpdateModel.Orders.Pictures picturesObj = new ReturnOrderObjectUpdateModel.Orders.Pictures();
            picturesObj.setPicture(getFileName(pic2Path));
            picturesObj.setAmazonS3ImageReferenceId("");
            pictures[1] = picturesObj;
        }
        if (!TextUtils.isEmpty(pic3Path)) {
            ReturnOrderObjectUpdateModel.Orders.Pictures picturesObj = new ReturnOrderObjectUpdateModel.Orders.Pictures();
            picturesObj.setPicture(getFileName(pic3Path));
            picturesObj.setAmazonS3ImageReferenceId("");
            pictures[2] = picturesObj;
        }
        if (!TextUtils.isEmpty(pic4Path)) {
            ReturnOrderObjectUpdateModel.Orders.Pictures picturesObj = new ReturnOrderObjectUpdateModel.Orders.Pictures();
            picturesObj.setPicture(getFileName(pic4Path));
            picturesObj.setAmazonS3ImageReferenceId("");
            pictures[3] = picturesObj;
        }
        if (!TextUtils.isEmpty(pic5Path)) {
            ReturnOrderObjectUpdateModel.Orders.Pictures picturesObj = new ReturnOrderObjectUpdateModel.Orders.Pictures();
            picturesObj.setPicture(getFileName(pic5Path));
            picturesObj.setAmazonS3ImageReferenceId("");
            pictures[4] = picturesObj;
        }


        ReturnOrderObjectUpdateModel updateModelRequest = new ReturnOrderObjectUpdateModel();
        ReturnOrderObjectUpdateModel.Orders[] orders = new ReturnOrderObjectUpdateModel.Orders[1];

        // The route run id comes from the login result saved as JSON in preferences under
        // "login_result".
        LoginResult loginResult = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class);

        ReturnOrderObjectUpdateModel.Orders jsonObj = new ReturnOrderObjectUpdateModel.Orders();
        jsonObj.setClientId(clientId);
        jsonObj.setCustomerId(customerId);
        jsonObj.setCustomerAddressId(customerAddressId);
        jsonObj.setOriginalOrderNumber(etxtInvoice.getText().toString());
        jsonObj.setNotes(etxtOrderNotes.getText().toString());
        jsonObj.setPieceCount(Integer.parseInt(etxtPieceCount.getText().toString().trim()));
        // The posted object takes its exception id from the spinner selection, not the fixed "0"
        // above.
        jsonObj.setDeliveryExemptionId(getExceptionId());
        jsonObj.setQrCode(qrCode);
        jsonObj.setPackageName(packageNumber);
        jsonObj.setInvoiceNumber("");
        jsonObj.setRouteRunId(loginResult.getRouteRunId());
        // Assigns the whole array, null gaps included, once for each filled slot. The net effect
        // is that pictures are set when at least one slot has a photo.
        for (int i = 0; i < 5; i++) {
            if (pictures[i] != null) {
                jsonObj.setPictures(pictures);
            }
        }
        orders[0] = jsonObj;
        updateModelRequest.setOrders(orders);
        Log.e("return ORDER", new Gson().toJson(jsonObj));
        // Only jsonObj is posted; the wrapping updateModelRequest is not sent.
        apiInterface.updateReturnOrders(jsonObj).enqueue(new Callback<UpdateOrderResponseModel>() {
            @Override
            public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // On 200 with isSuccessful 1, a first status of "false" shows the server message;
                // otherwise the local return record is removed and the success dialog shows the
                // returned invoice number. With isSuccessful not 1, the message is shown only if
                // present. A 401 asks the host to renew, which later calls onRenewComplete.
                if (response.code() == 200) {
                    UpdateOrderResponseModel responseModel = response.body();
                    if (responseModel.getIsSuccessful() == 1) {
                        if (responseModel.getOrdersStatus()[0].getStatus().equalsIgnoreCase("false")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(responseModel.getOrdersStatus()[0].getMessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            ((OrdersListActivity) getActivity()).db.deleteReturnOrdersTable(updateModel.getOriginalOrderNumber());
                            showReturnsDialog(responseModel.getOrdersStatus()[0].getInvoiceNumber());
                        }
                    } else if (responseModel.getOrdersStatus()[0].getMessage() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(responseModel.getOrdersStatus()[0].getMessage());
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                //re-login
                else if (response.code() == 401) {//session expired need to login
                    ((OrdersListActivity) getActivity()).reNewService(FragmentAddReturnOrder.this, "");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Unable to create return order please try again later");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }

            @Override
            public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                System.out.println("failed");
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Exception came during create return order please try again later");
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Sends just the last path segment. Example: ".../DCIM/INV9_3_t_rtrnimg_2.jpg" gives
     * "INV9_3_t_rtrnimg_2.jpg", and an empty path gives "".
     */
    private String getFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            File pictureFile = new File(path);
            return pictureFile.getName();
        } else {
            return "";
        }
    }

    /**
     * Captures the invoice text now, because it becomes the prefix of the photo file name. Below
     * Android M, permissions are granted at install, so the photo dialog opens directly.
     */
    private void checkPermissions() {
        savedInvoice = etxtInvoice.getText().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (hasPermissions()) {
                selectImage();
            } else {
                requestPermission();
            }
        } else {
            selectImage();
        }
    }


    /**
     * Camera and read-storage are needed on every version. Up to Android Q (API 29), write-storage
     * is needed as well, since photos are written to the public DCIM folder.
     */
    private boolean hasPermissions() {
        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            int result3 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED
                    && result3 == PackageManager.PERMISSION_GRANTED;
        }
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests camera, plus write-storage up to Android Q. The answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        String writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String camera = Manifest.permission.CAMERA;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            requestPermissions(new String[]{camera, writeExternalStorage}, PERMISSION_REQUEST_CODE);
        else requestPermissions(new String[]{camera}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Up to Android Q, both grants are required: index 0 is camera and index 1 is write-storage,
     * in the order requested. Later versions need only camera. A denial only logs, so the tapped
     * slot stays targeted but nothing opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // perform action when allowed permission success
                        selectImage();
                    } else {
                        Log.e("TAG", "Permission Denied, You cannot use local drive .");
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // perform action when allowed permission success
                        selectImage();
                    } else {
                        Log.e("TAG", "Permission Denied, You cannot use camera app.");
                    }
                }
                break;
        }
    }

    /**
     * Offers "Take Photo" and "Cancel"; taking a photo launches the camera with CAMERA_REQUEST.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Log.e(TAG, "Take photo");
                    // The temp name is fixed, so each capture reuses the same file in the public
                    // DCIM folder.
                    tempFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "temp.jpg");
                    try {
                        tempFilePath.createNewFile();
                    } catch (IOException e) {
                        Log.e("return", e.getMessage());
                    }
                    Uri fileUri;
                    // Above Android M, a FileProvider content URI is used with authority
                    // "<package>.provider". getUriForFile throws if no provider is configured for
                    // that authority and path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempFilePath);
                    } else {
                        fileUri = Uri.fromFile(tempFilePath);
                    }

                    Log.e(TAG, "file uri " + fileUri);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full-size image to the temp file
                    // rather than returning only a small bitmap in the intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (items[item].equals("Choose from Library")) {
                    //ON CLICK LIBRARY
                    Log.i("MakeMachine", "startCameraActivity()");

                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ReturnOrder" + savedInvoice + "_" + System.currentTimeMillis() + ".jpg");
                    Uri outputFileUri = Uri.fromFile(file);

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_PICTURE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles photo results and the notes screen result. For a result that is not OK after a
     * camera request, the temp file is deleted and the slot is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult code " + resultCode);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == GALLERY_PICTURE) {
                Bitmap bitmap = null;
                if (data != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                selectedImg_iv.setImageBitmap(bitmap);
                selectedImg_iv.setTag(bitmap);
                previewImg_iv.setImageBitmap(bitmap);
                selected_trash.setVisibility(View.VISIBLE);
                try {

                    String path = getPath(data.getData());
                    File f = new File(path);
                    String parentPath = f.getParent();
                    String imageName = f.getName();
                    File from = new File(parentPath, imageName);
                    String newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_1.jpg";
                    if (selectedImg_iv == pic2_iv) {
                        newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_2.jpg";
                    } else if (selectedImg_iv == pic3_iv) {
                        newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_3.jpg";
                    } else if (selectedImg_iv == pic4_iv) {
                        newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_4.jpg";
                    } else if (selectedImg_iv == pic5_iv) {
                        newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_5.jpg";
                    }
                    File to = new File(f.getParent(), newImageName);
                    if (from.exists())
                        from.renameTo(to);

                    if(selectedImg_iv == pic1_iv) {
                        pic1Path = to.getPath();
                    }
                    else if(selectedImg_iv == pic2_iv) {
                        pic2Path = to.getPath();
                    }
                    else if(selectedImg_iv == pic3_iv) {
                        pic3Path = to.getPath();
                    }
                    else if(selectedImg_iv == pic4_iv) {
                        pic4Path = to.getPath();
                    }
                    else if(selectedImg_iv == pic5_iv) {
                        pic5Path = to.getPath();
                    }
                } catch (URISyntaxException e) {
                }
            } else if (requestCode == CAMERA_REQUEST && tempFilePath != null) {
                Bitmap image = null;
                Log.e(TAG, "got image from camera ");
                image = BitmapFactory.decodeFile(tempFilePath.getAbsolutePath());
                // A file the camera left without a picture decodes to null: the slot stays as it was.
                if (image == null) {
                    return;
                }
                try {
                    image = checkRotationOfImage(image, tempFilePath.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // save the image to disk as the camera isn't doing it for us
                ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                // When rotateImage has already re-saved the temp file at quality 70, the bitmap is
                // stored at 100 to avoid a second lossy step. An unrotated bitmap is stored at 70.
                if(isImageRotated) {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                }
                else {
                    image.compress(Bitmap.CompressFormat.JPEG, 70, ostream);
                }


                // Name pattern is <invoice>_3_<time>_rtrnimg_<slot>.jpg. Slot 1 is the default,
                // overridden for slots 2–5. Example: invoice "INV9" in slot 3 gives
                // "INV9_3_<time>_rtrnimg_3.jpg"; a new return, with invoice "", gives
                // "_3_<time>_rtrnimg_3.jpg".
                String newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_1.jpg";
                if (selectedImg_iv == pic2_iv) {
                    newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_2.jpg";
                } else if (selectedImg_iv == pic3_iv) {
                    newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_3.jpg";
                } else if (selectedImg_iv == pic4_iv) {
                    newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_4.jpg";
                } else if (selectedImg_iv == pic5_iv) {
                    newImageName = savedInvoice + "_3_" + GstiUtil.getDateTimeForImage() + "_rtrnimg_5.jpg";
                }
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), newImageName);
                Log.e(TAG, "new Image path " + file.getPath());
                try {
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(ostream.toByteArray());
                    fos.close();
                    Log.e(TAG, "deleted temp file " + tempFilePath.getPath());
                    // The temp file is deleted only after the new file has been fully written. If
                    // writing throws, the temp file is kept and the slot is left as it was.
                    tempFilePath.delete();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                selectedImg_iv.setTag(image);
                selectedImg_iv.setImageBitmap(image);
                previewImg_iv.setImageBitmap(image);
                selected_trash.setVisibility(View.VISIBLE);

                // A retake replaces the slot's path; the earlier file stays on disk.
                if(selectedImg_iv == pic1_iv) {
                    pic1Path = file.getPath();
                }
                else if(selectedImg_iv == pic2_iv) {
                    pic2Path = file.getPath();
                }
                else if(selectedImg_iv == pic3_iv) {
                    pic3Path = file.getPath();
                }
                else if(selectedImg_iv == pic4_iv) {
                    pic4Path = file.getPath();
                }
                else if(selectedImg_iv == pic5_iv) {
                    pic5Path = file.getPath();
                }
            } else if (requestCode == Constants.ORDEREXCEPTION_CODE) {
                savedNotes = data.getExtras().getString(Constants.SAVED_NOTES);
            }
        } else {
            try {
                // If no photo was started, tempFilePath is null; the exception this raises is
                // caught, so a cancelled non-camera result is harmless.
                if (requestCode == CAMERA_REQUEST && tempFilePath.exists()) tempFilePath.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a picked URI to a file path, or null. External-storage document
     * "primary:Pictures/a.jpg" maps to the DCIM folder plus "/Pictures/a.jpg". Media document
     * "image:42" queries image media with _id=42. Downloads need a numeric id, and a non-numeric
     * one throws NumberFormatException. Content URIs read the DATA column, and any query error or
     * empty result gives null; file URIs return their path.
     */
    private String getPath(Uri uri) throws URISyntaxException {
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to
        // deal with different Uris.
        if (needToCheckUri && DocumentsContract.isDocumentUri(getActivity(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Document-provider checks by URI authority, used by getPath to choose how a document id is
     * read.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * On success, offers to continue. "Yes" opens the QR scanner with the fixed event id and the
     * saved driver id. "No" goes to the dashboard as a new cleared task. Both first clear the
     * host's fragments and finish it.
     */
    private void showReturnsDialog(String invoiceNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Return order created successfully with invoice number: " + invoiceNumber + getActivity().getResources().getString(R.string.dialog_return));
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        LoginResult loginResult = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class);
                        Intent intent = new Intent(getActivity(), QrCodeScanActivity.class);
                        intent.putExtra("eventId", "12");
                        intent.putExtra("driverId", loginResult.getDriverId());
                        startActivity(intent);
                        ((OrdersListActivity) getActivity()).removeAllFragments();
                        getActivity().finish();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ((OrdersListActivity) getActivity()).removeAllFragments();
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Rebuilds the API service and shows the progress dialog, which also blocks further lookups.
     * On 200, the list fills the client adapter and opens the drop-down, and a non-empty list
     * stops repeat lookups until needToCallService is re-armed. Other codes toast the code and
     * body; failures only dismiss the dialog.
     */
    private void makeApiCallForGetClientName(String clientName) {

        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.getClientNameList(clientName).enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing()) myDialog.dismiss();
                if (response.code() == 200) {
                    autoSuggestAdapterClient.setData(response.body());
                    autoSuggestAdapterClient.notifyDataSetChanged();
                    if (autoSuggestAdapterClient.getCount()>0) {
                        needToCallService = false;
                    }
                    autoCompleteTextViewClient.showDropDown();
                } else {
                    Toast.makeText(getActivity(), "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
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
     * Same flow as the client lookup, but customers are filtered by the chosen clientId and fill
     * the customer adapter.
     */
    private void makeApiCallForGetCustomerNameUsingClientId(String customerName, String clientId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.getCustomerNameList(clientId, customerName).enqueue(new Callback<List<CommonModel>>() {
            @Override
            public void onResponse(Call<List<CommonModel>> call, Response<List<CommonModel>> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (response.code() == 200) {
                    autoSuggestAdapterCustomer.setData(response.body());
                    autoSuggestAdapterCustomer.notifyDataSetChanged();
                    if (autoSuggestAdapterCustomer.getCount()>0) {
                        needToCallService = false;
                    }
                    autoCompleteTextViewCustomer.showDropDown();
                } else {
                    Toast.makeText(getActivity(), "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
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
     * Fetches the single address for a client/customer pair. A 200 with a body fills the address
     * field and customerAddressId; other codes toast the code and body.
     */
    private void getCustomerAddressByClientIdAndCustomerId(String clientId, String customerId) {
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.getCustomerAddressByClientAndCustomerId(clientId, customerId).enqueue(new Callback<AddressApiModel>() {
            @Override
            public void onResponse(Call<AddressApiModel> call, Response<AddressApiModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (response.code() == 200) {
                    if (response.body() != null) {
                        setDataOnScreen(response.body());
                    }
                } else {
                    Toast.makeText(getActivity(), "status code " + response.code() + String.valueOf(response.body()), Toast.LENGTH_SHORT).show();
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
     * Sets customerAddressId, which hasInvalidField requires, and builds the address text.
     * Example: line1 "12 Main St", line2 null, city "Springfield", zip "62701" gives "12 Main
     * St,\nSpringfield,\n62701". A null line2 still adds the line break.
     */
    public void setDataOnScreen(AddressApiModel model) {
        customerAddressId = model.getCustomerAddressId();
        String addressText = (model.getAddressLine1() == null ? "" : model.getAddressLine1() + ",") +
                (model.getAddressLine2() == null ? "\n" : model.getAddressLine2() + ",\n") +
                (model.getCity() == null ? "" : model.getCity() + ",\n") + (model.getZipCode() == null ? "" : model.getZipCode());
        etxtCustomerAddress.setText(addressText);
    }

    /**
     * Compares the spinner text case-insensitively with the known exception labels; an unmatched
     * text gives "0".
     */
    public String getExceptionId() {
        String selectedString = spinnerDeliveryException.getSelectedItem().toString();
        String ExceptionId = "0";
        if (selectedString.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_DAMAGED)) {
            ExceptionId = Constants.DELIVERY_EXCEPTION_DAMAGED_ID;
        } else if (selectedString.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_PARTIAL)) {
            ExceptionId = Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY;
        } else if (selectedString.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)) {
            ExceptionId = Constants.DELIVERY_EXCEPTION_CANCEL_ORDER_ID;
        } else if (selectedString.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_WRONG_PART)) {
            ExceptionId = Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID;
        } else if (selectedString.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_OTHER)) {
            ExceptionId = Constants.DELIVERY_EXCEPTION_OTHER_ID;
        }
        return ExceptionId;
    }



    /**
     * Reset at the start of each checkRotationOfImage call. It is true only when rotateImage has
     * re-saved the file, and onActivityResult reads it to pick the JPEG quality.
     */
    boolean isImageRotated = false;
    /**
     * Reads the EXIF orientation from the file. 90, 180 and 270 are rotated by that many degrees;
     * normal, undefined and any other value, such as mirrored ones, return the bitmap unchanged.
     * An EXIF read error throws, and the caller then keeps the unrotated image.
     */
    public Bitmap checkRotationOfImage(Bitmap bitmap, String filePath) throws IOException {
        Log.e(TAG, "checkRotation Called");
        Bitmap rotatedBitmap;
        isImageRotated = false;
        ExifInterface ei = new ExifInterface(filePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Log.e(TAG, "orientation value " + orientation);
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                Log.e(TAG, "rotate 90 ");
                rotatedBitmap = rotateImage(bitmap, 90, filePath);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                Log.e(TAG, "rotate 180 ");
                rotatedBitmap = rotateImage(bitmap, 180, filePath);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                Log.e(TAG, "rotate 270");
                rotatedBitmap = rotateImage(bitmap, 270, filePath);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
                Log.e(TAG, "rotate normal ");
                rotatedBitmap = bitmap;
                break;
            default:
                Log.e(TAG, "rotate default ");
                rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }

    /**
     * Returns a rotated copy, filtered while rotating; for example, 4000×3000 at 90° becomes
     * 3000×4000. It also overwrites filePath with that copy at quality 70. If the write fails, the
     * rotated bitmap is still returned but isImageRotated stays false.
     */
    public Bitmap rotateImage(Bitmap bitmap, float angle, String filePath) {
        Log.e(TAG, "rotateImage called");
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap_new = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap_new.compress(Bitmap.CompressFormat.JPEG, 70, out);

            out.flush();
            out.close();
            isImageRotated = true;
            Log.e(TAG, "rotate done ");
        }
        catch (FileNotFoundException fe) {
            fe.printStackTrace();
            Log.e(TAG, "rotate failed ");
        }
        catch (IOException ie) {
            Log.e(TAG, "rotate IO failed ");
            ie.printStackTrace();
        }
        return bitmap_new;
    }
}
