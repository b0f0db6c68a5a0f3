/*
 * Looks up an order number typed by the user and opens the return screen for it. A button click
 * trims and checks the number, then getOrderDetailsForReturn calls the server. On success the
 * first order found is stored, shown, and FragmentAddReturnOrder is opened with its ids. On 401
 * the activity renews the token with this fragment as listener, and onRenewComplete repeats the
 * lookup. The qrCode and isQrCode arguments received here are passed through unchanged to the
 * return screen, with or without an order.
 */
package com.dravatra.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.databinding.FragmentReturnOrderDetailsBinding;
import com.dravatra.databinding.IncludeLayoutOrderDetailsBinding;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.QrScanResponseApi;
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

/**
 * Return lookup: an order number is looked up on the server, the order found is shown and its
 * return opens with the order's client, customer and address, as a return scan passes them.
 * "Create new return order" opens the return with no original order.
 */
public class ReturnOrderDetailsFragment extends BaseFragment implements RenewCompleteListener {

    private FragmentReturnOrderDetailsBinding binding;
    private ApiInterface apiInterface;
    /**
     * Both come from the arguments and are only forwarded in openReturn. They are never read or
     * changed here.
     */
    private String qrCode;
    private boolean isQrCode;
    /**
     * The order last found; kept so it is shown again when Back returns here from the return.
     */
    private OrdersModel order;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReturnOrderDetailsBinding.inflate(inflater, container, false);
        ((OrdersListActivity) getActivity()).showSettings(false, "Return Order", false, false);
        // Lookups go through the transaction API service, not the Maps one.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        if (getArguments() != null) {
            qrCode = getArguments().getString(Constants.qrCode);
            isQrCode = getArguments().getBoolean("isQrCode", false);
        }
        // onCreateView runs again when Back returns here while the fragment instance keeps its
        // fields, so showOrder rebuilds the details from the stored order.
        if (order != null) {
            showOrder(order);
        } else {
            binding.layoutOrderDetails.setVisibility(View.GONE);
        }

        binding.btnGetOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, so whitespace-only input counts as empty and no request
                // is sent.
                String orderNumber = binding.etxtOrderNumber.getText().toString().trim();
                if (orderNumber.isEmpty()) {
                    GstiUtil.showToast(getActivity(), "Please enter order number");
                } else {
                    hideKeyboard();
                    getOrderDetailsForReturn(orderNumber);
                }
            }
        });
        binding.btnCreateNewReturnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null order makes openReturn put an empty RET_ORIGINAL_ORDER and none of the
                // client or customer keys.
                openReturn(null, null);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onRenewComplete(String renewResult) {
        // After a renewal the lookup uses the number currently in the field, not the one first
        // sent. renewResult is not read.
        getOrderDetailsForReturn(binding.etxtOrderNumber.getText().toString().trim());
    }

    private void getOrderDetailsForReturn(String orderNumber) {
        showProgressDialog(getActivity(), getResources().getString(R.string.loading));
        apiInterface.getOrderDetailsForReturn(orderNumber).enqueue(new Callback<QrScanResponseApi>() {
            @Override
            public void onResponse(Call<QrScanResponseApi> call, Response<QrScanResponseApi> response) {
                // The dialog is dismissed before the activity check, so it closes even when the
                // fragment has been detached.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (getActivity() == null) {
                    return;
                }
                QrScanResponseApi body = response.body();
                // Success needs code 200 and at least one order, and only the first order is used.
                // Otherwise a 401 renews the token, a body message is shown as it is, and anything
                // else falls back to the error body.
                if (response.code() == 200 && body != null && body.getOrders() != null && body.getOrders().length > 0) {
                    order = body.getOrders()[0];
                    showOrder(order);
                    // The return opens right after the details are filled, so the found order is
                    // already shown when Back comes back here.
                    openReturn(order, body.getPackageName());
                } else if (response.code() == 401) {
                    ((OrdersListActivity) getActivity()).reNewService(ReturnOrderDetailsFragment.this, "");
                } else if (body != null && body.getMessage() != null) {
                    GstiUtil.showToast(getActivity(), body.getMessage());
                } else {
                    // The default stays unless the error body parses as JSON with an "error"
                    // string. A null body, invalid JSON or a missing key all throw and are
                    // ignored.
                    String message = "Order not found";
                    try {
                        message = new JSONObject(response.errorBody().string()).getString("error");
                    } catch (Exception ignored) {
                    }
                    GstiUtil.showToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(Call<QrScanResponseApi> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                if (getActivity() != null) {
                    GstiUtil.showToast(getActivity(), getResources().getString(R.string.network_failed));
                }
            }
        });
    }

    private void showOrder(OrdersModel model) {
        // Old views are removed before inflating, so a second lookup replaces the details instead
        // of stacking a second copy.
        binding.layoutOrderDetails.removeAllViews();
        binding.layoutOrderDetails.setVisibility(View.VISIBLE);
        // Inflated with attach true into layoutOrderDetails, so the returned binding's root is
        // already in the layout.
        IncludeLayoutOrderDetailsBinding details = IncludeLayoutOrderDetailsBinding.inflate(getLayoutInflater(), binding.layoutOrderDetails, true);
        // Both maps of the shared details layout are hidden on this screen.
        details.pickupMap.setVisibility(View.GONE);
        details.deliverMap.setVisibility(View.GONE);
        details.txtOrderNumVal.setText(text(model.getOrderNumber()));
        details.txtInvNumVal.setText(text(model.getInvoiceNumber()));
        details.txtClientNameVal.setText(text(model.getClientName()));
        details.txtCustomerNameVal.setText(text(model.getCustomerName()));
        details.txtDriverNameVal.setText(text(model.getDriverFullName()));
        details.txtRouteNumberVal.setText(text(model.getRouteNumber()));
        details.txtServiceTypeVal.setText(text(model.getServiceTypeShortDescription()));
        details.txtReferenceVal.setText(text(model.getReference()));
        details.txtPieceCountValue.setText(text(model.getNumberOfPieces()) + getString(R.string.pcS));
        details.txtWeightVal.setText(text(model.getWeight()));
        details.txtPackageVal.setText(text(model.getPackageTypeShortDescription()));
        // "Yes" only when the value equals the cod_true string, ignoring case. A null or any other
        // value shows "no".
        details.txtCodVal.setText(getString(R.string.cod_true).equalsIgnoreCase(model.getCod()) ? getString(R.string.cod_yes) : getString(R.string.cod_no));
        // A null amount still shows "$", because text turns null into "".
        details.txtAmountVal.setText("$" + text(model.getOrderInvoiceAmount()));
        details.txtPickAccessCodeVal.setText(text(model.getPickupAccessCode()));
        details.txtPickSplInstructVal.setText(text(model.getSpecialInstructions()));
        details.txtDeliverAccessCodeVal.setText(text(model.getDestinationAccessCode()));
        details.txtDeliverSpInstructVal.setText(text(model.getDestinationSpecialInstructions()));
        details.txtPickupAtVal.setText(pickupAddress(model));
        details.txtDeliverToVal.setText(text(model.getDestinationStreetAddress1()) + "," + text(model.getDestinationStreetAddress2()) + "\n"
                + text(model.getDestinationCity()) + "\n" + text(model.getDestinationState()) + "\n" + text(model.getDestinationZipCode()));
    }

    /**
     * With an order, the return is filled from it under the RET_* keys as the return scan fills
     * them; without one, RET_ORIGINAL_ORDER is empty and the return starts as a new return order.
     */
    private void openReturn(OrdersModel model, String packageName) {
        FragmentAddReturnOrder fragment = new FragmentAddReturnOrder();
        Bundle bundle = new Bundle();
        if (model != null) {
            bundle.putString(Constants.RET_ORIGINAL_ORDER, model.getOrderNumber());
            // A null package name is sent as "", so the return screen never gets null for this
            // key.
            bundle.putString(Constants.RET_PACKAGE_NUMBER, text(packageName));
            bundle.putString(Constants.RET_CLIENT_ID, model.getClientId());
            bundle.putString(Constants.RET_CLIENT_Name, model.getClientName());
            bundle.putString(Constants.RET_CUSTOMER_ID, model.getCustomerID());
            bundle.putString(Constants.RET_CUSTOMER_NAME, model.getCustomerName());
            bundle.putString(Constants.RET_CUSTOMER_ADDRESS_ID, model.getCustomerAddressId());
            // The return's customer address is the original order's pickup address, in the same
            // format as pickupAddress.
            bundle.putString(Constants.RET_CUSTOMER_ADDRESS, pickupAddress(model));
        } else {
            bundle.putString(Constants.RET_ORIGINAL_ORDER, "");
        }
        // The qr arguments go into both kinds of return, with or without an original order.
        bundle.putString(Constants.qrCode, qrCode);
        bundle.putBoolean("isQrCode", isQrCode);
        fragment.setArguments(bundle);
        ((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
    }

    /**
     * The address the return is picked up from, written as the return scan writes it.
     */
    private static String pickupAddress(OrdersModel model) {
        return ((model.getPickupStreetAddress1() == null) ? "" : model.getPickupStreetAddress1() + ",") +
                ((model.getPickupStreetAddress2() == null) ? "\n" : model.getPickupStreetAddress2() + ",\n") +
                ((model.getPickupCity() == null) ? "" : model.getPickupCity() + ",\n") +
                ((model.getPickupZipCode() == null) ? "" : model.getPickupZipCode());
    }

    private static String text(String value) {
        // Turns null into "" so setText and string concatenation never show "null".
        return value == null ? "" : value;
    }
}
