/*
 * Collects a reason and sends a reattempt request for the order ids passed in the fragment
 * arguments under "order_id". onCreateView inflates the layout and sets the host's header, then
 * init finds the views, reads the ids and builds the API service before loadUi wires the save
 * button. A non-blank note leads to sendReattemptRequest, which shows a progress dialog and posts
 * the ids with the trimmed reason. A 200 response whose message is "Success" in any case shows a
 * confirmation dialog, and every other response or a network failure shows an error toast.
 * Confirming the dialog swaps the host back to a new orders list.
 */
package com.dravatra.delivery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.base.GSTIApplication;
import com.dravatra.model.CommonApiResponse;
import com.dravatra.model.OrderReattemptRequestModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.orders.OrdersListFragment;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDeliveryReattempt extends BaseFragment {

    private Button btnSaveNote;
    private RelativeLayout relativeLayout;
    private ApiInterface apiInterface;
    /**
     * Stays empty when the fragment has no arguments; otherwise it takes the "order_id" argument,
     * which Bundle.getString gives as null if the key is absent.
     */
    private String orderIds = "";
    private View view;
    private EditText etxtNotes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from the container; the root is kept
        // in a field so init can look up its children.
        view = inflater.inflate(R.layout.fragment_delivery_reattempt, null, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.add_notes), false, false);
        init();
        return view;
    }

    private void init() {
        btnSaveNote = view.findViewById(R.id.btnSaveException);
        etxtNotes = view.findViewById(R.id.editTextNotes);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        if (getArguments() != null) {
            orderIds = getArguments().getString("order_id");
        }
        // Built here, so sendReattemptRequest needs init to have run first.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);

        loadUi();
    }

    private void loadUi() {
        btnSaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only notes count as empty, e.g. "   " trims to "" and gives the
                // empty-reason toast instead of a request.
                if (TextUtils.isEmpty(etxtNotes.getText().toString().trim())) {
                    GstiUtil.showToast(GSTIApplication.getContext(), getResources().getString(R.string.reason_empty));
                } else {
                    // The trimmed text is sent, so leading and trailing spaces never reach the
                    // server.
                    sendReattemptRequest(orderIds, etxtNotes.getText().toString().trim());
                }
            }
        });
    }

    public void moveBackToConfirmScreen(String orderId) {
        hideKeyboard();
    }

    public void sendReattemptRequest(String orderIds, String reason) {
        try {
            // When the fragment is detached the method returns here, before any request is built,
            // since the dialog needs an activity.
            if(getActivity() == null){
                return;
            }
            showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OrderReattemptRequestModel orderReattemptRequestModel = new OrderReattemptRequestModel();
        orderReattemptRequestModel.setOrderIds(orderIds);
        orderReattemptRequestModel.setReason(reason);
        apiInterface.orderReattempt(orderReattemptRequestModel).enqueue(new Callback<CommonApiResponse>() {
            @Override
            public void onResponse(Call<CommonApiResponse> call, Response<CommonApiResponse> response) {
                // The response can arrive after the fragment has left its activity; then the
                // result is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // Both checks must pass, e.g. 200 with "SUCCESS" shows the dialog, while 200 with
                // "Failed" or 201 with "Success" shows the error toast.
                if (response.code() == 200 && response.body().getMessage().equalsIgnoreCase("Success")) {
                    showReattemptDialog();
                } else {
                    //display an error message
                    showUnableToCreateReattemptRequest();
                }
            }

            @Override
            public void onFailure(Call<CommonApiResponse> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                //display an error message
                showUnableToCreateReattemptRequest();
            }
        });

    }

    private void showReattemptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Reattempt request for order is successful");

        // Not cancelable, so the user must press OK and leave through the navigation below.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((OrdersListActivity) getActivity()).removeAllFragments();
                OrdersListFragment fragment = new OrdersListFragment();
                ((OrdersListActivity) getActivity()).replaceFragment(fragment, false);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    private void showUnableToCreateReattemptRequest() {
        GstiUtil.showToast(getActivity(), "Unable to create reattempt request please try again!");
    }
}
