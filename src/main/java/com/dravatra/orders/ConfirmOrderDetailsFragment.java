/*
 * Shows one order read from the host activity's local database and confirms every order in that
 * order's group. onCreate registers a receiver for "bcCheckOrders" that re-reads the order and
 * shows a dialog when it is gone. onCreateView inflates the layout, then init binds the views,
 * reads the arguments, fills the fields and wires the map icons. confirmOrder marks each group
 * order as confirmed locally, stores the request in a key-value table and sends it, deleting the
 * stored copy on success; a 401 starts a renewal whose callback, onRenewComplete, runs
 * confirmOrder again. The host must be OrdersListActivity, because every step casts getActivity()
 * to it.
 */
package com.dravatra.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.db.DBQuery;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.navigation.NavigationFragment;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmOrderDetailsFragment extends BaseFragment implements RenewCompleteListener {


    private View view;
    /**
     * Comes from the arguments in init and is read again by the receiver, so it stays null until
     * init has run.
     */
    private String orderId;
    private ApiInterface apiInterface;
    /**
     * Rebuilt on every confirmOrder call from the group's rows in the database.
     */
    private ArrayList<OrdersModel> ordersConfirmList;

    private TextView txtClientName, txtCustomerName, txtDriverName, txtRouteNumber, txtOrderNum, txtInvoiceNum, txtServiceType, txtReference, txtPieceCount;
    private TextView txtWeight, txtCod, txtAmount, txtPickAccessCode, txtDeliverAccessCode, txtPickSplInst, txtDeliverSplInst, txtPackageType;
    private TextView txtPickupAt, txtDeliverTo;


    private Button btnConfirm;
    /**
     * Shared by getOrderDetails, the receiver and both map click listeners; each database read
     * replaces it.
     */
    private OrdersModel ordersModel;
    /**
     * Read from the arguments with getInt, so it is 0 when the key is absent, and confirmOrder
     * uses it to select the orders to confirm.
     */
    private int groupNumber;

    private ImageView pickupMap, deliveryMap;

    /**
     * Registered on the activity in onCreate, so it reacts to every "bcCheckOrders" broadcast
     * until onDestroy unregisters it. Each broadcast re-reads the order by orderId.
     */
    BroadcastReceiver broadcastCheckOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
            if (ordersModel == null || ordersModel.getOrderID() == null) {
                GstiUtil.showDialog(getActivity());
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context registers the receiver, so onDestroy must unregister it through the
        // same activity.
        getActivity().registerReceiver(broadcastCheckOrders, new IntentFilter("bcCheckOrders"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init reads from this view, so the inflate must come first.
        view = inflater.inflate(R.layout.fragment_confirm_orderdetails, null, false);
        init();
        // The "isQrCode" flag only picks the title here; init reads the same flag to hide the
        // confirm button.
        if (getArguments().getBoolean("isQrCode", false)) {
            ((OrdersListActivity) getActivity()).showSettings(false, "Order Details", false, false);
        } else {
            ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.new_order_details), false, false);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOrder();
            }
        });
        return view;
    }

    private void init() {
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
        btnConfirm = view.findViewById(R.id.btnConfirm);
        pickupMap = view.findViewById(R.id.pickup_map);
        deliveryMap = view.findViewById(R.id.deliver_map);
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);


        // With no arguments, orderId stays null and groupNumber stays 0, and no order is loaded.
        if (getArguments() != null) {
            orderId = getArguments().getString(Constants.ORDER_ID);
            groupNumber = getArguments().getInt(Constants.GROUP_NUMBER);
            Log.e("order details", orderId + " " + groupNumber);
            // The order loads as the view is built, so the fields are filled before onCreateView
            // returns.
            getOrderDetails(orderId, groupNumber);
            if (getArguments().getBoolean("isQrCode", false)) {
                btnConfirm.setVisibility(View.GONE);
            }
        }
        // Both map icons read the field ordersModel, which the broadcast receiver also reassigns,
        // so they use whichever order was assigned last. Only IS_CLIENT_OR_CUSTOMER differs:
        // "source" here, "destination" for delivery.
        pickupMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationFragment fragment = new NavigationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                bundle.putString(Constants.IS_CLIENT_OR_CUSTOMER, "source");
                fragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
            }
        });
        deliveryMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationFragment fragment = new NavigationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                bundle.putString(Constants.IS_CLIENT_OR_CUSTOMER, "destination");
                fragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
            }
        });
    }

    /**
     * The groupNumber parameter takes no part in the lookup, which goes by orderId alone.
     */
    private void getOrderDetails(String orderId, int groupNumber) {
        ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
        // An order no longer stored is met as the "bcCheckOrders" receiver meets it.
        if (ordersModel == null || ordersModel.getOrderID() == null) {
            GstiUtil.showDialog(getActivity());
        } else {
            updateViewsWithResponse(ordersModel);
        }

    }

    private void updateViewsWithResponse(OrdersModel model) {

        // Only the driver name and route number are swapped for an empty string when null; the
        // other getters are passed to setText as they come.
        txtDriverName.setText(model.getDriverFullName() != null ? model.getDriverFullName() : "");
        txtRouteNumber.setText(model.getRouteNumber() != null ? model.getRouteNumber() : "");

        txtOrderNum.setText(model.getOrderNumber());
        txtInvoiceNum.setText(model.getInvoiceNumber());
        txtServiceType.setText(model.getServiceTypeShortDescription());
        txtReference.setText(model.getReference());
        // The count is followed by the pcS string, for example 3 pieces becomes "3" plus that
        // suffix.
        txtPieceCount.setText(String.valueOf(model.getNumberOfPieces()) + getString(R.string.pcS));
        txtWeight.setText(model.getWeight());
        // Matched case-insensitively against the cod_true resource, and any other value shows
        // cod_no.
        if (model.getCod().equalsIgnoreCase(getString(R.string.cod_true))) {
            txtCod.setText(getString(R.string.cod_yes));
        } else {
            txtCod.setText(getString(R.string.cod_no));
        }
        // A "$" is prefixed to the amount as returned, with no formatting, so 25.5 shows as
        // "$25.5".
        txtAmount.setText("$" + model.getOrderInvoiceAmount());
        txtPickAccessCode.setText(model.getPickupAccessCode());
        txtDeliverAccessCode.setText(model.getDestinationAccessCode());
        txtPickSplInst.setText(model.getSpecialInstructions());
        txtDeliverSplInst.setText(model.getDestinationSpecialInstructions());
        txtPackageType.setText(model.getPackageTypeShortDescription());
        txtPickupAt.setText(model.getPickupStreetAddress1() + "," + model.getPickupStreetAddress2() + "\n"
                + model.getPickupCity() + "\n" + model.getPickupState() + "\n" + model.getPickupZipCode());
        txtDeliverTo.setText(model.getDestinationStreetAddress1() + "," + model.getDestinationStreetAddress2() + "\n"
                + model.getDestinationCity() + "\n" + model.getDestinationState() + "\n" + model.getDestinationZipCode());

        txtClientName.setText(model.getPickupCompany());
        txtCustomerName.setText(model.getDestinationCompany());
    }

    public void confirmOrder() {
        DBQuery db = ((OrdersListActivity) getActivity()).db;
        // The whole group is confirmed, not just the order on screen.
        ordersConfirmList = db.getOrdersListBasedOnGroupNum(groupNumber, false);

        UpdateOrdersModel updateOrdersModel = new UpdateOrdersModel();
        // The array is sized to the list, so each index is filled exactly once by the loop.
        UpdateOrdersModel.Orders ordersArray[] = new UpdateOrdersModel.Orders[ordersConfirmList.size()];
        for (int i = 0; i < ordersConfirmList.size(); i++) {
            OrdersModel ordersModel = ordersConfirmList.get(i);
            ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, Constants.CONFIRMED_ID, true);

            UpdateOrdersModel.Orders orders = new UpdateOrdersModel.Orders();
            orders.setStatusTypeId(Constants.CONFIRMED_ID);
            orders.setOrderId(ordersModel.getOrderID());
            orders.setOrderEventID(ordersModel.getOrderEventId());

            ordersArray[i] = orders;
            // Each pass sets the same array again, and after the last pass it holds every order.
            // An empty group skips the loop, so setOrders is never called.
            updateOrdersModel.setOrders(ordersArray);
        }

        ((OrdersListActivity) getActivity()).db.insertToResponseKeyValueTable(updateOrdersModel);
        // Both callbacks dismiss this dialog, but only while the fragment still has an activity.
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.updateOrders(updateOrdersModel).enqueue(new Callback<UpdateOrderResponseModel>() {
            @Override
            public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                // The response can arrive after the fragment is detached; the queued copy then
                // stays in the table for the upload service.
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Success needs both HTTP 200 and isSuccessful equal to 1. Only then are the
                // fragments cleared and the stored request removed, matched by the Gson JSON of
                // this same request object.
                if (response.code() == 200) {
                    if (response.body().getIsSuccessful() == 1) {
                        ((OrdersListActivity) getActivity()).removeAllFragments();
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_confirm));
                        Gson gson = new Gson();
                        String updateOrdersModelString = gson.toJson(updateOrdersModel);
                        ((OrdersListActivity) getActivity()).db.deleteResponseKeyTable(updateOrdersModelString);
                    } else {
                        // A 200 whose isSuccessful is not 1 only shows a toast, so the screen and
                        // the stored request both stay.
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_confirm_fail));
                    }
                } else if (response.code() == 401) {
                    ((OrdersListActivity) getActivity()).reNewService(ConfirmOrderDetailsFragment.this, "");
                } else {
                    // Other codes: the error body is parsed as JSON and its "error" field is
                    // toasted. A parse failure is logged and toasts the confirm failure, and the
                    // fragments stay.
                    try {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        GstiUtil.showToast(getActivity(), jObj.getString("error"));
                        ((OrdersListActivity) getActivity()).removeAllFragments();
                    } catch (Exception e) {
                        LogUtil.e("Ërror", e.getMessage() + "");
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_confirm_fail));
                    }

                }

            }

            @Override
            public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                // On a transport failure the fragments are cleared but the stored request is not
                // deleted.
                System.out.println("failed");
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                ((OrdersListActivity) getActivity()).removeAllFragments();
            }
        });

    }

    @Override
    public void onRenewComplete(String url) {
        // The url argument is ignored, and the confirm starts over from the database.
        confirmOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Setting the field to null after unregistering makes a repeated onDestroy skip the
            // unregister. Any exception is only logged.
            if (broadcastCheckOrders != null) {
                getActivity().unregisterReceiver(broadcastCheckOrders);
                broadcastCheckOrders = null;
            }
        } catch (Exception e) {
            Log.e("receiver error", e.getMessage() + "");
        }
    }
}
