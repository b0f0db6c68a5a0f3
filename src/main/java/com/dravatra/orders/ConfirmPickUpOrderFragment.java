/*
 * Shows one pickup order's details and lets an arrived driver either confirm the pickup or report
 * an exception against it. The order is read from the local database, and the full order list is
 * fetched again when the order is missing or has no COD value. Choosing an exception opens
 * OrderExceptionNotesFragment. Its result comes back through onActivityResult into savedNotes and
 * selectedException, and onStart then relabels the button so that onConfirmBtnClick takes the
 * exception path. confirmOrder queues the update locally, sends it with Retrofit, and deletes the
 * queued copy only after success; a 401 renews the session and retries through onRenewComplete. In
 * the QR-code flow a successful confirmation refetches the order list to decide whether to reopen
 * the scanner.
 */
package com.dravatra.orders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.base.GSTIApplication;
import com.dravatra.home.QrCodeScanActivity;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersListModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.navigation.NavigationFragment;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements RenewCompleteListener so that after a 401 starts a session renewal, onRenewComplete
 * can send the same confirmation again, this time with showToast false.
 */
public class ConfirmPickUpOrderFragment extends BaseFragment implements RenewCompleteListener {

    private View view;
    private Spinner spinnerPickException;
    private TextView txtClientName, txtCustomerName, txtDriverName, txtRouteNumber, txtOrderNum, txtInvoiceNum, txtServiceType, txtReference, txtPieceCount,
            txtWeight, txtCod, txtPackageType, txtAmount, txtPickupAt, txtDeliverTo,
            txtPickAccessCode, txtPickSplInst, txtDeliverAccessCode, txtDeliverSplInst, txtMoreNotes;
    private EditText etxtOrderNotes;
    private Button btnConfirmPickUp;
    private ImageView pickupMap, deliveryMap;
    /**
     * Both start empty and are filled only from the notes screen's result. An empty savedNotes
     * means no exception has been recorded, so onStart leaves the button label alone and the
     * spinner guard is re-enabled in onResume.
     */
    private String savedNotes = "", selectedException = "";
    private String orderId;
    /**
     * isQrCode defaults to false when the argument is absent; when true, a successful confirmation
     * refetches the list and may reopen the scanner instead of clearing the fragments.
     */
    private boolean isArrived, isQrCode;
    private ApiInterface apiInterface;
    private OrdersModel ordersModel;
    private RelativeLayout spinnerLayout, layoutNotes;
    /**
     * Guards the spinner listener. It is cleared whenever code changes the selection or opens the
     * notes screen, so selections made by code do not open the notes screen a second time.
     */
    private boolean enableSpinner = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // whole fragment instance rather than only while the view is shown.
        getActivity().registerReceiver(broadcastCheckOrders, new IntentFilter("bcCheckOrders"));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent passed, attributes in the root's layout that depend on a parent are not
        // applied.
        view = inflater.inflate(R.layout.fragment_confirm_pickup_orderdetails, null, false);
        ((OrdersListActivity) getActivity()).showSettings(false,
                getString(R.string.pickup_order_details), false, false);

        // Arguments are read here, before init, because init uses isArrived to decide which
        // controls to show.
        if (getArguments() != null) {
            orderId = getArguments().getString(Constants.ORDER_ID);
            isArrived = getArguments().getBoolean(Constants.ISARRIVED);
            isQrCode = getArguments().getBoolean("isQrCode",false);
        }
        // init has to run first: loadUi attaches the adapter and click listeners to views that
        // init finds.
        init();
        loadUi();
        return view;
    }

    private void init() {
        spinnerPickException = view.findViewById(R.id.pickUpExceptionSpinner);
        txtClientName = view.findViewById(R.id.txtClientNameVal);
        txtCustomerName = view.findViewById(R.id.txtCustomerNameVal);
        txtDriverName = view.findViewById(R.id.txtDriverNameVal);
        txtRouteNumber = view.findViewById(R.id.txtRouteNumberVal);
        txtOrderNum = view.findViewById(R.id.txtOrderNumVal);
        txtInvoiceNum = view.findViewById(R.id.txtInvNumVal);
        txtServiceType = view.findViewById(R.id.txtServiceTypeVal);
        txtReference = view.findViewById(R.id.txtReferenceVal);
        txtPieceCount = view.findViewById(R.id.txtPieceCountValue);
        txtWeight = view.findViewById(R.id.txtWeightVal);
        txtCod = view.findViewById(R.id.txtCodVal);
        txtPackageType = view.findViewById(R.id.txtPackageVal);
        txtAmount = view.findViewById(R.id.txtAmountVal);
        txtPickupAt = view.findViewById(R.id.txtPickupAtVal);
        txtDeliverTo = view.findViewById(R.id.txtDeliverToVal);
        txtPickAccessCode = view.findViewById(R.id.txtPickAccessCodeVal);
        txtPickSplInst = view.findViewById(R.id.txtPickSplInstructVal);
        txtDeliverAccessCode = view.findViewById(R.id.txtDeliverAccessCodeVal);
        txtDeliverSplInst = view.findViewById(R.id.txtDeliverSpInstructVal);
        txtMoreNotes = view.findViewById(R.id.txtMoreNotes);
        layoutNotes = view.findViewById(R.id.layoutNotes);
        spinnerLayout = view.findViewById(R.id.spinnerLayout);
        etxtOrderNotes = view.findViewById(R.id.etxtOrderNotes);
        // The notes box is read-only; its text is set from savedNotes in onStart and is edited
        // only through the notes screen.
        etxtOrderNotes.setEnabled(false);
        btnConfirmPickUp = view.findViewById(R.id.btnPickUpConfirm);
        pickupMap = view.findViewById(R.id.pickup_map);
        deliveryMap = view.findViewById(R.id.deliver_map);
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        // Only an arrived driver gets the confirm button and the exception spinner; otherwise the
        // screen shows details only.
        if (isArrived) {
            btnConfirmPickUp.setVisibility(View.VISIBLE);
            spinnerPickException.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            btnConfirmPickUp.setVisibility(View.GONE);
            spinnerPickException.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            orderId = getArguments().getString(Constants.ORDER_ID);
            // Sets ordersModel, either from the database or after a network refresh. The map click
            // handlers below read its group number and order id.
            getOrderDetails(orderId);
        }
        pickupMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationFragment navigationFragment = new NavigationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                // The pickup map sends "source" under IS_CLIENT_OR_CUSTOMER; the delivery map
                // below sends "destination" for the same order.
                bundle.putString(Constants.IS_CLIENT_OR_CUSTOMER, "source");
                navigationFragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
            }
        });

        deliveryMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationFragment navigationFragment = new NavigationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                bundle.putString(Constants.IS_CLIENT_OR_CUSTOMER, "destination");
                navigationFragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached in onResume, after onStart may already have restored a selection. The spinner
        // can still report that selection later, which is why onStart re-enables the guard only
        // after a delay.
        spinnerPickException.setOnItemSelectedListener(new MyOnItemSelectedListener());
        // With no saved notes there is no pending exception, so a fresh pick from the spinner
        // should open the notes screen again.
        if (savedNotes.equalsIgnoreCase("")) {
            enableSpinner = true;
        }
    }

    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Position 0 is treated as no exception and never opens notes. For example, picking
         * position 2 calls gotoExceptionNotes with that item and empty notes, clears the guard,
         * and resets to position 0; the reset's own callback is then ignored because the guard is
         * off.
         */
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (enableSpinner && i != 0) {
                gotoExceptionNotes(adapterView.getItemAtPosition(i).toString(), "");
                enableSpinner = false;
                spinnerPickException.setSelection(0);
            }
        }

        @Override
        public void onNothingSelected(AdapterView adapterView) {
        }
    }

    private void loadUi() {
        // Positions follow the order of R.array.pickup_exceptions, and its first entry acts as the
        // "no exception" choice that the listener skips.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.pickup_exceptions));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPickException.setAdapter(dataAdapter);
        txtMoreNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the notes screen with the currently restored exception and the saved
                // notes so they can be edited. The guard is cleared so that restoring the
                // selection on return does not open the screen again.
                gotoExceptionNotes(spinnerPickException.getSelectedItem().toString(),
                        savedNotes);
                enableSpinner = false;
            }
        });
        btnConfirmPickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a tap by the user; the retry after session renewal passes false.
                onConfirmBtnClick(true);
            }
        });
    }

    /**
     * Passes the exception name, any existing notes and the order id. It sets this fragment as
     * target with ORDEREXCEPTION_CODE so the notes screen's result reaches onActivityResult here.
     */
    public void gotoExceptionNotes(String exceptionName, String savedNotes) {
        OrderExceptionNotesFragment orderExceptionNotesFragment = new OrderExceptionNotesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EXCEPTION_TYPE, exceptionName);
        bundle.putString(Constants.SAVED_NOTES, savedNotes);
        bundle.putString(Constants.ORDER_ID, orderId);
        orderExceptionNotesFragment.setArguments(bundle);
        orderExceptionNotesFragment.setTargetFragment(this, Constants.ORDEREXCEPTION_CODE);
        ((OrdersListActivity) getActivity()).replaceFragment(orderExceptionNotesFragment, true);
    }

    private void getOrderDetails(String orderId) {
        // A null order or a null COD value counts as an incomplete record. Both cause a full
        // refetch with showDetail true, which replaces the orders table before the views are
        // filled.
        ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
        if (ordersModel == null || ordersModel.getCod() == null) {
            getOrdersList(true);
        } else
            updateViewsWithResponse(ordersModel);
    }

    /**
     * Callers reach this only with a non-null getCod(), because the COD comparison below calls a
     * method on it.
     */
    private void updateViewsWithResponse(OrdersModel orderObj) {
        txtDriverName.setText(orderObj.getDriverFullName() != null ? orderObj.getDriverFullName() : "");
        txtRouteNumber.setText(orderObj.getRouteNumber() != null ? orderObj.getRouteNumber() : "");
        txtOrderNum.setText(orderObj.getOrderNumber());
        txtInvoiceNum.setText(orderObj.getInvoiceNumber());
        txtServiceType.setText(orderObj.getServiceTypeShortDescription());
        txtReference.setText(orderObj.getReference());
        // The piece count is followed directly by the pcS string, so 3 pieces show as "3" followed
        // by that suffix.
        txtPieceCount.setText(orderObj.getNumberOfPieces() + getString(R.string.pcS));
        txtWeight.setText(orderObj.getWeight());
        // The COD flag is matched case-insensitively against the cod_true resource; any other
        // value shows cod_no.
        if (orderObj.getCod().equalsIgnoreCase(getString(R.string.cod_true)))
            txtCod.setText(getString(R.string.cod_yes));
        else txtCod.setText(getString(R.string.cod_no));
        txtAmount.setText("$" + orderObj.getOrderInvoiceAmount());
        txtPickAccessCode.setText(orderObj.getPickupAccessCode());
        txtDeliverAccessCode.setText(orderObj.getDestinationAccessCode());
        txtPickSplInst.setText(orderObj.getSpecialInstructions());
        txtDeliverSplInst.setText(orderObj.getDestinationSpecialInstructions());
        txtPackageType.setText(orderObj.getPackageTypeShortDescription());

        // Street lines are joined with a comma, then city, state and zip each go on their own
        // line.
        String pickup = orderObj.getPickupStreetAddress1() + "," + orderObj.getPickupStreetAddress2() + "\n" + orderObj.getPickupCity() + "\n" + orderObj.getPickupState()
                + "\n" + orderObj.getPickupZipCode();
        txtPickupAt.setText(pickup);

        String deliveryAddress = orderObj.getDestinationStreetAddress1() + "," + orderObj.getDestinationStreetAddress2() + "\n" + orderObj.getDestinationCity()
                + "\n" + orderObj.getDestinationState() + "\n" + orderObj.getDestinationZipCode();
        txtDeliverTo.setText(deliveryAddress);

        txtClientName.setText(orderObj.getPickupCompany());
        txtCustomerName.setText(orderObj.getDestinationCompany());
    }

    /**
     * Builds a one-order update holding the status, order id, event id and the current time as
     * epoch milliseconds in a decimal string. A non-empty exceptionId forces CANCELLED_ID and adds
     * the exception id and notes. It also copies the exception details onto ordersModel so the
     * local order row reflects them.
     */
    public void confirmOrder(String exceptionId, String statusId, String exceptionType, boolean showToast) {
        final UpdateOrdersModel updateOrdersModel = new UpdateOrdersModel();
        final UpdateOrdersModel.Orders orders = new UpdateOrdersModel.Orders();
        orders.setStatusTypeId(statusId);
        orders.setOrderId(orderId);
        orders.setOrderEventID(ordersModel.getOrderEventId());
        orders.setUpdatedDate(System.currentTimeMillis() + "");
        updateOrdersModel.setOrders(new UpdateOrdersModel.Orders[]{orders});
        if (!exceptionId.equalsIgnoreCase("")) {
            ordersModel.setPickupExceptionID(exceptionId);
            ordersModel.setPickupExceptionNotes(savedNotes);
            ordersModel.setPickupExceptionType(exceptionType);
            ordersModel.setExceptionTypeId(exceptionId);
            // This overrides the statusId argument; every exception call from onConfirmBtnClick
            // passes CANCELLED_ID as well.
            orders.setStatusTypeId(Constants.CANCELLED_ID);
            orders.setExceptionTypeId(exceptionId);
            orders.setNotes(savedNotes);
        }
        ((OrdersListActivity) getActivity()).db.insertToResponseKeyValueTable(updateOrdersModel);
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.updateOrders(updateOrdersModel).enqueue(new Callback<UpdateOrderResponseModel>() {
            @Override
            public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                // The response can arrive after the fragment is detached; the queued copy then
                // stays in the table for the upload service.
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null)
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                if (response.code() == 200) {
                    UpdateOrderResponseModel updateOrderResponseModel = response.body();
                    Log.e("Confirm P res", updateOrderResponseModel.toString());
                    // On success the local order takes the status that was actually sent, which is
                    // PICKEDUP_ID or CANCELLED_ID. The toast depends on whether the button shows
                    // the confirm_cancel label, and the queued entry is deleted by the Gson JSON
                    // of the same request object.
                    if (updateOrderResponseModel.getIsSuccessful() == 1) {
                        ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, orders.getStatusTypeId(), showToast);
                        if (btnConfirmPickUp.getText().toString().equalsIgnoreCase(getResources().getString(R.string.confirm_cancel)))
                        {
                            GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_picked_cancel));
                        }
                        else {
                            GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_picked));
                        }
                        Gson gson = new Gson();
                        String jsonRes = gson.toJson(updateOrdersModel);
                        ((OrdersListActivity) getActivity()).db.deleteResponseKeyTable(jsonRes);
                        // In the QR flow the list is fetched with showDetail false, which decides
                        // whether to reopen the scanner; otherwise the fragment stack is cleared.
                        if (isQrCode) {
                            getOrdersList(false);
                        } else {
                            ((OrdersListActivity) getActivity()).removeAllFragments();
                        }
                    } else {
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_pick_fail));
                    }
                } else if (response.code() == 401) {
                    ((OrdersListActivity) getActivity()).reNewService(ConfirmPickUpOrderFragment.this, "");
                } else {
                    ((OrdersListActivity) getActivity()).removeAllFragments();
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        GstiUtil.showToast(getActivity(), jObjError.getString("error"));
                    } catch (Exception e) {
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_pick_fail));
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                System.out.println("failed");
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null)
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                ((OrdersListActivity) getActivity()).removeAllFragments();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on return from the notes screen, after onActivityResult has set savedNotes. It
        // restores the chosen exception, shows the notes, and switches the button to
        // confirm_cancel, which steers onConfirmBtnClick to the exception branch. The guard comes
        // back only after 1000 ms, so the spinner callback from selectSpinnerValue is ignored.
        if (savedNotes != null && !savedNotes.equalsIgnoreCase("")) {
            selectSpinnerValue(spinnerPickException, selectedException);
            layoutNotes.setVisibility(View.VISIBLE);
            etxtOrderNotes.setVisibility(View.VISIBLE);
            txtMoreNotes.setVisibility(View.VISIBLE);
            etxtOrderNotes.setText(savedNotes);
            btnConfirmPickUp.setText(getResources().getString(R.string.confirm_cancel));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableSpinner = true;
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carrying ORDEREXCEPTION_CODE updates the notes; data is read without a
        // null check on that path.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.ORDEREXCEPTION_CODE) {
                Bundle extras = data.getExtras();
                savedNotes = extras.getString(Constants.SAVED_NOTES);
                selectedException = extras.getString(Constants.EXCEPTION_TYPE);

            }
        }
    }

    /**
     * Selects the first item whose text matches exceptionType exactly, case-sensitively. With no
     * match the selection is left unchanged.
     */
    public void selectSpinnerValue(Spinner spinner, String exceptionType) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(exceptionType)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onRenewComplete(String url) {
        onConfirmBtnClick(false);
    }

    /**
     * The pickup label sends PICKEDUP_ID with no exception. Any other label matches
     * selectedException case-insensitively against the four exception names; for example
     * PICKEXCEPTION_OTHER sends PICKEXCEPTION_OTHER_ID with CANCELLED_ID. If nothing matches, no
     * request is made.
     */
    private void onConfirmBtnClick(boolean showToast) {
        //OnConfirmButton Events
        if (btnConfirmPickUp.getText().equals(getResources().getString(R.string.confirm_pickup)))
            confirmOrder("", Constants.PICKEDUP_ID, "",showToast);
        else if (selectedException.equalsIgnoreCase(Constants.PICKEXCEPTION_DAMAGED))
            confirmOrder(Constants.PICKEXCEPTION_DAMAGED_ID, Constants.CANCELLED_ID,
                    Constants.PICKEXCEPTION_DAMAGED,showToast);
        else if (selectedException.equalsIgnoreCase(Constants.PICKEXCEPTION_SHORTPIECECOUNT))
            confirmOrder(Constants.PICKEXCEPTION_SHORT_COUNT_ID, Constants.CANCELLED_ID,
                    Constants.PICKEXCEPTION_SHORTPIECECOUNT,showToast);
        else if (selectedException.equalsIgnoreCase(Constants.PICKEXCEPTION_CANCEL_ORDER))
            confirmOrder(Constants.PICKEXCEPTION_CANCEL_ORDER_ID, Constants.CANCELLED_ID,
                    Constants.PICKEXCEPTION_CANCEL_ORDER,showToast);
        else if (selectedException.equalsIgnoreCase(Constants.PICKEXCEPTION_OTHER))
            confirmOrder(Constants.PICKEXCEPTION_OTHER_ID, Constants.CANCELLED_ID,
                    Constants.PICKEXCEPTION_OTHER,showToast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // make sure to unregister your receiver after finishing of this fragment.
        try {
            // Setting the field to null means a later call skips the unregister. Exceptions thrown
            // by unregistering are logged and not rethrown.
            if (broadcastCheckOrders != null) {
                getActivity().unregisterReceiver(broadcastCheckOrders);
                broadcastCheckOrders = null;
            }
        } catch (Exception e) {
            Log.e("receiver error", e.getMessage() + "");
        }
    }

    /**
     * Holds the number of Confirmed orders found in the QR flow. As a field it is not reset
     * between fetches.
     */
    int count = 0;
    /**
     * On each "bcCheckOrders" broadcast it re-reads this order and replaces ordersModel, which
     * confirmOrder later uses. An order no longer in the database triggers GstiUtil.showDialog.
     */
    BroadcastReceiver broadcastCheckOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
            if (ordersModel == null || ordersModel.getOrderID() == null)
                GstiUtil.showDialog(getActivity());
        }
    };

    /**
     * Returns true when no local order has CONFIRMED_ID, and also when the list is empty. It shows
     * a toast with the status id of every order as it loops.
     */
    public boolean checkAllOrderArePickedUp() {
        boolean isAllPickedUp = false;
        ArrayList<OrdersModel> orderList = ((OrdersListActivity) getActivity()).db.getOrdersList();
        int confirmedCount = 0;
        for (OrdersModel order : orderList) {
            if (order.getOrderStatusID().equalsIgnoreCase(Constants.CONFIRMED_ID)) {
                confirmedCount++;
            }
            Toast.makeText(getActivity(), order.getOrderStatusID(), Toast.LENGTH_LONG).show();
        }
        if (confirmedCount <= 0)
            isAllPickedUp = true;
        return isAllPickedUp;
    }

    private void getOrdersList(final boolean showDetail) {
        Gson gson = new Gson();
        // The driver id comes from the saved login_result JSON, and the URL is the saved Base_Url
        // followed by /api/driver/{driverId}/orders.
        LoginResult loginResult = gson.fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class);
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        apiInterface.getOrderList(GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Base_Url") + "/api/driver/" + loginResult.getDriverId() + "/orders").enqueue(new retrofit2.Callback<OrdersListModel>() {
            @Override
            public void onResponse(Call<OrdersListModel> call, Response<OrdersListModel> response) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null)
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                if (response.code() == 200) {
                    OrdersListModel ordersList = response.body();
                    OrdersModel[] orderList = ordersList.getOrders();
                    if (showDetail) {
                        // The detail path saves the route's updated time and replaces the whole
                        // orders table before reading this order back.
                        GstiUtil.savePreferences(getActivity(), Constants.ROUTEUPDATEDDATE, ordersList.getRouteRunUpdatedDatetime());
                        ((OrdersListActivity) getActivity()).db.deleteOrdersTable();
                        ((OrdersListActivity) getActivity()).db.insertOrdersList(orderList, false);
                        ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
                        // An order missing from the refreshed list is met as the "bcCheckOrders"
                        // receiver meets it.
                        if (ordersModel == null || ordersModel.getOrderID() == null) {
                            GstiUtil.showDialog(getActivity());
                        } else if (ordersModel.getCod() != null) {
                            updateViewsWithResponse(ordersModel);
                        }
                    } else {
                        // Counts orders whose status text is "Confirmed", ignoring case. For
                        // example, three orders with one confirmed give count 1, so the scanner
                        // reopens; zero matches or an empty list only finish the activity.
                        if (orderList.length > 0) {
                            for (int i = 0; i < orderList.length; i++) {
                                if (orderList[i].getOrderStatus().equalsIgnoreCase("Confirmed")) {
                                    count++;
                                }
                            }
                            if (count > 0) {
                                openScannerAgain(true);
                            } else {
                                openScannerAgain(false);
                            }
                        } else {
                            openScannerAgain(false);
                        }
                    }
                } else {
                    // A non-200 reply in the detail path leaves the screen as it is; in the QR
                    // path it finishes the activity.
                    if (!showDetail){
                        openScannerAgain(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrdersListModel> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null)
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                if (!showDetail){
                    openScannerAgain(false);
                }
            }
        });
    }

    /**
     * When isOpen is true it starts QrCodeScanActivity with eventId "1" and the saved driver id.
     * In every case it then finishes the current activity, so the scanner, if started, takes its
     * place.
     */
    public void openScannerAgain(boolean isOpen){
        if (isOpen) {
            Gson gson = new Gson();
            LoginResult loginResult = gson.fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class);
            Intent intent = new Intent(getActivity(), QrCodeScanActivity.class);
            intent.putExtra("eventId","1");
            intent.putExtra("driverId",loginResult.getDriverId());
            startActivity(intent);
        }
        getActivity().finish();
    }

    }
