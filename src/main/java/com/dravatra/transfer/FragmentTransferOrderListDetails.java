/*
 * Shows one order's details, read from the local database held by OrdersListActivity, and lets the
 * driver, once arrived, pick a transfer exception and then confirm or cancel the transfer.
 * onCreateView inflates the layout, init binds the views, reads the order id and arrived flag from
 * the arguments and loads the order, and loadUI fills the exception spinner and wires the buttons.
 * Most exception choices open FragmentTransferException as a target fragment; its result in
 * onActivityResult sets selectedException and savedNotes, which onStart applies back to the
 * spinner and notes box. The enableSpinner flag is shared by the spinner listener, the buttons,
 * onResume and a delayed reset in onStart, so selections made by code do not reopen the notes
 * screen. Cancelling updates the local table, stores the request and posts it to the API; a 401
 * renews the token and, through onRenewComplete, runs the cancel again.
 */
package com.dravatra.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.navigation.NavigationFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.orders.RenewCompleteListener;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* ****************************************************************************************
            Transfer Order List Details class for showing the order details
*******************************************************************************************/
public class FragmentTransferOrderListDetails extends BaseFragment implements RenewCompleteListener {
    /**
     * Root view inflated in onCreateView; init and loadUI find every child through it, so it must
     * be set before either runs.
     */
    private View view;
    private Button btnCancelTransfer, btnConfirmTransfer;
    private TextView txtOrderNum, txtInvoiceNum, txtServiceType, txtReference, txtPieceCount, txtWeight,
            txtCod, txtPackageType, txtAmount, txtPickupAt, txtDeliverTo, txtPickAccessCode, txtDeliverAccessCode,
            txtPickSplInst, txtDeliverSplInst, txtMoreNotes;
    private Spinner spinnerTransferException;
    private RelativeLayout layoutNotes, spinner_rl;
    private EditText etxtOrderNotes;
    private ImageView pickupMap, deliveryMap;
    /**
     * savedNotes and selectedException start empty and change only in onActivityResult or, for
     * wrong part and cancel order, in the spinner listener; both buttons choose their action from
     * selectedException.
     */
    private String orderId, savedNotes = "", selectedException = "";
    private LinearLayout bottom_LL;
    /**
     * Filled by getOrderDetails from the local database; the map clicks, the notes navigation and
     * cancelDelivery all read it.
     */
    private OrdersModel ordersModel;
    /**
     * isArrived decides whether the action area and spinner are shown; enableSpinner gates the
     * spinner listener.
     */
    private boolean isArrived, enableSpinner = true;
    private ApiInterface apiInterface;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent and attachToRoot false the inflated root is returned unattached, and
        // the fragment system adds it to the container.
        view = inflater.inflate(R.layout.fragment_transferorderdetails_detailslist, null, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.transfer_details_list), false, false);
        // init must come first, because loadUI sets the adapter and listeners on views that init
        // binds.
        init();
        loadUI();
        return view;
    }

/* ****************************************************************************************
Initialization of all views.
*******************************************************************************************/

    private void init() {
        spinnerTransferException = view.findViewById(R.id.transferExceptionSpinner);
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
        etxtOrderNotes = view.findViewById(R.id.etxtOrderNotes);
        // The notes box only displays saved notes; they are written on the notes screen.
        etxtOrderNotes.setEnabled(false);
        btnCancelTransfer = view.findViewById(R.id.btnCancelTransfer);
        btnConfirmTransfer = view.findViewById(R.id.btnConfirmTransfer);
        bottom_LL = view.findViewById(R.id.ll_bottom);
        spinner_rl = view.findViewById(R.id.spinner_exceptionsRL);
        pickupMap = view.findViewById(R.id.pickup_map);
        deliveryMap = view.findViewById(R.id.deliver_map);
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        // getArguments
        if (getArguments() != null) {
            // The order id from the arguments is kept in a field, and cancelDelivery later sends
            // that field as the order id.
            orderId = getArguments().getString(Constants.ORDER_ID);
            isArrived = getArguments().getBoolean(Constants.ISARRIVED);
            // Loads the order synchronously and fills the text views, so all views must already be
            // bound above this call.
            getOrderDetails(orderId);

        }

        // When no arguments are given, isArrived keeps its default false, so the buttons and
        // spinner stay hidden.
        if (isArrived) {
            bottom_LL.setVisibility(View.VISIBLE);
            spinner_rl.setVisibility(View.VISIBLE);
        } else {
            bottom_LL.setVisibility(View.GONE);
            spinner_rl.setVisibility(View.GONE);
        }

        // Pickup Map
        pickupMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationFragment navigationFragment = new NavigationFragment();
                Bundle args = new Bundle();
                args.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                args.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                // "source" marks the pickup end for NavigationFragment; the delivery map passes
                // "destination" with the same group number and order id.
                args.putString(Constants.IS_CLIENT_OR_CUSTOMER, "source");
                navigationFragment.setArguments(args);
                ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
            }
        });

        // Delivery Map
        deliveryMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationFragment navigationFragment = new NavigationFragment();
                Bundle args = new Bundle();
                args.putInt(Constants.GROUP_NUMBER, ordersModel.getGroupNumber());
                args.putString(Constants.ORDER_ID, ordersModel.getOrderID());
                args.putString(Constants.IS_CLIENT_OR_CUSTOMER, "destination");
                navigationFragment.setArguments(args);
                ((OrdersListActivity) getActivity()).replaceFragment(navigationFragment, true);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is attached on every resume, replacing the previous one.
        spinnerTransferException.setOnItemSelectedListener(new MyOnItemSelectedListener());
        // With no saved notes the listener is enabled again here; when notes exist, the delayed
        // runnable in onStart enables it instead, after the restored selection.
        if (savedNotes.equalsIgnoreCase("")) {
            enableSpinner = true;

        }

    }

/*****************************************************************************************
                            View(s) Manipulation
*******************************************************************************************/

    private void loadUI() {
        // Items come from the transfer_exception string array; the listener ignores position 0, so
        // that entry never triggers an action.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.transfer_exception));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTransferException.setAdapter(adapter);

        // "More" Text clicked
        txtMoreNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the notes screen with the current item and the notes saved so far;
                // disabling the spinner stops the selection restored on return from opening the
                // screen again.
                gotoExceptionNotes(spinnerTransferException.getSelectedItem().toString(), savedNotes);
                enableSpinner = false;
            }
        });

        // "Cancel Transfer" Button Clicked
        btnCancelTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true marks a tap by the user; the retry after token renewal passes false.
                onCancelDeliveryClick(true);

            }
        });

        // "Confirm Transfer" button Clicked
        btnConfirmTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Keeps the listener from reacting while the transfer is being confirmed. Wrong
                // part, cancel order and an empty selection match no branch here, so nothing is
                // saved and the spinner stays enabled.
                enableSpinner = false;
                // Each name maps to its exception id with the transferred status and isCancelled
                // false, so only the local table is updated; for example, damaged sends
                // TRANSFER_EXCEPTION_DAMAGED_ID with TRANSFERRED_ID, while partial uses
                // TRANSFER_EXCEPTION_PARTIAL_TRANSFER as its id. After a match, enableSpinner
                // stays false.
                if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_DAMAGED)) {
                    cancelDelivery(Constants.TRANSFER_EXCEPTION_DAMAGED_ID, Constants.TRANSFERRED_ID, Constants.TRANSFER_EXCEPTION_DAMAGED, false,false);

                } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_PARTIAL)) {

                    cancelDelivery(Constants.TRANSFER_EXCEPTION_PARTIAL_TRANSFER, Constants.TRANSFERRED_ID, Constants.TRANSFER_EXCEPTION_PARTIAL, false,false);
                } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_OTHER)) {

                    cancelDelivery(Constants.TRANSFER_EXCEPTION_OTHER_ID, Constants.TRANSFERRED_ID, Constants.TRANSFER_EXCEPTION_OTHER, false,false);
                } else {
                    enableSpinner = true;
                }

            }
        });
    }

/*****************************************************************************************
* Notes option clicked, navigate to the ExceptionNotes fragment.
*******************************************************************************************/

    public void gotoExceptionNotes(String selectedException, String savedNotes) {

        // Passes the exception type, the saved notes (empty when opened from the spinner) and the
        // order id.
        FragmentTransferException notesFragment = new FragmentTransferException();
        Bundle args = new Bundle();
        args.putString(Constants.EXCEPTION_TYPE, selectedException);
        args.putString(Constants.SAVED_NOTES, savedNotes);
        args.putString(Constants.ORDER_ID, ordersModel.getOrderID());
        notesFragment.setArguments(args);
        // The request code set here is the one onActivityResult checks, so the notes screen's
        // result reaches this fragment.
        notesFragment.setTargetFragment(FragmentTransferOrderListDetails.this, Constants.ORDEREXCEPTION_CODE);
        ((OrdersListActivity) getActivity()).replaceFragment(notesFragment, true);

    }


/* ****************************************************************************************
* Get Orders details and update the views with fetched values
*******************************************************************************************/

    private void getOrderDetails(String orderId) {
        // Reads through the activity's db field; the result goes straight to the views without a
        // null check here.
        ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderId);
        updateViewsWithResponse(ordersModel);

    }

    private void updateViewsWithResponse(OrdersModel ordersModel) {

        txtOrderNum.setText(ordersModel.getOrderNumber());
        txtInvoiceNum.setText(ordersModel.getInvoiceNumber());
        txtServiceType.setText(ordersModel.getServiceTypeShortDescription());
        txtReference.setText(ordersModel.getReference());
        txtPieceCount.setText(ordersModel.getNumberOfPieces() + getString(R.string.pcS));
        txtWeight.setText(ordersModel.getWeight());
        // Any value other than cod_true, in any letter case, shows the "no" text.
        if (ordersModel.getCod().equalsIgnoreCase(getString(R.string.cod_true))) {
            txtCod.setText(getString(R.string.cod_yes));
        } else {
            txtCod.setText(getString(R.string.cod_no));
        }
        // A dollar sign is placed in front of the amount exactly as stored.
        txtAmount.setText("$" + ordersModel.getOrderInvoiceAmount());
        txtPickAccessCode.setText(ordersModel.getPickupAccessCode());
        txtDeliverAccessCode.setText(ordersModel.getDestinationAccessCode());
        txtPickSplInst.setText(ordersModel.getPickupExceptionNotes());
        txtDeliverSplInst.setText(ordersModel.getDeliveryExceptionNotes());
        txtPackageType.setText(ordersModel.getPackageTypeShortDescription());
        // Address lines are joined as street 1, comma, street 2, then city, state and zip, each on
        // its own line; the delivery text uses the same pattern.
        txtPickupAt.setText(ordersModel.getPickupStreetAddress1() + "," + ordersModel.getPickupStreetAddress2() + "\n" + ordersModel.getPickupCity() + "\n" + ordersModel.getPickupState() + "\n" + ordersModel.getPickupZipCode());
        txtDeliverTo.setText(ordersModel.getDestinationStreetAddress1() + "," + ordersModel.getDestinationStreetAddress2() + "\n" + ordersModel.getDestinationCity() + "\n" + ordersModel.getDestinationState() + "\n" + ordersModel.getDestinationZipCode());

    }


 /* ****************************************************************************************
     Updates the order locally and, when cancelling, sends the update to the API
   *******************************************************************************************/

    public void cancelDelivery(String transferExceptionId, String orderStatusId, String selectedException, boolean isCancelled,boolean isUserInitiated) {

        // An empty exception id leaves the order's exception fields untouched. The exception id
        // is stored as the delivery exception id, and the saved notes as its notes.
        if (!transferExceptionId.equalsIgnoreCase("")) {
            // The exception id becomes the delivery exception id, the saved notes its notes, and
            // the exception name the exception type id.
            ordersModel.setDeliveryExceptionID(transferExceptionId);
            ordersModel.setDeliveryExceptionNotes(savedNotes);
            ordersModel.setExceptionTypeId(selectedException);
        }

        // The transfer status and exception are only written to the local table; the transfer
        // sends them later. The API is contacted here only when cancelling.
        if (!isCancelled) {
            ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, orderStatusId,isUserInitiated);

        } else {
            ((OrdersListActivity) getActivity()).db.updateOrderTable(ordersModel, orderStatusId,isUserInitiated);

            // Transfer Params
            UpdateOrdersModel updateOrdersModel = new UpdateOrdersModel();
            // The request carries a one-element array, so each call updates exactly one order.
            UpdateOrdersModel.Orders[] ordersArray = new UpdateOrdersModel.Orders[1];
            UpdateOrdersModel.Orders model = new UpdateOrdersModel.Orders();
            model.setStatusTypeId(orderStatusId);
            model.setOrderId(orderId);
            model.setOrderEventID(ordersModel.getOrderEventId());
            model.setExceptionTypeId(transferExceptionId);
            model.setNotes(savedNotes);
            ordersArray[0] = model;
            updateOrdersModel.setOrders(ordersArray);
            ((OrdersListActivity) getActivity()).db.insertToResponseKeyValueTable(updateOrdersModel);
            // myDialog is closed in both callbacks before any other handling.
            showProgressDialog(getActivity(), getResources().getString(R.string.loading));
            Call<UpdateOrderResponseModel> callTransfer = apiInterface.updateOrders(updateOrdersModel);
            callTransfer.enqueue(new Callback<UpdateOrderResponseModel>() {
                @Override
                public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    // A 200 with IsSuccessful equal to 1 pops this fragment and shows the
                    // cancelled toast; any other flag shows a failure toast and stays. A 401
                    // renews the token with this fragment as listener, and onRenewComplete runs
                    // the whole cancel again, including the local update and the stored request.
                    if (response.code() == 200) {
                        if (response.body().getIsSuccessful() == 1) {
                            ((OrdersListActivity) getActivity()).removeFragment();
                            GstiUtil.showToast(getActivity(), getResources().getString(R.string.order_cancel));

                        } else {
                            GstiUtil.showToast(getActivity(), getResources().getString(R.string.failure));

                        }
                    } else if (response.code() == 401) {
                        ((OrdersListActivity) getActivity()).reNewService(FragmentTransferOrderListDetails.this, "");
                    } else {
                        ((OrdersListActivity) getActivity()).removeFragment();
                        // For other codes the fragment is popped first, then the "error" field of
                        // the JSON error body is shown; if the body cannot be parsed or lacks that
                        // field, the general failure text is shown.
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            GstiUtil.showToast(getActivity(), jObjError.getString("error"));

                        } catch (Exception e) {
                            GstiUtil.showToast(getActivity(), getResources().getString(R.string.failure));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    // On a network failure the fragment stays open and the local table keeps the
                    // update already written.
                    GstiUtil.showToast(getActivity(), getResources().getString(R.string.failure));

                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wrong part and cancel order carry no notes, so their notes box and More link stay hidden
        // when the fragment shows again.
        if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_WRONG_PART) || selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_CANCEL_ORDER)) {
            etxtOrderNotes.setVisibility(View.GONE);
            txtMoreNotes.setVisibility(View.GONE);

        }
        // Moves the spinner to the item matching the chosen exception, if one matches.
        selectSpinnerValue(spinnerTransferException, selectedException);
        // When notes exist, the notes area is shown with the saved text.
        if (savedNotes != null && !savedNotes.equalsIgnoreCase("")) {
            layoutNotes.setVisibility(View.VISIBLE);
            etxtOrderNotes.setVisibility(View.VISIBLE);
            txtMoreNotes.setVisibility(View.VISIBLE);

            etxtOrderNotes.setText(savedNotes);
            // enableSpinner stays false for 1000 ms after the restore, so a selection event
            // arriving within that time is ignored; only then can the user's choices act again.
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
        // Only a RESULT_OK carrying the notes request code is accepted; both values are then
        // overwritten from the extras.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ORDEREXCEPTION_CODE) {
            Bundle arg = data.getExtras();
            savedNotes = arg.getString(Constants.SAVED_NOTES);
            selectedException = arg.getString(Constants.EXCEPTION_TYPE);

        }
    }

    /**
     * Linear search with a case-sensitive equals; the first matching item is selected, and with no
     * match the selection stays as it was.
     */
    public void selectSpinnerValue(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            // Nothing happens while the listener is disabled or when position 0 is chosen.
            if (enableSpinner) {
                if (pos != 0) {

                    // Wrong part and cancel order hide the confirm button and the notes, so only
                    // cancel applies, and the name is stored at once without the notes screen.
                    if (parent.getItemAtPosition(pos).toString().equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_WRONG_PART) || parent.getItemAtPosition(pos).toString().equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_CANCEL_ORDER)) {
                        btnConfirmTransfer.setVisibility(View.GONE);
                        etxtOrderNotes.setVisibility(View.GONE);
                        txtMoreNotes.setVisibility(View.GONE);
                        selectedException = parent.getItemAtPosition(pos).toString();

                    } else {
                        // Other exceptions show confirm and open the notes screen with empty
                        // notes; the spinner is reset to 0 while disabled, and the real choice
                        // comes back through onActivityResult.
                        btnConfirmTransfer.setVisibility(View.VISIBLE);
                        gotoExceptionNotes(parent.getItemAtPosition(pos).toString(), "");
                        enableSpinner = false;
                        spinnerTransferException.setSelection(0);
                    }
                }
            }
        }

        public void onNothingSelected(AdapterView parent) {

        }
    }


    @Override
    public void onRenewComplete(String authenticationToken) {
        // Runs after token renewal following a 401; false marks the retry as not started by the
        // user.
        onCancelDeliveryClick(false);
    }

    private void onCancelDeliveryClick(boolean isUserInitiated) {

        // Needs a selection that is not empty and not the placeholder text; otherwise the user is
        // asked to pick a reason. Each of the five names maps to its exception id with the
        // cancelled status and isCancelled true, and any other name does nothing.
        if (!TextUtils.isEmpty(selectedException) && !selectedException.equalsIgnoreCase(getResources().getString(R.string.transfer_exception))) {

          if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_DAMAGED)) {
                cancelDelivery(Constants.TRANSFER_EXCEPTION_DAMAGED_ID, Constants.CANCELLED_ID, Constants.TRANSFER_EXCEPTION_DAMAGED, true,   isUserInitiated);

            } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_PARTIAL)) {
                cancelDelivery(Constants.TRANSFER_EXCEPTION_PARTIAL_TRANSFER, Constants.CANCELLED_ID, Constants.TRANSFER_EXCEPTION_PARTIAL, true, isUserInitiated);

            } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_CANCEL_ORDER)) {
                cancelDelivery(Constants.TRANSFER_EXCEPTION_CANCEL_ORDER_ID, Constants.CANCELLED_ID, Constants.TRANSFER_EXCEPTION_CANCEL_ORDER, true,isUserInitiated);

            } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_WRONG_PART)) {
                cancelDelivery(Constants.TRANSFER_EXCEPTION_WRONG_PART_ORDER_ID, Constants.CANCELLED_ID, Constants.TRANSFER_EXCEPTION_WRONG_PART,true,isUserInitiated);

            } else if (selectedException.equalsIgnoreCase(Constants.TRANSFER_EXCEPTION_OTHER)) {
                cancelDelivery(Constants.TRANSFER_EXCEPTION_OTHER_ID, Constants.CANCELLED_ID, Constants.TRANSFER_EXCEPTION_OTHER, true,isUserInitiated);

            }
        } else {
            GstiUtil.showToast(getActivity(), getString(R.string.select_reason));
        }
    }


}
