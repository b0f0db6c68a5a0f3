/*
 * Reads 2D codes from the camera, or package names typed by the user, sends each with the current
 * event id to the transaction API, and reacts to the reply according to that event. onCreate reads
 * eventId and driverId from the launching intent and wires the decoder and the search button. Both
 * skip values already in qrcodeScannedList and otherwise call getOrderDetailsByScanId or
 * getOrderDetailsByPackageName. Those two share one reply flow that updates orderIdList,
 * orderNumberList, the package counters and the local orders table. The flow then shows a dialog,
 * reveals Complete, or leaves through nextActivity or a direct intent. onResume starts the preview
 * and refreshes the local orders table from the driver's order list, and onPause releases the
 * camera again.
 */
package com.dravatra.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.dravatra.R;
import com.dravatra.audio.SoundPoolManager;
import com.dravatra.base.BaseActivity;
import com.dravatra.base.GSTIApplication;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersListModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.PackageNameModelApi;
import com.dravatra.model.QrCodeScanModelApi;
import com.dravatra.model.QrCodeScanRetunrOrder;
import com.dravatra.model.QrScanResponseApi;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.gson.Gson;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members inherited through BaseActivity: apiInterface, myDialog, db, imgBack,
 * showProgressDialog, showSettings and logOutService.
 */
public class QrCodeScanActivity extends BaseActivity {
    CodeScannerView scannerView;
    Button btnComplete;
    /**
     * Created in onCreate; the preview is started in onResume, in scanStart and after a duplicate
     * scan, and the camera is released in onPause.
     */
    private CodeScanner mCodeScanner;
    /**
     * Ids of orders accepted in this session, in the order they were accepted; orderNumberList
     * holds the matching order numbers at the same positions. Its size decides whether
     * nextActivity sends single-order extras, and its last entry is the order a mismatched scan
     * falls back to.
     */
    List<String> orderIdList;
    List<String> orderNumberList;
    /**
     * QR texts and typed package names recorded by the reply branches. Both input paths check it
     * before calling the API, so a repeated value is refused with a toast. Values are only ever
     * added, so the list grows for the life of the screen.
     */
    List<String> qrcodeScannedList;
    /**
     * Numeric id from the launching intent, compared as a string throughout and parsed to int only
     * for the request body. It must be present, because onCreate calls equalsIgnoreCase on it
     * straight away.
     */
    String eventId;
    LinearLayout icCamera;
    /**
     * Group number of the order in the latest reply. It is cleared to an empty string at the start
     * of each lookup and sent as the group_number extra.
     */
    String orderGroupNumber;
    /**
     * Group number of the order last accepted by a counting branch. It is copied back into
     * orderGroupNumber when a scan belongs to a different order, so navigation still refers to the
     * earlier order.
     */
    String lastGroupNumber;
    /**
     * Id and number of the first order in the latest reply. orderId becomes NA when that order
     * cannot be read, and it is reset to the last accepted order when a scan belongs to another
     * order.
     */
    String orderId, orderNumber;
    /**
     * Progress for the current order. scannedPackageCount is the server's picked-up or delivered
     * count, and totalPackageCount is the smallest relevant count. When scanned reaches total, the
     * screen moves on through nextActivity; the difference between them is the number shown in the
     * remaining-packages dialog.
     */
    int scannedPackageCount = 0, totalPackageCount = 0;
    /**
     * Set true by a Confirmed reply and false by a counting reply. When it is true, nextActivity
     * for event 1 opens the list without pickup extras.
     */
    boolean newOrder = false;
    String driverId;
    /**
     * Client and customer of the latest order, or of the last accepted order after a mismatched
     * event-2 scan. They are sent with the single-order delivery extras.
     */
    String clientId, customerId;
    /**
     * Return scans grouped by original order number; only saveReturnOrderResponse writes to it.
     */
    Map<String, QrCodeScanRetunrOrder> returnOrderMapList;
    EditText editPackageName;
    Button btnSearchByPackageName;

    /**
     * Reads eventId and driverId from the intent, creates the session lists, binds the views and
     * sets up both input paths. Nothing is scanned until onResume starts the preview.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        orderIdList = new ArrayList<>();
        orderNumberList = new ArrayList<>();
        qrcodeScannedList = new ArrayList<>();
        returnOrderMapList = new HashMap<>();
        eventId = getIntent().getStringExtra("eventId");
        driverId = getIntent().getStringExtra("driverId");

        // For event 11 the lists start with the order passed by the caller, and lastGroupNumber
        // starts with that order's group, so it is the session's first accepted order.
        if (eventId.equalsIgnoreCase("11")) {
            orderIdList.add(getIntent().getStringExtra("orderId"));
            orderNumberList.add(getIntent().getStringExtra("orderNumber"));
            lastGroupNumber = getIntent().getStringExtra("groupNumber");
        }
        // Obtains the shared SoundPoolManager with this activity as context before any scan result
        // needs to play a tone.
        SoundPoolManager.getInstance(this);
        showSettings(false, "QR Code Scanner", false, false);
        scannerView = findViewById(R.id.scanner_view);
        // Neutral frame colour. playBeepSound later recolours the frame to show a result, and
        // showAndHideControl restores this colour.
        scannerView.setFrameColor(this.getResources().getColor(R.color.black_new));
        btnComplete = findViewById(R.id.btnComplete);
        icCamera = findViewById(R.id.imageQrScan);
        btnSearchByPackageName = findViewById(R.id.btn_search_by_package);
        editPackageName = findViewById(R.id.edit_package_name);

        mCodeScanner = new CodeScanner(this, scannerView);
        // Only two-dimensional formats are decoded, and autofocus is off.
        mCodeScanner.setFormats(CodeScanner.TWO_DIMENSIONAL_FORMATS);
        mCodeScanner.setAutoFocusEnabled(false);
        // The decoder callback moves its work onto the main thread with runOnUiThread, because
        // that work shows toasts and starts network calls whose replies update views.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                QrCodeScanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A duplicate is refused locally and the preview is restarted so the
                        // driver can keep scanning. A new code goes to the API and the preview is
                        // not restarted here; scanStart does that.
                        if (!qrcodeScannedList.contains(result.getText())) {
                            // Call QR scan API
                            getOrderDetailsByScanId(result.getText());
                        } else {
                            Toast.makeText(QrCodeScanActivity.this, "This QR Code already verified.", Toast.LENGTH_LONG).show();
                            mCodeScanner.startPreview();
                        }
                    }
                });
            }
        });

        // Manual fallback. The trimmed text is checked against the same list as scanned codes, so
        // a package name and a QR text with the same value count as one. Blank input only shows a
        // toast.
        btnSearchByPackageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = editPackageName.getText().toString().trim();
                if (!packageName.isEmpty()) {
                    if (!qrcodeScannedList.contains(packageName)) {
                        // Call package name lookup API
                        getOrderDetailsByPackageName(packageName);
                    } else {
                        Toast.makeText(QrCodeScanActivity.this, "This package name already verified.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(QrCodeScanActivity.this, "Please enter order number", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Each time the screen comes to the front, the preview restarts, Complete and the camera icon
     * are hidden, and the local orders table is refreshed. The URL is the saved base URL plus
     * /api/driver/{id}/orders, where the id comes from the saved login_result, not from the
     * driverId extra, so a saved login is required. Passing false keeps the refresh silent: no
     * progress dialog and no navigation.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
        showAndHideControl(true, true);

        Gson gson = new Gson();
        LoginResult loginResult = gson.fromJson(GstiUtil.getSavedPreferences(this, "login_result"), LoginResult.class);
        String url = GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Base_Url") +
                "/api/driver/" + loginResult.getDriverId() + "/orders";
        getOrdersList(url, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera when the screen leaves the front; onResume starts the preview again.
        mCodeScanner.releaseResources();
    }

    /**
     * status picks success or failure, and scanner decides whether the frame is recoloured. On
     * failure the camera icon is also shown and the phone vibrates, so a new scan can be started.
     * The tone is requested from SoundPoolManager in every case, and its exceptions are caught so
     * a sound problem cannot break reply handling. Both colour constants must be strings that
     * Color.parseColor accepts.
     */
    public void playBeepSound(final boolean status, boolean scanner) {
        if (scanner) {
            if (status) {
                scannerView.setFrameColor(Color.parseColor(Constants.successColor));

            } else {
                scannerView.setFrameColor(Color.parseColor(Constants.failureColor));
                icCamera.setVisibility(View.VISIBLE);
                vibratePhoneOnError();
            }
        }
        LogUtil.e("Color", "success " + Constants.successColor + " fail " + Constants.failureColor);

        try {
            SoundPoolManager.getInstance(QrCodeScanActivity.this).playRinging(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates once for 500 ms. API 26 and up use a one-shot VibrationEffect at default amplitude;
     * older devices use the plain duration overload.
     */
    public void vibratePhoneOnError() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } 
        else {
            vibrator.vibrate(500); 
        }
    }

    /**
     * Takes a View so it can act as a click handler; it only hands over to nextActivity.
     */
    public void completeScan(View view) {
        nextActivity();
    }

    /**
     * Leaves the screen according to eventId. Single-order extras are added only when exactly one
     * order was accepted; with two or more, the order list opens without them. Example: event 1
     * with orderIdList [A] and newOrder false sends pickup, group_number and order id extras; with
     * newOrder true it sends none. Return events 3 and 12 stay here, and ids with no branch do
     * nothing.
     */
    public void nextActivity() {
        if (eventId.equalsIgnoreCase("1")) {
            Intent pickupIntent = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
            if (orderIdList.size() == 1) {
                if (!newOrder) {
                    pickupIntent.putExtra("pickup", true);
                    pickupIntent.putExtra("group_number", orderGroupNumber);
                    pickupIntent.putExtra(Constants.ORDER_ID, orderId);
                }
            }
            startActivity(pickupIntent);
            finish();
        } else if (eventId.equalsIgnoreCase("2")) {
            Intent deliveryIntent = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
            if (orderIdList.size() == 1) {
                deliveryIntent.putExtra("delivery", true);
                deliveryIntent.putExtra(Constants.ORDER_ID, orderId);
                deliveryIntent.putExtra(Constants.CLIENT_ID, clientId);
                deliveryIntent.putExtra(Constants.CUSTOMERID, customerId);
            }
            startActivity(deliveryIntent);
            finish();

        } else if (eventId.equalsIgnoreCase("3") || eventId.equalsIgnoreCase("12")) {
            // Return events stay on this screen
        } else if (eventId.equalsIgnoreCase("4")) {
            Intent orderIntent = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
            orderIntent.putExtra(Constants.ORDER_ID, orderId);
            orderIntent.putExtra("qr_code", true);
            startActivity(orderIntent);
            finish();
        } else if (eventId.equalsIgnoreCase("5")) {
            Intent orderIntent = new Intent(QrCodeScanActivity.this, FeatureNotImplementedActivity.class);
            startActivity(orderIntent);
            finish();
        } else if (eventId.equalsIgnoreCase("6")) {
            Intent orderIntent = new Intent(QrCodeScanActivity.this, FeatureNotImplementedActivity.class);
            startActivity(orderIntent);
            finish();
        } else if (eventId.equalsIgnoreCase("11") || eventId.equalsIgnoreCase("12")) {
            finish();
        }
    }

    /**
     * Restarts scanning after a result: the preview comes back on, the frame returns to neutral,
     * and Complete and the camera icon are hidden.
     */
    public void scanStart(View view) {
        mCodeScanner.startPreview();
        showAndHideControl(true, true);
    }

    /**
     * isHideControl true hides Complete, and false shows it. includeCamera also toggles the
     * camera icon, and when hiding it resets the frame to its neutral colour.
     */
    public void showAndHideControl(boolean isHideControl, boolean includeCamera) {
        // Showing leaves the frame colour as playBeepSound set it, so the result colour stays
        // visible next to Complete.
        if (isHideControl) {
            if (includeCamera) {
                scannerView.setFrameColor(this.getResources().getColor(R.color.black_new));
                icCamera.setVisibility(View.GONE);
            }
            btnComplete.setVisibility(View.GONE);
        } else {
            if (includeCamera) {
                icCamera.setVisibility(View.VISIBLE);
            }
            btnComplete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one scanned code with the event id to performByQrCode and handles the reply on the
     * main thread. Depending on eventId and the reply's statuses, the code may be recorded, the
     * order added to the session, package counts updated, a dialog shown or Complete revealed.
     * Non-return events then store the returned orders locally, and the screen may leave through
     * nextActivity or a direct intent.
     */
    public void getOrderDetailsByScanId(String qrcode) {
        // Cleared first so a reply without a readable order does not reuse the previous scan's
        // order and group.
        orderGroupNumber = "";
        orderId = "";
        orderNumber = "";
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(QrCodeScanActivity.this, getResources().getString(R.string.loading));
        QrCodeScanModelApi qrModelApi = new QrCodeScanModelApi();
        qrModelApi.setQrCode(qrcode);
        // The server receives 2 for event 11 and 3 for event 12; other ids are sent as they are.
        // Example: eventId 12 is parsed to 12 and sent as 3. A non-numeric eventId throws here.
        int apiEventId = Integer.parseInt(eventId);
        if (apiEventId == 11) {
            apiEventId = 2;
        }
        if (apiEventId == 12) {
            apiEventId = 3;
        }
        qrModelApi.setEventId(apiEventId);
        LogUtil.e("QrCodeResponse", qrModelApi.toString());
        apiInterface.performByQrCode(qrModelApi).enqueue(new Callback<QrScanResponseApi>() {
            @Override
            public void onResponse(@NonNull Call<QrScanResponseApi> call, @NonNull Response<QrScanResponseApi> response) {
                // Dismissed before any branch so no outcome leaves the loading dialog up.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                try {
                    // Success needs HTTP 200, a body, an orders array and a scannedOrderStatus
                    // other than Failed, compared without case. A null status throws and ends in
                    // the catch below with the failure tone.
                    if (response.code() == 200 && response.body() != null && response.body().getOrders() != null && !response.body().getScannedOrderStatus().equalsIgnoreCase("Failed")) {
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            Toast.makeText(QrCodeScanActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // For events 1, 2, 3 and 11 a successful reply shows Complete and the
                        // camera icon; later branches may hide Complete again.
                        if (eventId.equalsIgnoreCase("1") || eventId.equalsIgnoreCase("2") || eventId.equalsIgnoreCase("3") || eventId.equalsIgnoreCase("11")) {
                            showAndHideControl(false, true);
                        }
                        // Only the first order in the reply is used. If the array is empty, the
                        // catch sets orderId to NA and ordersData stays null, so the branches
                        // below that read ordersData throw into the outer catch.
                        OrdersModel ordersData = null;
                        try {
                            ordersData = response.body().getOrders()[0];
                            orderGroupNumber = ordersData.getGroupNumber() + "";
                            orderId = ordersData.getOrderID();
                            orderNumber = ordersData.getOrderNumber();
                            clientId = ordersData.getClientId();
                            customerId = ordersData.getCustomerID();
                        } catch (Exception e) {
                            orderId = "NA";
                        }
                        // Branches are tried top to bottom and only the first match runs. The
                        // counting branches apply only to events 1 and 2, so event 11 is handled
                        // by the first branch alone or by none.
                        if (eventId.equalsIgnoreCase("1") || eventId.equalsIgnoreCase("2") || eventId.equalsIgnoreCase("11")) {
                            // A freshly confirmed order only records the code as seen. It is not
                            // added to orderIdList, so the single-order pickup extras in
                            // nextActivity are not used.
                            if ("Order Confirmed Successfully".equalsIgnoreCase(response.body().getMessage()) && response.body().getScannedOrderStatus().equalsIgnoreCase("Confirmed")) {
                                newOrder = true;
                                qrcodeScannedList.add(qrcode);
                            } else if (eventId.equalsIgnoreCase("1") && ordersData.getOrderStatus().equalsIgnoreCase("Confirmed") && response.body().getScannedOrderStatus().equalsIgnoreCase("Confirmed")) {
                                newOrder = true;
                                // orderIdList and orderNumberList are always appended together,
                                // so their last elements describe the same order. The dialogs
                                // below read both by size() - 1 and rely on this pairing.
                                if (!orderIdList.contains(orderId)) {
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                }
                                qrcodeScannedList.add(qrcode);
                            } else if (eventId.equalsIgnoreCase("1") && ordersData.getOrderStatus().equalsIgnoreCase("Confirmed") && response.body().getScannedOrderStatus().equalsIgnoreCase("PickedUp")) {
                                newOrder = false;
                                if (orderIdList.isEmpty()) {
                                    // The target is the smaller of the confirmed and total package
                                    // counts. Example: 3 confirmed of 4 total gives 3, so once the
                                    // server reports 3 picked up, 3 >= 3 and nextActivity runs at
                                    // once.
                                    totalPackageCount = Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount());
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                    lastGroupNumber = orderGroupNumber;
                                    qrcodeScannedList.add(qrcode);
                                    scannedPackageCount = ordersData.getPickedUpPackagesCount();
                                    // Hides the inherited back control while counting is in
                                    // progress.
                                    imgBack.setVisibility(View.GONE);
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    }
                                } else if (orderIdList.contains(orderId)) {
                                    // Counts are taken from the server's figures on each reply
                                    // rather than incremented here.
                                    totalPackageCount = Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount());
                                    qrcodeScannedList.add(qrcode);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getPickedUpPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A code from a different order is not accepted. orderId and
                                    // orderGroupNumber go back to the last accepted order, so
                                    // Complete still finishes that order. The new code is not
                                    // recorded, so it can be scanned again later. Example: total 5
                                    // and scanned 2 gives "There are 3 packages" of the last
                                    // order's number.
                                    String lastOrderId = orderIdList.get(orderIdList.size() - 1);
                                    orderId = lastOrderId;
                                    orderGroupNumber = lastGroupNumber;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScanActivity.this);
                                    builder.setTitle("info");
                                    builder.setMessage("There are " + (totalPackageCount - scannedPackageCount) + " packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " yet to be scanned.Either scan them or tap Complete to Confirm Pickup with exemption.");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }

                            } else if (eventId.equalsIgnoreCase("2") && ordersData.getOrderStatus().equalsIgnoreCase("PickedUp")) {
                                newOrder = false;
                                if (orderIdList.isEmpty()) {
                                    totalPackageCount = Math.min(ordersData.getPickedUpPackagesCount(), Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount()));
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                    qrcodeScannedList.add(qrcode);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getDeliveredPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else if (orderIdList.contains(orderId)) {
                                    totalPackageCount = Math.min(ordersData.getPickedUpPackagesCount(), Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount()));
                                    qrcodeScannedList.add(qrcode);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getDeliveredPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else {
                                    String lastOrderId = orderIdList.get(orderIdList.size() - 1);
                                    orderId = lastOrderId;
                                    orderGroupNumber = lastGroupNumber;
                                    // Client and customer ids are reread from the local row of the
                                    // last accepted order, so the delivery extras match that order
                                    // and not the mismatched scan. This expects that row to exist
                                    // in the table.
                                    OrdersModel lastOrder = db.getOrderDetails(lastOrderId);
                                    clientId = lastOrder.getClientId();
                                    customerId = lastOrder.getCustomerID();

                                    AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScanActivity.this);
                                    builder.setTitle("info");
                                    String msg = "There are " + (totalPackageCount - scannedPackageCount) + " packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " yet to be scanned.\nPlease scan them.";
                                    // With a target of 0 the remaining count would read as 0 or
                                    // negative, so a plain request to scan the order's packages is
                                    // shown instead.
                                    if (totalPackageCount == 0)
                                        msg = "Please scan packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " to complete delivery.";

                                    builder.setMessage(msg);
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }

                            } else if (eventId.equalsIgnoreCase("2")) {
                                if (ordersData.getPackagesDeliveryStatus().equalsIgnoreCase(Constants.complete) && ordersData.getTotalPackagesCount() <= ordersData.getDeliveredPackagesCount()) {
                                    btnComplete.setVisibility(View.VISIBLE);
                                } else {
                                    btnComplete.setVisibility(View.GONE);
                                }
                            }
                        } else if (eventId.equalsIgnoreCase("3") || eventId.equalsIgnoreCase("12")) {
                            if (response.body().getScannedOrderStatus().equalsIgnoreCase("ReturnPickedup")) {
                                playBeepSound(true, true);
                                btnComplete.setVisibility(View.GONE);

                                Intent i = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
                                // With at least one order, the original order's number, client,
                                // customer and pickup address go along. With none, return_no_order
                                // is set and the original order is an empty string.
                                if (response.body().getOrders().length > 0) {
                                    i.putExtra("return", true);
                                    response.body().getReturnOrderInvoiceNumber();
                                    OrdersModel ordersModel = response.body().getOrders()[0];
                                    i.putExtra(Constants.RET_ORIGINAL_ORDER, ordersModel.getOrderNumber());
                                    i.putExtra(Constants.RET_PACKAGE_NUMBER, response.body().getPackageName());
                                    i.putExtra(Constants.RET_CLIENT_ID, ordersModel.getClientId());
                                    i.putExtra(Constants.RET_CLIENT_Name, ordersModel.getClientName());
                                    i.putExtra(Constants.RET_CUSTOMER_ID, ordersModel.getCustomerID());
                                    i.putExtra(Constants.RET_CUSTOMER_NAME, ordersModel.getCustomerName());
                                    i.putExtra(Constants.RET_CUSTOMER_ADDRESS_ID, ordersModel.getCustomerAddressId());
                                    // Null parts are dropped, but a missing second street line
                                    // still adds a line break. Example: street1 A, street2 null,
                                    // city C and zip Z give A,\nC,\nZ.
                                    String address = ((ordersModel.getPickupStreetAddress1() == null) ? "" : ordersModel.getPickupStreetAddress1() + ",") +
                                            ((ordersModel.getPickupStreetAddress2() == null) ? "\n" : ordersModel.getPickupStreetAddress2() + ",\n") +
                                            ((ordersModel.getPickupCity() == null) ? "" : ordersModel.getPickupCity() + ",\n") +
                                            ((ordersModel.getPickupZipCode() == null) ? "" : ordersModel.getPickupZipCode());

                                    i.putExtra(Constants.RET_CUSTOMER_ADDRESS, address);
                                } else {
                                    i.putExtra("return_no_order", true);
                                    i.putExtra(Constants.RET_ORIGINAL_ORDER, "");
                                }

                                // The scanned code itself travels as Constants.qrCode in both
                                // cases.
                                i.putExtra(Constants.qrCode, qrcode);
                                startActivity(i);
                                finish();
                            } else {
                                playBeepSound(false, true);
                                btnComplete.setVisibility(View.GONE);
                            }
                        }


                        // Return events skip the local table. For the others, the stored row of
                        // the response's order is deleted before the response's orders are
                        // inserted. Errors here are swallowed, and the success beep still plays.
                        if (!eventId.equalsIgnoreCase("3") && !eventId.equalsIgnoreCase("12")) {
                            try {
                                OrdersModel ordersModelFromDB = db.getOrderDetails(ordersData.getOrderID());
                                // A stored row counts as present only with a non-blank order id.
                                // insertOrdersList then writes every order of the reply with true
                                // as its second argument, where getOrdersList passes false.
                                if (ordersModelFromDB != null && ordersModelFromDB.getOrderID() != null && !ordersModelFromDB.getOrderID().trim().isEmpty()) {
                                    LogUtil.e("Order Status", "Order Id " + ordersData.getOrderID() + " exist");
                                    db.deleteFromOrdersTable(ordersData.getOrderID());
                                }
                                db.insertOrdersList(response.body().getOrders(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            playBeepSound(true, true);
                        }
                        // Event 4 does no counting: it opens the order list for the scanned order
                        // with its group number and closes this screen.
                        if (eventId.equalsIgnoreCase("4")) {
                            playBeepSound(true, true);
                            Intent i = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
                            i.putExtra("qr_code", true);
                            i.putExtra(Constants.ORDER_ID, orderId);
                            i.putExtra("group_number", orderGroupNumber);
                            startActivity(i);
                            finish();

                        }
                    } else if (response.code() == 401) {
                        Toast.makeText(QrCodeScanActivity.this, "Your session has expired, Please relogin.", Toast.LENGTH_LONG).show();
                        showProgressDialog(QrCodeScanActivity.this, "logging out");
                        logOutService(false);
                    } else {
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            Toast.makeText(QrCodeScanActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        playBeepSound(false, true);
                        icCamera.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                    LogUtil.e("QrCodeResponse", "exception " + response.code() + e.getMessage());
                    playBeepSound(false, true);
                    icCamera.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<QrScanResponseApi> call, @NonNull Throwable t) {
                LogUtil.e("QrCodeResponse", "fail ");
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                playBeepSound(false, true);
                icCamera.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Follows the same flow as getOrderDetailsByScanId, started from typed text. The name goes to
     * performByPackageName with the same event id mapping, and on success the name itself is
     * recorded in qrcodeScannedList and sent as Constants.qrCode. The two methods hold separate
     * copies of the branches, so a change to one does not reach the other.
     */
    public void getOrderDetailsByPackageName(String packageName) {
        orderGroupNumber = "";
        orderId = "";
        orderNumber = "";
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        showProgressDialog(QrCodeScanActivity.this, getResources().getString(R.string.loading));
        PackageNameModelApi packageApi = new PackageNameModelApi();
        packageApi.setPackageName(packageName);
        // Example: eventId 11 sends 2, and eventId 1 sends 1.
        int apiEventId = Integer.parseInt(eventId);
        if (apiEventId == 11) {
            apiEventId = 2;
        }
        if (apiEventId == 12) {
            apiEventId = 3;
        }
        packageApi.setEventId(apiEventId);
        apiInterface.performByPackageName(packageApi).enqueue(new Callback<QrScanResponseApi>() {
            @Override
            public void onResponse(@NonNull Call<QrScanResponseApi> call, @NonNull Response<QrScanResponseApi> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                try {
                    // Same success test as the scan flow; a null scannedOrderStatus throws into
                    // the catch below.
                    if (response.code() == 200 && response.body() != null && response.body().getOrders() != null && !response.body().getScannedOrderStatus().equalsIgnoreCase("Failed")) {
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            Toast.makeText(QrCodeScanActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                        if (eventId.equalsIgnoreCase("1") || eventId.equalsIgnoreCase("2") || eventId.equalsIgnoreCase("3") || eventId.equalsIgnoreCase("11")) {
                            showAndHideControl(false, true);
                        }
                        OrdersModel ordersData = null;
                        try {
                            ordersData = response.body().getOrders()[0];
                            orderGroupNumber = ordersData.getGroupNumber() + "";
                            orderId = ordersData.getOrderID();
                            orderNumber = ordersData.getOrderNumber();
                            clientId = ordersData.getClientId();
                            customerId = ordersData.getCustomerID();
                        } catch (Exception e) {
                            orderId = "NA";
                        }
                        // As in the scan flow, only the first matching branch runs, and event 11
                        // can only match the first.
                        if (eventId.equalsIgnoreCase("1") || eventId.equalsIgnoreCase("2") || eventId.equalsIgnoreCase("11")) {
                            if ("Order Confirmed Successfully".equalsIgnoreCase(response.body().getMessage()) && response.body().getScannedOrderStatus().equalsIgnoreCase("Confirmed")) {
                                newOrder = true;
                                // A freshly confirmed order here records only the typed name; the
                                // order is not added to orderIdList.
                                qrcodeScannedList.add(packageName);
                            } else if (eventId.equalsIgnoreCase("1") && ordersData.getOrderStatus().equalsIgnoreCase("Confirmed") && response.body().getScannedOrderStatus().equalsIgnoreCase("Confirmed")) {
                                newOrder = true;
                                if (!orderIdList.contains(orderId)) {
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                }
                                qrcodeScannedList.add(packageName);
                            } else if (eventId.equalsIgnoreCase("1") && ordersData.getOrderStatus().equalsIgnoreCase("Confirmed") && response.body().getScannedOrderStatus().equalsIgnoreCase("PickedUp")) {
                                newOrder = false;
                                if (orderIdList.isEmpty()) {
                                    // Example: 2 confirmed of 2 total with 1 picked up gives 1 <
                                    // 2, so the back control is hidden and scanning continues.
                                    totalPackageCount = Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount());
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                    lastGroupNumber = orderGroupNumber;
                                    qrcodeScannedList.add(packageName);
                                    scannedPackageCount = ordersData.getPickedUpPackagesCount();
                                    imgBack.setVisibility(View.GONE);
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    }
                                } else if (orderIdList.contains(orderId)) {
                                    totalPackageCount = Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount());
                                    qrcodeScannedList.add(packageName);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getPickedUpPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Different order: the screen falls back to the last accepted
                                    // order and tells the driver how many of its packages remain;
                                    // the typed name is not recorded.
                                    String lastOrderId = orderIdList.get(orderIdList.size() - 1);
                                    orderId = lastOrderId;
                                    orderGroupNumber = lastGroupNumber;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScanActivity.this);
                                    builder.setTitle("info");
                                    builder.setMessage("There are " + (totalPackageCount - scannedPackageCount) + " packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " yet to be scanned.Either scan them or tap Complete to Confirm Pickup with exemption.");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }

                            } else if (eventId.equalsIgnoreCase("2") && ordersData.getOrderStatus().equalsIgnoreCase("PickedUp")) {
                                newOrder = false;
                                if (orderIdList.isEmpty()) {
                                    // Example: a picked-up count of 0 gives a target of 0, so any
                                    // delivered count meets it and nextActivity runs immediately.
                                    totalPackageCount = Math.min(ordersData.getPickedUpPackagesCount(), Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount()));
                                    orderIdList.add(orderId);
                                    orderNumberList.add(orderNumber);
                                    qrcodeScannedList.add(packageName);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getDeliveredPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else if (orderIdList.contains(orderId)) {
                                    totalPackageCount = Math.min(ordersData.getPickedUpPackagesCount(), Math.min(ordersData.getConfirmedPackagesCount(), ordersData.getTotalPackagesCount()));
                                    qrcodeScannedList.add(packageName);
                                    lastGroupNumber = orderGroupNumber;
                                    scannedPackageCount = ordersData.getDeliveredPackagesCount();
                                    if (scannedPackageCount >= totalPackageCount) {
                                        nextActivity();
                                    } else {
                                        imgBack.setVisibility(View.GONE);
                                    }
                                } else {
                                    String lastOrderId = orderIdList.get(orderIdList.size() - 1);
                                    orderId = lastOrderId;
                                    orderGroupNumber = lastGroupNumber;
                                    // Reads the last accepted order from the local table, which is
                                    // kept current by onResume's refresh and by each successful
                                    // reply's insert.
                                    OrdersModel lastOrder = db.getOrderDetails(lastOrderId);
                                    clientId = lastOrder.getClientId();
                                    customerId = lastOrder.getCustomerID();

                                    AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScanActivity.this);
                                    builder.setTitle("info");
                                    String msg = "There are " + (totalPackageCount - scannedPackageCount) + " packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " yet to be scanned.\nPlease scan them.";
                                    if (totalPackageCount == 0)
                                        msg = "Please scan packages of Order " + orderNumberList.get(orderNumberList.size() - 1) + " to complete delivery.";

                                    builder.setMessage(msg);
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.create().show();
                                }

                            } else if (eventId.equalsIgnoreCase("2")) {
                                // Complete is shown only for a complete delivery status with
                                // delivered packages at least equal to the total.
                                if (ordersData.getPackagesDeliveryStatus().equalsIgnoreCase(Constants.complete) && ordersData.getTotalPackagesCount() <= ordersData.getDeliveredPackagesCount()) {
                                    btnComplete.setVisibility(View.VISIBLE);
                                } else {
                                    btnComplete.setVisibility(View.GONE);
                                }
                            }
                        } else if (eventId.equalsIgnoreCase("3") || eventId.equalsIgnoreCase("12")) {
                            // Return flow, as in the scan method; on ReturnPickedup the typed name
                            // goes along as the return's code.
                            if (response.body().getScannedOrderStatus().equalsIgnoreCase("ReturnPickedup")) {
                                playBeepSound(true, true);
                                btnComplete.setVisibility(View.GONE);

                                Intent i = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
                                if (response.body().getOrders().length > 0) {
                                    i.putExtra("return", true);
                                    response.body().getReturnOrderInvoiceNumber();
                                    OrdersModel ordersModel = response.body().getOrders()[0];
                                    i.putExtra(Constants.RET_ORIGINAL_ORDER, ordersModel.getOrderNumber());
                                    i.putExtra(Constants.RET_PACKAGE_NUMBER, response.body().getPackageName());
                                    i.putExtra(Constants.RET_CLIENT_ID, ordersModel.getClientId());
                                    i.putExtra(Constants.RET_CLIENT_Name, ordersModel.getClientName());
                                    i.putExtra(Constants.RET_CUSTOMER_ID, ordersModel.getCustomerID());
                                    i.putExtra(Constants.RET_CUSTOMER_NAME, ordersModel.getCustomerName());
                                    i.putExtra(Constants.RET_CUSTOMER_ADDRESS_ID, ordersModel.getCustomerAddressId());
                                    String address = ((ordersModel.getPickupStreetAddress1() == null) ? "" : ordersModel.getPickupStreetAddress1() + ",") +
                                            ((ordersModel.getPickupStreetAddress2() == null) ? "\n" : ordersModel.getPickupStreetAddress2() + ",\n") +
                                            ((ordersModel.getPickupCity() == null) ? "" : ordersModel.getPickupCity() + ",\n") +
                                            ((ordersModel.getPickupZipCode() == null) ? "" : ordersModel.getPickupZipCode());

                                    i.putExtra(Constants.RET_CUSTOMER_ADDRESS, address);
                                } else {
                                    i.putExtra("return_no_order", true);
                                    i.putExtra(Constants.RET_ORIGINAL_ORDER, "");
                                }

                                i.putExtra(Constants.qrCode, packageName);
                                startActivity(i);
                                finish();
                            } else {
                                playBeepSound(false, true);
                                btnComplete.setVisibility(View.GONE);
                            }
                        }

                        // Non-return events store the reply's orders locally. Here storage errors
                        // are ignored without logging, and the success tone plays either way.
                        if (!eventId.equalsIgnoreCase("3") && !eventId.equalsIgnoreCase("12")) {
                            try {
                                OrdersModel ordersModelFromDB = db.getOrderDetails(ordersData.getOrderID());
                                if (ordersModelFromDB != null && ordersModelFromDB.getOrderID() != null && !ordersModelFromDB.getOrderID().trim().isEmpty()) {
                                    LogUtil.e("Order Status", "Order Id " + ordersData.getOrderID() + " exist");
                                    db.deleteFromOrdersTable(ordersData.getOrderID());
                                }
                                db.insertOrdersList(response.body().getOrders(), true);
                            } catch (Exception e) {

                            }
                            playBeepSound(true, true);
                        }
                        // Event 4 leaves at once with the order's id and group.
                        if (eventId.equalsIgnoreCase("4")) {
                            playBeepSound(true, true);
                            Intent i = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
                            i.putExtra("qr_code", true);
                            i.putExtra(Constants.ORDER_ID, orderId);
                            i.putExtra("group_number", orderGroupNumber);
                            startActivity(i);
                            finish();

                        }
                    } else if (response.code() == 401) {
                        Toast.makeText(QrCodeScanActivity.this, "Your session has expired, Please relogin.", Toast.LENGTH_LONG).show();
                        showProgressDialog(QrCodeScanActivity.this, "logging out");
                        logOutService(false);
                    } else {
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            Toast.makeText(QrCodeScanActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        playBeepSound(false, true);
                        icCamera.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                    LogUtil.e("QrCodeResponse", "exception " + response.code() + e.getMessage());
                    playBeepSound(false, true);
                    icCamera.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<QrScanResponseApi> call, @NonNull Throwable t) {
                LogUtil.e("QrCodeResponse", "fail ");
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                playBeepSound(false, true);
                icCamera.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the driver's orders from a full URL and replaces the local orders table with them.
     * When isDeliveryCall is true, it also shows a progress dialog and, after storing, opens the
     * order list with delivery extras for the single accepted order. onResume calls it with false,
     * so there it only refreshes the table.
     */
    private void getOrdersList(String url, final boolean isDeliveryCall) {
        if (isDeliveryCall) {
            showProgressDialog(QrCodeScanActivity.this, getResources().getString(R.string.loading));
        }
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        Call<OrdersListModel> orderListCall = apiInterface.getOrderList(url);
        orderListCall.enqueue(new Callback<OrdersListModel>() {
            @Override
            public void onResponse(@NonNull Call<OrdersListModel> call, @NonNull Response<OrdersListModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Only 200 is handled; other codes and failures leave the table as it was.
                if (response.code() == 200) {
                    OrdersListModel ordersListData = response.body();
                    OrdersModel[] ordersData = ordersListData.getOrders();

                    // The route's updated time from the reply is saved under
                    // Constants.ROUTEUPDATEDDATE.
                    GstiUtil.savePreferences(QrCodeScanActivity.this, Constants.ROUTEUPDATEDDATE, ordersListData.getRouteRunUpdatedDatetime());

                    // The table is emptied before inserting so orders missing from the reply do
                    // not remain. Insert errors are ignored, which can leave the table empty.
                    db.deleteOrdersTable();
                    try {
                        db.insertOrdersList(ordersData, false);
                    } catch (Exception e) {
                    }
                    if (isDeliveryCall) {
                        // The group number is read back from the freshly stored row for orderId,
                        // so orderId must be set and present in the reply.
                        OrdersModel ordersModelFromDB = db.getOrderDetails(orderId);
                        orderGroupNumber = ordersModelFromDB.getGroupNumber() + "";
                        Intent orderIntent = new Intent(QrCodeScanActivity.this, OrdersListActivity.class);
                        if (orderIdList.size() == 1) {
                            orderIntent.putExtra("delivery", true);
                            orderIntent.putExtra("group_number", orderGroupNumber);
                            orderIntent.putExtra(Constants.ORDER_ID, orderId);
                        }
                        startActivity(orderIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrdersListModel> call, @NonNull Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
    }

    /**
     * Groups return codes by original order number. A known order gets the code appended once; a
     * new order gets an entry with its client, customer and address ids, its invoice number and a
     * one-code list. Example: codes a then b for order N give one entry with [a, b]; a repeated a
     * leaves it unchanged.
     */
    private void saveReturnOrderResponse(OrdersModel ordersModel, String qrcode) {
        if (returnOrderMapList.containsKey(ordersModel.getOrderNumber())) {
            QrCodeScanRetunrOrder qrCodeScanRetunrOrder = returnOrderMapList.get(ordersModel.getOrderNumber());
            List<String> qr = qrCodeScanRetunrOrder.getQrCodes();
            if (!qr.contains(qrcode)) {
                qr.add(qrcode);
                returnOrderMapList.put(ordersModel.getOrderNumber(), qrCodeScanRetunrOrder);
            }
        } else {
            QrCodeScanRetunrOrder qrCodeScanRetunrOrder = new QrCodeScanRetunrOrder();
            qrCodeScanRetunrOrder.setClientId(ordersModel.getClientId());
            qrCodeScanRetunrOrder.setClientAddressId(ordersModel.getClientAddressId());
            qrCodeScanRetunrOrder.setCustomerId(ordersModel.getCustomerID());
            qrCodeScanRetunrOrder.setCustomerAddressId(ordersModel.getCustomerAddressId());
            qrCodeScanRetunrOrder.setInvoiceNumber(ordersModel.getInvoiceNumber());
            qrCodeScanRetunrOrder.setOriginalOrderNumber(ordersModel.getOrderNumber());
            List<String> qr = new ArrayList<>();
            qr.add(qrcode);
            qrCodeScanRetunrOrder.setQrCodes(qr);
            returnOrderMapList.put(ordersModel.getOrderNumber(), qrCodeScanRetunrOrder);
        }
    }
}
