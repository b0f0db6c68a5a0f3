/*
 * Shows the driver's orders as a grouped, searchable list and controls the start-navigation
 * button. In onResume, getOrderListUrl builds the orders URL from saved preferences and
 * getOrdersList fetches it. On a 200 response the local orders table is wiped and refilled, and
 * setAdapter then reads the orders back from the activity's database and builds header, child and
 * row items. A broadcast, a renew callback, a failed fetch and non-401 errors also end in
 * setAdapter, so the list is drawn from the database rather than from the response. Before
 * navigating, every stored order is checked, and if any is not fully picked up the driver's yes/no
 * answer is posted first.
 */
package com.dravatra.orders;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.adapter.ExpandableListAdapter;
import com.dravatra.base.BaseFragment;
import com.dravatra.base.GSTIApplication;
import com.dravatra.model.LoginResult;
import com.dravatra.model.OrdersListModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UserDecisionModel;
import com.dravatra.navigation.NavigationFragment;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.dravatra.util.LogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersListFragment extends BaseFragment implements RenewCompleteListener {
    private ApiInterface apiInterface;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private EditText search_et;
    private List<ExpandableListAdapter.Item> data;
    private Button btnStartNavigation;
    private View view;
    private TextView noOrdersTV;
    /**
     * Filled by checkAllOrderArePickedUp and read by sendDriverDecisionToServer: order IDs that
     * are not fully picked up, each followed by a comma, and the route number of the last such
     * order.
     */
    private String orderListNotPickedup, routeNumber;
    private String driverID;
    private String orderListURL;

    /**
     * Redraws the list from the database whenever a "bcNewMessage" broadcast arrives, without
     * fetching from the server.
     */
    BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            setAdapter();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment.
        getActivity().registerReceiver(broadCastNewMessage, new IntentFilter("bcNewMessage"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        view = inflater.inflate(R.layout.fragment_orderslist, null, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.orders), false, false);
        // Must run after inflation because init looks up every view inside the freshly inflated
        // view.
        init();
        return view;
    }

    private void init() {

        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        noOrdersTV = view.findViewById(R.id.no_items);
        search_et = view.findViewById(R.id.inputSearch);
        btnStartNavigation = view.findViewById(R.id.btstartnav);
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        AppBarLayout appBarLayout = view.findViewById(R.id.appbar);
        // Collapses the app bar at once, without animation.
        appBarLayout.setExpanded(false, false);
        // Only computes driverID and orderListURL; the fetch itself happens in onResume, which
        // recomputes them.
        getOrderListUrl();
    }

    public void getOrderListUrl() {
        // Parses the saved "login_result" JSON into LoginResult to get the driver id; with driver
        // id 42 the URL becomes the saved Base_Url followed by "/api/driver/42/orders".
        driverID = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "login_result"), LoginResult.class).getDriverId();
        orderListURL = GstiUtil.getSavedPreferences(GSTIApplication.getContext(), "Base_Url") + "/api/driver/" + driverID + "/orders";
    }

    /**
     * The button is bound to a single order, which setAdapter picks as the first stored order. A
     * NEW order only shows a toast, CONFIRMED or PICKEDUP go on to the pickup check, and any other
     * status does nothing.
     */
    private void setOnClickListener(final OrdersModel ordersModel) {
        btnStartNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ordersModel.getOrderStatusID().equalsIgnoreCase(Constants.NEWORDER_ID)) {
                    GstiUtil.showToast(getActivity(), getString(R.string.order_navigation));
                } else if (ordersModel.getOrderStatusID().equalsIgnoreCase(Constants.CONFIRMED_ID) || ordersModel.getOrderStatusID().equalsIgnoreCase(Constants.PICKEDUP_ID)) {
                    // Checks every stored order, not only this order's group, and as a side effect
                    // fills orderListNotPickedup and routeNumber for the dialog path.
                    boolean orderPickedupStatus = checkAllOrderArePickedUp();
                    if (orderPickedupStatus) {
                        NavigationFragment navigationFragment = new NavigationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                        bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                        navigationFragment.setArguments(bundle);
                        ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
                    } else {
                        // The driver's answer is posted to the server before any navigation
                        // happens.
                        showPartialPickupMessage(ordersModel);

                    }
                }
            }
        });
    }

    /**
     * Filters the built items by search text and swaps in a new adapter on every keystroke.
     */
    public void addTextListener() {
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lower-casing both the query and the fields makes the match case-insensitive.
                String text = s.toString().toLowerCase();
                List<ExpandableListAdapter.Item> filteredItems = new ArrayList<ExpandableListAdapter.Item>();
                for (int i = 0; i < data.size(); i++) {
                    String parentContent = data.get(i).orderNum.toLowerCase();
                    String parentAddress = data.get(i).address.toLowerCase();
                    String clientName = data.get(i).clientName.toLowerCase();
                    // A header item has invisibleChildren. Each of its children is kept when the
                    // child's address or order number, or the header's label, address or client
                    // name, contains the text. So when a header matches, all its children appear
                    // as separate flat items and the header itself is dropped. Rows are matched
                    // only on order label and address.
                    if (data.get(i).invisibleChildren != null) {
                        for (int j = 0; j < data.get(i).invisibleChildren.size(); j++) {
                            ExpandableListAdapter.Item model = data.get(i).invisibleChildren.get(j);
                            if (model.address.toLowerCase().contains(text) || model.orderNum.toLowerCase().contains(text) || parentContent.contains(text) || parentAddress.contains(text) || clientName.contains(text)) {
                                filteredItems.add(model);
                            }
                        }
                    } else {
                        if (parentContent.contains(text) || parentAddress.contains(text)) {
                            filteredItems.add(data.get(i));
                        }
                    }
                }
                // An empty query restores the full data list; otherwise the filtered list is
                // shown. Each case gets a fresh layout manager and adapter.
                if (TextUtils.isEmpty(text)) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAdapter = new ExpandableListAdapter(data, getActivity());
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mAdapter = new ExpandableListAdapter(filteredItems, getActivity());
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The attachment checks before the call and in each callback matter because the response can
     * arrive after the fragment has left its activity.
     */
    private void getOrdersList(String URL) {
        if (getActivity() == null) {
            return;
        }
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        Call<OrdersListModel> call = apiInterface.getOrderList(URL);
        call.enqueue(new Callback<OrdersListModel>() {
            @Override
            public void onResponse(Call<OrdersListModel> call, Response<OrdersListModel> response) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // On 200 the route update time is saved, then the orders table is deleted and
                // refilled before redrawing. The list therefore holds exactly the server's current
                // orders.
                if (response.code() == 200) {
                    OrdersListModel data = response.body();
                    OrdersModel[] ordersModels = data.getOrders();
                    GstiUtil.savePreferences(getActivity(), Constants.ROUTEUPDATEDDATE, data.getRouteRunUpdatedDatetime());
                    ((OrdersListActivity) getActivity()).db.deleteOrdersTable();
                    ((OrdersListActivity) getActivity()).db.insertOrdersList(ordersModels, false);
                    // Re-checks attachment before redrawing, since setAdapter casts and uses the
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    setAdapter();
                } else {
                    // A 401 shows a toast and a logging-out dialog and asks the activity to log
                    // out. The list is not redrawn.
                    if (response.code() == 401) {
                        Toast.makeText(getActivity(), "Your session has expired, Please relogin.", Toast.LENGTH_LONG).show();
                        showProgressDialog(getActivity(), "logging out");
                        ((OrdersListActivity) getActivity()).logOutService(false);
                    } else {
                        // Other error codes first show the orders already stored, then try to
                        // toast the "error" field of the JSON error body. A body that cannot be
                        // read or parsed is only logged.
                        setAdapter();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            GstiUtil.showToast(getActivity(), jObjError.getString("error"));
                        } catch (Exception e) {
                            Log.e("ERR", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrdersListModel> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // When the network fails, the last stored orders are shown.
                setAdapter();
            }
        });
    }

    /**
     * Works in two passes. First, each group number gets one new random id, written to every order
     * in that group, so orders in a group share a transaction id that changes on each redraw. Then
     * all orders are read back, grouped and turned into list items.
     */
    private void setAdapter() {
        data = new ArrayList<>();
        ArrayList<String> allGroupNums = ((OrdersListActivity) getActivity()).db.getGroupNumbers();
        if (allGroupNums != null && allGroupNums.size() > 0) {
            for (int i = 0; i < allGroupNums.size(); i++) {
                String transactionId = randomString(10);
                // Group numbers come back as strings and are parsed to int; a value that is not
                // numeric would throw NumberFormatException.
                ArrayList<OrdersModel> order = ((OrdersListActivity) getActivity()).db.getOrdersListOnGroupNum(Integer.parseInt(allGroupNums.get(i)));
                if (order != null && order.size() > 0) {
                    for (int j = 0; j < order.size(); j++) {
                        OrdersModel ordersModel = order.get(j);
                        ordersModel.setTransactionId(transactionId);
                        ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel);
                    }
                }
            }
        }

        ArrayList<OrdersModel> ordersList = ((OrdersListActivity) getActivity()).db.getOrdersList();
        // With no stored orders, the empty message is shown.
        if (ordersList.size() == 0) {
            noOrdersTV.setVisibility(View.VISIBLE);
            noOrdersTV.setText(R.string.no_orders);
            // The orders shown before go with the adapter that holds them.
            mRecyclerView.setAdapter(null);
        } else {
            noOrdersTV.setVisibility(View.GONE);
            // The navigation button acts on the first order returned by getOrdersList.
            setOnClickListener(ordersList.get(0));
            //Grouping orders list data
            Map<String, ArrayList<OrdersModel>> ordersGroups = new LinkedHashMap<>();
            // The LinkedHashMap keeps the order in which groups are first met. Orders with groups
            // 3, 5, 3 give key "3" with the first and third orders, then key "5" with the second.
            for (OrdersModel model : ordersList) {
                if (!ordersGroups.containsKey("" + model.getGroupNumber())) {
                    ArrayList<OrdersModel> orders = new ArrayList<>();
                    orders.add(model);
                    ordersGroups.put("" + model.getGroupNumber(), orders);
                } else {
                    ordersGroups.get("" + model.getGroupNumber()).add(model);
                }
            }

            for (String key : ordersGroups.keySet()) {
                ArrayList<OrdersModel> _ordersModels = ordersGroups.get(key);
                // Groups with more than one order become a HEADER item holding its orders as CHILD
                // items; a lone order becomes a ROW item.
                if (_ordersModels.size() > 1) {
                    //Add orders count to the parent list as one item.
                    int ordersCount = _ordersModels.size();
                    // The header address comes from the group's first order as "Address1\nCity,
                    // State Zip". Unlike child and row addresses, it has no country.
                    String address = _ordersModels.get(0).getCurrentDestinationAddress1() + "\n"
                            + _ordersModels.get(0).getCurrentDestinationCity() + ", "
                            + _ordersModels.get(0).getCurrentDestinationState()
                            + " " + _ordersModels.get(0).getCurrentDestinationZipCode();
                    String ETA = _ordersModels.get(0).getEstimatedTimeOfArrival();
                    String groupNumber = _ordersModels.get(0).getGroupNumber() + "";
                    String clientName = _ordersModels.get(0).getClientName();
                    // For a group of 3 the label reads "3 Orders" and the status slot holds
                    // "Group". Empty strings fill the fields a header lacks, and only the header
                    // carries the client name.
                    ExpandableListAdapter.Item _item = new ExpandableListAdapter.Item(ExpandableListAdapter.HEADER, ordersCount + " Orders", address, "", "Group", "", ETA, groupNumber, clientName, "", "", "", "", "",
                            _ordersModels.get(0).getPickupCompany(), _ordersModels.get(0).getDestinationCompany(), "");

                    // A non-null invisibleChildren is what the search filter uses to tell headers
                    // from rows.
                    _item.invisibleChildren = new ArrayList<>();
                    //Looping orders list as sub items to the parent list
                    for (OrdersModel _model : _ordersModels) {
                        // Child addresses read "Address1\nCity,State, Country Zip".
                        String _address = _model.getCurrentDestinationAddress1() + "\n"
                                + _model.getCurrentDestinationCity() + ","
                                + _model.getCurrentDestinationState() + ", "
                                + _model.getCurrentDestinationCountry() + " " + _model.getCurrentDestinationZipCode();
                        _item.invisibleChildren.add(new ExpandableListAdapter.Item(ExpandableListAdapter.CHILD, getString(R.string.order_no) + _model.getOrderNumber(), _address,
                                _model.getOrderID(), _model.getOrderStatus(), _model.getDisplayIndex() + "", _model.getEstimatedTimeOfArrival(), _model.getGroupNumber() + "", "",
                                _model.getOrderStatusID(), _model.getOrderTypeId(), _model.getOrderTypeName(), _model.getPackagesPickupStatus(), _model.getPackagesDeliveryStatus()
                                , _model.getPickupCompany(), _model.getDestinationCompany(), _model.getPackagesConfirmStatus()));
                    }
                    data.add(_item);
                } else {
                    //Dont do group the order.
                    OrdersModel _model = _ordersModels.get(0);
                    String _address = _model.getCurrentDestinationAddress1() + "\n"
                            + _model.getCurrentDestinationCity() + ", "
                            + _model.getCurrentDestinationState() + ", "
                            + _model.getCurrentDestinationCountry() + " " + _model.getCurrentDestinationZipCode();
                    // A lone order becomes a ROW item with the same fields a CHILD gets, with an
                    // empty client name.
                    data.add(new ExpandableListAdapter.Item(ExpandableListAdapter.ROW, getString(R.string.order_no) + _model.getOrderNumber(), _address,
                            _model.getOrderID(), _model.getOrderStatus(), _model.getDisplayIndex() + "", _model.getEstimatedTimeOfArrival(), _model.getGroupNumber() + "", ""
                            , _model.getOrderStatusID(), _model.getOrderTypeId(), _model.getOrderTypeName(), _model.getPackagesPickupStatus(), _model.getPackagesDeliveryStatus(), _model.getPickupCompany(), _model.getDestinationCompany(), _model.getPackagesConfirmStatus()));
                }
            }
            // Vertical layout with smooth scrollbar; a fixed size is declared because item changes
            // do not resize the RecyclerView.
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
            mlayoutManager.setOrientation(RecyclerView.VERTICAL);
            mlayoutManager.setSmoothScrollbarEnabled(true);
            mRecyclerView.setLayoutManager(mlayoutManager);
            mAdapter = new ExpandableListAdapter(data, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            LogUtil.d("OrderList", ordersGroups.size() + "");
            // Attached after data is built, because the filter reads the data field at each
            // keystroke.
            addTextListener();
        }
    }

    // Random alphanumeric string of the given length, suffixed with the current time in millis.
    private String randomString(int len) {
        // Each character is drawn on its own from this 62-symbol alphabet, so randomString(10)
        // gives 10 symbols before the underscore.
        final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(ALPHABET.charAt(rnd.nextInt(ALPHABET.length())));
        return sb.toString() + "_" + System.currentTimeMillis();
    }

    /**
     * Fetches from the URL passed in by the caller rather than from orderListURL.
     */
    @Override
    public void onRenewComplete(String url) {
        getOrdersList(url);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderListUrl();
        // The URL is rebuilt on every resume so the current saved base URL and login are used,
        // then the list is refetched.
        getOrdersList(orderListURL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getActivity().unregisterReceiver(broadCastNewMessage);
    }

    /**
     * The dialog cannot be dismissed without choosing. Both answers are posted, but only "yes"
     * goes on to navigation in performNextAction.
     */
    public void showPartialPickupMessage(final OrdersModel ordersModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Not all items have been picked up.\nDo you want to continue?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                sendDriverDecisionToServer("yes", ordersModel);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                sendDriverDecisionToServer("no", ordersModel);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * An order counts as done only if its status is "pickedup", ignoring case, and its package
     * pickup status equals Constants.complete; any other status counts as not picked up. Example:
     * 11 (pickedup, complete), 12 (confirmed), 13 (pickedup, incomplete) gives "12,13,", the route
     * of 13, and false. An empty table returns true.
     */
    public boolean checkAllOrderArePickedUp() {
        final ArrayList<OrdersModel> ordersModels = ((OrdersListActivity) getActivity()).db.getOrdersList();
        boolean isPickedup = true;
        // Reset on each call so IDs from an earlier check do not carry over.
        orderListNotPickedup = "";
        for (OrdersModel model : ordersModels) {
            if (model.getOrderStatus().equalsIgnoreCase("pickedup")) {
                if (!model.getPackagesPickupStatus().equalsIgnoreCase(Constants.complete)) {
                    orderListNotPickedup = orderListNotPickedup + model.getOrderID() + ",";
                    routeNumber = model.getRouteNumber();
                    isPickedup = false;
                }
            } else {
                orderListNotPickedup = orderListNotPickedup + model.getOrderID() + ",";
                routeNumber = model.getRouteNumber();
                isPickedup = false;
            }
        }
        return isPickedup;
    }

    private void sendDriverDecisionToServer(final String decision, final OrdersModel ordersModel) {
        if (getActivity() == null) {
            return;
        }
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        UserDecisionModel userDecisionModel = new UserDecisionModel();
        // Cuts off the trailing comma, turning "12,13," into "12,13". On the dialog path the check
        // has found at least one order, so a comma is present.
        String finalOrderIDS = orderListNotPickedup.substring(0, orderListNotPickedup.lastIndexOf(","));
        userDecisionModel.setOrderIds(finalOrderIDS);
        userDecisionModel.setRouteNumber(routeNumber);
        userDecisionModel.setUserDecision(decision);
        // Tags the decision with the situation it answers, here not all packages picked up.
        userDecisionModel.setActivityName("notallpackagespickedup");
        Call<ResponseBody> call = apiInterface.captureUserDecision(userDecisionModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // 200 goes on with the decision and 401 logs out. Any other code only dismisses
                // the dialog and does not navigate.
                if (response.code() == 200) {
                    performNextAction(decision, ordersModel);
                } else if (response.code() == 401) {
                    Toast.makeText(getContext(), "Your session has expired, Please relogin.", Toast.LENGTH_LONG).show();
                    showProgressDialog(getActivity(), "logging out");
                    ((OrdersListActivity) getActivity()).logOutService(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // A network failure still carries out the driver's decision.
                performNextAction(decision, ordersModel);
            }
        });
    }

    /**
     * Only "yes" opens navigation, passing the group number and order ID of the order bound to the
     * button; "no" ends here.
     */
    public void performNextAction(String decision, OrdersModel ordersModel) {
        if (decision.equalsIgnoreCase("yes")) {
            NavigationFragment navigationFragment = new NavigationFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
            bundle.putString(Constants.ORDER_ID, ordersModel.getOrderID());
            navigationFragment.setArguments(bundle);
            ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
        }
    }

}
