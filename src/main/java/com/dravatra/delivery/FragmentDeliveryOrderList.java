/*
 * Shows the orders for one delivery stop and completes their delivery. In init the orders are
 * loaded from the host activity's local database, queried either by client and customer id when
 * the fragment was opened from a QR scan or by group number otherwise. The COD button forwards the
 * same delivery arguments plus a computed COD total to CODFragment. The no-COD button calls
 * completeTransaction, which marks each order delivered locally, starts photo uploads, saves the
 * request, posts it and then asks about returns or clears the fragments. A receiver registered in
 * onCreate and unregistered in onDestroy reloads the orders with the same query and shows a dialog
 * when the stored list no longer matches the displayed one.
 */
package com.dravatra.delivery;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.home.DashboardActivity;
import com.dravatra.home.QrCodeScanActivity;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.model.UserDecisionModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDeliveryOrderList extends BaseFragment {

    private static final String TAG = "DeliveryOrderList";
    private View view;
    private ArrayList<OrdersModel> ordersList;
    private OrderDetailsAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments; it decides whether the bottom bar is visible and is passed on to
     * the order details screen when a row is tapped.
     */
    private boolean isArrived;
    private LinearLayout bottom_LL;
    /**
     * Key for the non-QR database query; it is also forwarded to the COD screen so that screen can
     * run the same query.
     */
    private int groupNumber = 0;
    /**
     * Overwritten on each pass of the completeTransaction loop with the order being processed, so
     * it only has meaning inside that loop.
     */
    private OrdersModel ordersModel;
    private ApiInterface apiInterface;
    private Button nocodBtn, codBtn, lunchBtn;
    /**
     * True when at least one listed order has its COD flag set to "true"; it chooses which of the
     * two action buttons is shown.
     */
    private boolean cod = false;
    /**
     * Selects the client/customer query over the group-number query, both in init and in the
     * broadcast receiver, so both see the same set of orders.
     */
    private boolean isQrCodeRequest = false;
    private String clientId = "", customerId = "";
    /**
     * On a "bcCheckOrders" broadcast it reloads the orders and shows GstiUtil's dialog if the
     * count changed or any position holds a different order ID. For example, if the shown list is
     * [A, B] and the database now returns [A, C], the IDs differ at index 1, the dialog shows and
     * the loop stops. A null result skips the check.
     */
    BroadcastReceiver broadcastCheckOrders = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<OrdersModel> orders;
            if (isQrCodeRequest) {
                orders = ((OrdersListActivity) getActivity()).db.getOrdersListBasedClientIdCustomerIdAndOrderStatus(clientId, customerId);
            } else {
                orders = ((OrdersListActivity) getActivity()).db.getOrdersListBasedOnGroupNum(groupNumber, false);
            }
            if (orders != null) {
                if (orders.size() != ordersList.size()) {
                    GstiUtil.showDialog(getActivity());
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        if (!orders.get(i).getOrderID().equalsIgnoreCase(ordersList.get(i).getOrderID())) {
                            GstiUtil.showDialog(getActivity());
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Delivery details taken from the arguments in init. They are forwarded unchanged to the COD
     * screen or used to build the update request in completeTransaction.
     */
    String signatureDestinationAddress = "";
    String pic1Path = "";
    String pic2Path = "";
    String pic3Path = "";
    String pic4Path = "";
    String pic5Path = "";
    String orderTypeName = "";
    String paidByName = "";
    String paymentTypeId = "";
    String cardUri = "";
    String callbackcardParams = "";
    String collectedAmt = "";
    String totalAmount = "";
    String collectedAmtDesc = "";
    /**
     * Filled with one order ID per listed order on each completeTransaction run; after a
     * successful response those IDs are deleted from the local order tables.
     */
    private ArrayList<String> listOfOrderId = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered against the activity here and removed in onDestroy, so the check stays active
        // for the fragment's whole lifetime and not only while its view exists.
        getActivity().registerReceiver(broadcastCheckOrders, new IntentFilter("bcCheckOrders"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering means a second onDestroy will not
        // unregister again; any exception from unregistering is logged instead of thrown.
        try {
            if (broadcastCheckOrders != null) {
                getActivity().unregisterReceiver(broadcastCheckOrders);
                broadcastCheckOrders = null;
            }
        } catch (Exception ex) {
            Log.e("receiver error", ex.getMessage() + "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout's own root layout parameters are not applied; the fragment
        // system attaches the returned view.
        view = inflater.inflate(R.layout.fragment_deliverydetails_list, null, false);
        init();
        // With no orders init leaves before binding the buttons, and the screen is being removed.
        if (codBtn != null) {
            setOnClickListeners();
        }
        return view;
    }

    /**
     * widget initialisation
     */

    private void init() {

        // Both branches read the same delivery detail keys and differ only in which database query
        // fills ordersList.
        if (getArguments() != null) {
            isArrived = getArguments().getBoolean(Constants.ISARRIVED);

            if (getArguments().getBoolean(Constants.ISQR_CODE)) {
                Log.e("OrderDeliveryList", "is qr code called");
                isQrCodeRequest = true;
                clientId = getArguments().getString(Constants.CLIENT_ID);
                customerId = getArguments().getString(Constants.CUSTOMERID);
                signatureDestinationAddress = getArguments().getString(Constants.Del_SignatureDestination);
                pic1Path = getArguments().getString(Constants.Del_Pic1Path);
                pic2Path = getArguments().getString(Constants.Del_Pic2Path);
                pic3Path = getArguments().getString(Constants.Del_Pic3Path);
                pic4Path = getArguments().getString(Constants.Del_Pic4Path);
                pic5Path = getArguments().getString(Constants.Del_Pic5Path);
                paidByName = getArguments().getString(Constants.Del_PaidByName);
                paymentTypeId = getArguments().getString(Constants.Del_PaymentTypeId);
                cardUri = getArguments().getString(Constants.Del_CardUri);
                callbackcardParams = getArguments().getString(Constants.Del_CallBackCardParam);
                collectedAmt = getArguments().getString(Constants.Del_CollectedAmt);
                totalAmount = getArguments().getString(Constants.Del_TotalAmount);
                collectedAmtDesc = getArguments().getString(Constants.Del_CollectedAmtDesc);
                orderTypeName = getArguments().getString(Constants.Del_OrderTypeName);
                // QR path: orders matching the scanned client and customer ids.
                ordersList = ((OrdersListActivity) getActivity()).db.getOrdersListBasedClientIdCustomerIdAndOrderStatus(clientId, customerId);
                Log.e("OrderDeliveryList", "is qr code called order size " + (ordersList == null ? 0 : ordersList.size()) + "client id " + clientId + "customer id "
                        + customerId);
            } else {
                Log.e("OrderDeliveryList", "is qr code not called order size ");
                groupNumber = getArguments().getInt(Constants.GROUP_NUMBER);
                signatureDestinationAddress = getArguments().getString(Constants.Del_SignatureDestination);
                pic1Path = getArguments().getString(Constants.Del_Pic1Path);
                pic2Path = getArguments().getString(Constants.Del_Pic2Path);
                pic3Path = getArguments().getString(Constants.Del_Pic3Path);
                pic4Path = getArguments().getString(Constants.Del_Pic4Path);
                pic5Path = getArguments().getString(Constants.Del_Pic5Path);
                paidByName = getArguments().getString(Constants.Del_PaidByName);
                paymentTypeId = getArguments().getString(Constants.Del_PaymentTypeId);
                cardUri = getArguments().getString(Constants.Del_CardUri);
                callbackcardParams = getArguments().getString(Constants.Del_CallBackCardParam);
                collectedAmt = getArguments().getString(Constants.Del_CollectedAmt);
                totalAmount = getArguments().getString(Constants.Del_TotalAmount);
                collectedAmtDesc = getArguments().getString(Constants.Del_CollectedAmtDesc);
                orderTypeName = getArguments().getString(Constants.Del_OrderTypeName);
                // Group path: orders that share the group number passed in the arguments.
                ordersList = ((OrdersListActivity) getActivity()).db.getOrdersListBasedOnGroupNum(groupNumber, false);

                Log.e("OrderDeliveryList", "is qr code called order size " + (ordersList == null ? 0 : ordersList.size()));
            }


            // An empty or null result removes this fragment and returns before any widget is
            // looked up, which leaves codBtn null for the check in onCreateView.
            if (ordersList == null || ordersList.size() == 0) {
                ((OrdersListActivity) getActivity()).removeFragment();
                return;
            }
            // The API service is created only once at least one order exists; completeTransaction
            // and sendDriverDecisionToServer both depend on it.
            apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
            ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.delivery_details_list)
                    + "\n" + ordersList.get(0).getClientName(), false, false);
            recyclerView = view.findViewById(R.id.order_detailslist_lv);
            nocodBtn = view.findViewById(R.id.btn_nocod);
            codBtn = view.findViewById(R.id.btn_cod);

            bottom_LL = view.findViewById(R.id.bottom_ll);
            lunchBtn = view.findViewById(R.id.lunch_btn);

            // The adapter keeps a reference to the same list object, so the rows reflect exactly
            // the orders completeTransaction later sends.
            mAdapter = new OrderDetailsAdapter(ordersList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }

        // The action bar at the bottom is shown only when the driver has arrived at the stop.
        if (isArrived) {
            bottom_LL.setVisibility(View.VISIBLE);
        } else {
            bottom_LL.setVisibility(View.GONE);
        }
        // The cod flag describes the orders the list holds now: if any order is COD, the COD
        // button shows and the no-COD button hides.
        cod = false;
        // The button visibility is updated on every pass, but cod is never reset inside the loop,
        // so the result depends on whether any order is COD. For example, flags [false, true,
        // false] set cod at index 1, and it stays true, so the COD button is shown.
        for (int i = 0; i < ordersList.size(); i++) {
            Log.e("OrderDeliveryList", ordersList.get(i).getCod());
            // The flag is a string, compared with "true" while ignoring case; any other value,
            // including "1", counts as non-COD.
            if (ordersList.get(i).getCod().equalsIgnoreCase("true")) {
                cod = true;
            }
            Log.e("OrderDeliveryList", "cod value " + cod);
            if (cod) {
                nocodBtn.setVisibility(View.GONE);
                codBtn.setVisibility(View.VISIBLE);

            } else {
                nocodBtn.setVisibility(View.VISIBLE);
                codBtn.setVisibility(View.GONE);
            }
        }


    }

    private void setOnClickListeners() {
        codBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CODFragment codFragment = new CODFragment();
                // Sums invoice minus discount over COD orders only. For example, a COD order with
                // invoice "50.00" and discount "5.00" plus a non-COD order of "20" gives a total
                // of 45.0. Both strings go through Float.parseFloat, which throws on empty or
                // non-numeric text.
                float total = 0;
                for (OrdersModel order : ordersList) {
                    String amount = order.getOrderInvoiceAmount();
                    String discount = order.getDiscounts();
                    if (order.getCod().equalsIgnoreCase("true")) {
                        total += Float.parseFloat(amount) - Float.parseFloat(discount);
                    }
                }
                // The bundle repeats every argument this list received, plus the total, so the COD
                // screen can finish the same delivery with the same data.
                Bundle bundle = new Bundle();
                bundle.putFloat(Constants.TOTAL_COD, total);
                bundle.putInt(Constants.GROUP_NUMBER, groupNumber);
                bundle.putBoolean(Constants.ISQR_CODE, isQrCodeRequest);
                bundle.putString(Constants.CLIENT_ID, clientId);
                bundle.putString(Constants.CUSTOMERID, customerId);
                bundle.putString(Constants.Del_SignatureDestination, signatureDestinationAddress);
                bundle.putString(Constants.Del_Pic1Path, pic1Path);
                bundle.putString(Constants.Del_Pic2Path, pic2Path);
                bundle.putString(Constants.Del_Pic3Path, pic3Path);
                bundle.putString(Constants.Del_Pic4Path, pic4Path);
                bundle.putString(Constants.Del_Pic5Path, pic5Path);
                bundle.putString(Constants.Del_PaidByName, paidByName);
                bundle.putString(Constants.Del_PaymentTypeId, paymentTypeId);
                bundle.putString(Constants.Del_CardUri, cardUri);
                bundle.putString(Constants.Del_CallBackCardParam, callbackcardParams);
                bundle.putString(Constants.Del_CollectedAmt, collectedAmt+"");
                bundle.putString(Constants.Del_TotalAmount, totalAmount+"");
                bundle.putString(Constants.Del_CollectedAmtDesc, collectedAmtDesc);
                bundle.putString(Constants.Del_OrderTypeName, orderTypeName);
                codFragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(codFragment, true);
            }
        });
        nocodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completes all listed orders right away without the COD step; the true argument
                // is only passed on to the local status update.
                completeTransaction(true);
            }
        });
    }


    /**
     * Binds each order to a row showing its number, piece count, amount and payment type. Tapping
     * a row opens the details screen for that order.
     */
    public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
        ArrayList<OrdersModel> ordersList;

        public OrderDetailsAdapter(ArrayList<OrdersModel> ordersList) {
            this.ordersList = ordersList;
        }

        @Override
        public OrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_orderdetails_listitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderDetailsAdapter.ViewHolder holder, int position) {
            // The anonymous listener below captures this order, so a tap always opens the order
            // that was bound to that row.
            final OrdersModel order = ordersList.get(position);

            holder.tv_orderNum.setText(getString(R.string.order_no) + order.getOrderNumber());
            holder.tv_NumofPieces.setText(order.getNumberOfPieces() + " Pcs.");
            holder.tv_price.setText("$" + order.getOrderInvoiceAmount());
            // Non-COD rows always show $0, whatever the invoice amount.
            if (!order.getCod().equalsIgnoreCase("true")) {
                holder.tv_pricetype.setText(getString(R.string.nocod));
                holder.tv_price.setText("$" + 0);
            } else {
                holder.tv_pricetype.setText(getString(R.string.cod));
                // The discount is compared as the literal string "0.0". For example, invoice 40
                // with discount 10 shows "$30.0" in green. A discount written as "0" or "0.00"
                // also takes this branch, and the subtraction then leaves the amount unchanged.
                if (!order.getDiscounts().equalsIgnoreCase("0.0")) {
                    float partialCash = Float.parseFloat(order.getOrderInvoiceAmount()) - Float.parseFloat(order.getDiscounts());
                    holder.tv_price.setText("$" + partialCash);
                    holder.tv_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    holder.tv_price.setText("$" + order.getOrderInvoiceAmount());
                    holder.tv_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_new));
                }
            }
            holder.orderdetaisLits_Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentDeliveryOrderListDetails details = new FragmentDeliveryOrderListDetails();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.ORDER_ID, order.getOrderID());
                    bundle.putBoolean(Constants.ISARRIVED, isArrived);
                    bundle.putString(Constants.ISCOD, order.getCod());

                    details.setArguments(bundle);
                    ((OrdersListActivity) getActivity()).replaceFragment(details, true);
                }
            });
            // This runs on every bind, so the alert appears again whenever a lunch-break row is
            // bound, including when it is rebound on scroll. The last row bound decides whether
            // the lunch button is visible.
            if (order.isLunchBreak().equalsIgnoreCase("true")) {
                lunchBtn.setVisibility(View.VISIBLE);
                showAlert();
            } else {
                lunchBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the shared list, so the adapter must be notified if that
            // list is ever changed in place.
            return ordersList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_pricetype, tv_orderNum, tv_NumofPieces, tv_price;
            RelativeLayout orderdetaisLits_Rl;

            public ViewHolder(View view) {
                super(view);
                tv_pricetype = view.findViewById(R.id.payment_type);
                tv_orderNum = view.findViewById(R.id.ordernum_tv);
                tv_NumofPieces = view.findViewById(R.id.numof_piesces_tv);
                tv_price = view.findViewById(R.id.orderprice_tv);
                orderdetaisLits_Rl = view.findViewById(R.id.rl_orderdetailslist);

            }
        }
    }


    /**
     * A one-button informational dialog that is dismissed on OK; it is shown from onBindViewHolder
     * for lunch-break orders.
     */
    private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.lunch_stop);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * @desc this method is used to hit the update orders service for all listed orders
     * @Params receives a boolean (true/false) that is passed on to the local order status update
     */
    public void completeTransaction(boolean isCod) {
        UpdateOrdersModel updateOrdersModel = new UpdateOrdersModel();
        // One request entry per listed order, filled at the same index as the order in ordersList.
        UpdateOrdersModel.Orders[] orders = new UpdateOrdersModel.Orders[ordersList.size()];
        /**
         * its an iteration to iterate multiple orders
         */
        for (int i = 0; i < ordersList.size(); i++) {
            // Ten slots: indexes 0 to 4 hold the photos shared by the stop, taken from the
            // arguments, and indexes 5 to 9 hold the order's own pictures. Any slot without a path
            // stays null.
            UpdateOrdersModel.Pictures[] pictures = new UpdateOrdersModel.Pictures[10];
            ordersModel = ordersList.get(i);
            ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, Constants.DELIVERED_ID, isCod); // update oder status on local database
            UpdateOrdersModel.Orders order = new UpdateOrdersModel.Orders();
            order.setStatusTypeId(Constants.DELIVERED_ID);
            order.setOrderId(ordersList.get(i).getOrderID());
            order.setOrderEventID(ordersList.get(i).getOrderEventId());
            // The update time is the device clock in milliseconds since the epoch, sent as a
            // string.
            order.setUpdatedDate(System.currentTimeMillis() + "");
            if (!TextUtils.isEmpty(ordersList.get(i).getDeliveryExceptionNotes())) {
                order.setNotes(ordersList.get(i).getDeliveryExceptionNotes());
            }
            // When a discount string is present, the paid amount is invoice minus discount as a
            // float string. For example, 25.5 minus 0.5 is sent as "25.0". The exception type id
            // is only set on this path.
            if (!TextUtils.isEmpty(ordersModel.getDiscounts())) {
                order.setPaidAmount((Float.parseFloat(ordersList.get(i).getOrderInvoiceAmount())
                        - Float.parseFloat(ordersList.get(i).getDiscounts())) + "");
                order.setDiscountAmount(ordersList.get(i).getDiscounts());
                order.setExceptionTypeId(ordersList.get(i).getDeliveryExceptionID());
            }

            /**
             * the below logic is used to get the single event level signatures and pictures information
             */
            File signature_destination_file = new File(signatureDestinationAddress);
            if (signature_destination_file.exists()) {
                ((OrdersListActivity) getActivity()).beginUpload(signature_destination_file.getAbsolutePath());
            }
            UpdateOrdersModel.Signature signature = new UpdateOrdersModel.Signature();
            signature.setSignature(getFileName(signature_destination_file.getAbsolutePath()));

            // These uploads sit inside the per-order loop, so with three orders each shared photo
            // path is handed to beginUpload three times.
            if (!TextUtils.isEmpty(pic1Path)) {
                ((OrdersListActivity) getActivity()).beginUpload(pic1Path);
            }
            if (!TextUtils.isEmpty(pic2Path)) {
                ((OrdersListActivity) getActivity()).beginUpload(pic2Path);
            }
            if (!TextUtils.isEmpty(pic3Path)) {
                ((OrdersListActivity) getActivity()).beginUpload(pic3Path);
            }
            if (!TextUtils.isEmpty(pic4Path)) {
                ((OrdersListActivity) getActivity()).beginUpload(pic4Path);
            }
            if (!TextUtils.isEmpty(pic5Path)) {
                ((OrdersListActivity) getActivity()).beginUpload(pic5Path);
            }

            // The request carries only the file name; the full path goes to beginUpload.
            if (!TextUtils.isEmpty(pic1Path)) {
                UpdateOrdersModel.Pictures picture1 = new UpdateOrdersModel.Pictures();
                picture1.setPicture(getFileName(pic1Path));
                pictures[0] = picture1;
            }
            if (!TextUtils.isEmpty(pic2Path)) {
                UpdateOrdersModel.Pictures picture2 = new UpdateOrdersModel.Pictures();
                picture2.setPicture(getFileName(pic2Path));
                pictures[1] = picture2;
            }
            if (!TextUtils.isEmpty(pic3Path)) {
                UpdateOrdersModel.Pictures picture3 = new UpdateOrdersModel.Pictures();
                picture3.setPicture(getFileName(pic3Path));
                pictures[2] = picture3;
            }
            if (!TextUtils.isEmpty(pic4Path)) {
                UpdateOrdersModel.Pictures picture4 = new UpdateOrdersModel.Pictures();
                picture4.setPicture(getFileName(pic4Path));
                pictures[3] = picture4;
            }
            if (!TextUtils.isEmpty(pic5Path)) {
                UpdateOrdersModel.Pictures picture5 = new UpdateOrdersModel.Pictures();
                picture5.setPicture(getFileName(pic5Path));
                pictures[4] = picture5;
            }
            // The order's own pictures are uploaded and named in the same pass that fills slots 5
            // to 9.
            if (!TextUtils.isEmpty(ordersModel.getPic1())) {
                ((OrdersListActivity) getActivity()).beginUpload(ordersModel.getPic1());
                UpdateOrdersModel.Pictures orderPicture = new UpdateOrdersModel.Pictures();
                orderPicture.setPicture(getFileName(ordersModel.getPic1()));
                pictures[5] = orderPicture;
            }
            if (!TextUtils.isEmpty(ordersModel.getPic2())) {
                ((OrdersListActivity) getActivity()).beginUpload(ordersModel.getPic2());
                UpdateOrdersModel.Pictures orderPicture = new UpdateOrdersModel.Pictures();
                orderPicture.setPicture(getFileName(ordersModel.getPic2()));
                pictures[6] = orderPicture;
            }
            if (!TextUtils.isEmpty(ordersModel.getPic3())) {
                ((OrdersListActivity) getActivity()).beginUpload(ordersModel.getPic3());
                UpdateOrdersModel.Pictures orderPicture = new UpdateOrdersModel.Pictures();
                orderPicture.setPicture(getFileName(ordersModel.getPic3()));
                pictures[7] = orderPicture;
            }
            if (!TextUtils.isEmpty(ordersModel.getPic4())) {
                ((OrdersListActivity) getActivity()).beginUpload(ordersModel.getPic4());
                UpdateOrdersModel.Pictures orderPicture = new UpdateOrdersModel.Pictures();
                orderPicture.setPicture(getFileName(ordersModel.getPic4()));
                pictures[8] = orderPicture;
            }
            if (!TextUtils.isEmpty(ordersModel.getPic5())) {
                ((OrdersListActivity) getActivity()).beginUpload(ordersModel.getPic5());
                UpdateOrdersModel.Pictures orderPicture = new UpdateOrdersModel.Pictures();
                orderPicture.setPicture(getFileName(ordersModel.getPic5()));
                pictures[9] = orderPicture;
            }

            // The whole array, null slots included, is attached as soon as any slot is filled. If
            // no slot is filled, setPictures is never called for this order.
            for (int j = 0; j < 10; j++) {
                if (pictures[j] != null)
                    order.setPictures(pictures);
            }
            order.setSignature(signature);
            order.setPaidByName(paidByName);
            order.setPaymentTypeId(paymentTypeId);
            order.setPaymentReferenceId(cardUri);
            order.setPaymentGatewayProviderId(callbackcardParams);
            orders[i] = order;

            listOfOrderId.add(ordersModel.getOrderID());
        }


        // The COD totals are request-level fields taken from the arguments and apply to all orders
        // together.
        updateOrdersModel.setOrders(orders);
        updateOrdersModel.setCollectedCODAmount(collectedAmt+"");
        updateOrdersModel.setTotalCODAmount(totalAmount+"");
        updateOrdersModel.setCollectedCODAmountDescription(collectedAmtDesc);
        Log.e("UPDATE ORDER", new Gson().toJson(updateOrdersModel));
        ((OrdersListActivity) getActivity()).db.insertToResponseKeyValueTable(updateOrdersModel);

        // The progress dialog is dismissed in both callbacks, whatever the result.
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        Call<UpdateOrderResponseModel> call = apiInterface.updateOrders(updateOrdersModel);
        call.enqueue(new Callback<UpdateOrderResponseModel>() {
            @Override
            public void onResponse(final Call<UpdateOrderResponseModel> call, final Response<UpdateOrderResponseModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Success needs both HTTP 200 and isSuccessful equal to 1. Any other result only
                // shows a failure toast and keeps the local records and the saved request.
                if (response.code() == 200) {
                    if (response.body().getIsSuccessful() == 1) {
                        String reqString = new Gson().toJson(updateOrdersModel);
                        ((OrdersListActivity) getActivity()).db.deleteResponseKeyTable(reqString);
                        for (int x = 0; x < listOfOrderId.size(); x++) {
                            ((OrdersListActivity) getActivity()).db.deleteFromOrdersTableAfterComplete(listOfOrderId.get(x));
                            ((OrdersListActivity) getActivity()).db.deleteFromOrdersHistoryTableAfterComplete(listOfOrderId.get(x));
                        }
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_delivered));
                        // For a non-empty type that is not a return order, the driver is asked
                        // about returns. Return order types clear all fragments instead. An empty
                        // or null type does nothing beyond the toast.
                        if(orderTypeName != null && !TextUtils.isEmpty(orderTypeName)){
                           if(!orderTypeName.equalsIgnoreCase(Constants.RETURNORDERCASH) &&
                                   !orderTypeName.equalsIgnoreCase(Constants.RETURNORDER)){
                               // show any returns dialog
                               showReturnsDialog();

                           }else{
                               // remove the orders and goto driver home screen
                               ((OrdersListActivity) getActivity()).removeAllFragments();
                           }
                        }
                    } else {
                        GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_delivery_fail));
                    }

                } else {
                    GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_delivery_fail));

                }
            }

            @Override
            public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                System.out.println("failed");
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_delivery_fail));

            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the driver has to answer Yes or No, and either answer is
     * sent through sendDriverDecisionToServer.
     */
    private void showReturnsDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are there any Returns?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        sendDriverDecisionToServer("yes");
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        sendDriverDecisionToServer("no");
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * returns the file name part of the given path, or an empty string if the path is empty
     */
    private String getFileName(String path) {

        String fileName = "";
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            fileName = file.getName();
        }

        return fileName;
    }

    /**
     * Reports the returns answer to the server and then moves on through performNextAction.
     */
    private void sendDriverDecisionToServer(String decision){

        try{
            // Stops before building the request if the fragment is no longer attached; exceptions
            // from showing the progress dialog are only printed.
            if(getActivity() == null){
                return;
            }
            showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserDecisionModel model = new UserDecisionModel();
        // Only the first order's ID and route number are sent, standing for the whole stop.
        model.setOrderIds(ordersList.get(0).getOrderID());
        model.setRouteNumber(ordersList.get(0).getRouteNumber());
        model.setUserDecision(decision);
        model.setActivityName("anyreturnsorexemptions");

        Call<ResponseBody> decisionCall = apiInterface.captureUserDecision(model);
        decisionCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getActivity() == null) return;
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

                // A response with any code other than 200 leaves the screen as it is. A network
                // failure below still moves on, so an unreachable server does not block the
                // driver.
                if (response.code()== 200) {
                    performNextAction(decision);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                performNextAction(decision);
            }
        });
    }

    /**
     * "yes" opens the QR scan screen and any other answer goes to the dashboard. Both intents
     * clear the task, so the order screens leave the back stack.
     */
    void performNextAction(String decison){
        if(decison.equalsIgnoreCase("yes")){
            // goto qr code scan reason screen

            LoginResult responseLoginResult = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class);

            // A route run id of "0" is refused with an error toast instead of opening the scan
            // screen.
            if(!responseLoginResult.getRouteRunId().equalsIgnoreCase("0")){
                Intent qrCodeScanactivityIntent = new Intent(getActivity(), QrCodeScanActivity.class);
                qrCodeScanactivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The event id and the driver id from the login result are the extras the scan
                // screen receives.
                qrCodeScanactivityIntent.putExtra("eventId", "12");
                qrCodeScanactivityIntent.putExtra("driverId", responseLoginResult.getDriverId());
                startActivity(qrCodeScanactivityIntent);
            }else{
                GstiUtil.showToast(getActivity(), "Error: Invalid Route run Id "+responseLoginResult.getRouteRunId());
            }

        }else{
            // goto driver screen
            Intent homeDashBoard = new Intent(getActivity(), DashboardActivity.class);
            homeDashBoard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeDashBoard);
        }
    }
}
