package com.dravatra.delivery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.databinding.FragmentCodLayoutBinding;
import com.dravatra.model.InitialiseModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Cash on delivery for the stop: shows the total COD passed in (TOTAL_COD), takes the collected
 * amount, its description and the way it was paid (cash, check or card), then completes the
 * delivery through FragmentDeliveryOrderList's own update request with the payment fields added.
 * <p>
 * Card: the amount goes to the card-payment app as a VIEW intent on {@link #CARD_APP_URI}, with
 * the amount, the PaymentMate passcode and the return address {@link #CARD_RETURN_URI}. The app
 * answers by opening that address (PaymentResultActivity, which hands the intent to
 * OrdersListActivity.onNewIntent) with a "status" query parameter; only "approved" delivers, with
 * the whole result address as Del_CardUri and its query as Del_CallBackCardParam. A declined
 * result, or coming back without one, doesn't deliver.
 */
public class CODFragment extends BaseFragment {

    // Payment type ids sent as paymentTypeId. No other code names them, so they stand here.
    static final String PAYMENT_TYPE_CASH = "1";
    static final String PAYMENT_TYPE_CHECK = "2";
    static final String PAYMENT_TYPE_CARD = "3";
    static final String CARD_APP_URI = "paymentmate://charge";
    static final String CARD_RETURN_URI = "dravatra://paymentresult";
    static final String CARD_RESULT_APPROVED = "approved";
    private static final String AWAITING_CARD_RESULT = "awaitingCardResult";
    private static final String AMOUNT_EMPTY = "Please enter the collected amount";
    private static final String CARD_DECLINED = "Card payment declined";
    private static final String CARD_NO_RESULT = "Card payment not completed";
    private static final String CARD_APP_MISSING = "Card payment app is not installed";

    private FragmentCodLayoutBinding binding;
    private float totalCod;
    private String collectedAmount = "";
    private String description = "";
    private boolean awaitingCardResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            awaitingCardResult = savedInstanceState.getBoolean(AWAITING_CARD_RESULT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(AWAITING_CARD_RESULT, awaitingCardResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCodLayoutBinding.inflate(inflater, container, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.cod), false, false);
        if (getArguments() != null) {
            totalCod = getArguments().getFloat(Constants.TOTAL_COD);
        }
        binding.etTotalCod.setText(format(totalCod));
        binding.etTotalCod.setEnabled(false);
        if (TextUtils.isEmpty(collectedAmount)) {
            collectedAmount = format(totalCod);
        }
        binding.etCollectCod.setText(collectedAmount);
        binding.descEt.setText(description);

        binding.btnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readInput()) {
                    completeDelivery(PAYMENT_TYPE_CASH, "", "");
                }
            }
        });
        binding.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readInput()) {
                    completeDelivery(PAYMENT_TYPE_CHECK, "", "");
                }
            }
        });
        binding.btnCreditcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readInput()) {
                    startCardPayment();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The card app's answer arrives as the activity's new intent before this resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!awaitingCardResult) {
            return;
        }
        awaitingCardResult = false;
        Intent intent = getActivity().getIntent();
        final Uri result = intent.getData();
        if (result == null || !Uri.parse(CARD_RETURN_URI).getHost().equalsIgnoreCase(result.getHost())) {
            GstiUtil.showToast(getActivity(), CARD_NO_RESULT);
            return;
        }
        // Used once: a later resume must not read the same answer again.
        intent.setData(null);
        if (!CARD_RESULT_APPROVED.equalsIgnoreCase(result.getQueryParameter("status"))) {
            GstiUtil.showToast(getActivity(), CARD_DECLINED);
            return;
        }
        // Fragment transactions can't run inside the resume that the fragment manager is
        // dispatching, so the delivery starts right after it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    completeDelivery(PAYMENT_TYPE_CARD, result.toString(), result.getEncodedQuery());
                }
            }
        });
    }

    /**
     * The collected amount must be a number of zero or more; the description is optional.
     */
    private boolean readInput() {
        String amount = binding.etCollectCod.getText().toString().trim();
        description = binding.descEt.getText().toString().trim();
        try {
            BigDecimal value = new BigDecimal(amount);
            if (value.signum() < 0) {
                throw new NumberFormatException(amount);
            }
            collectedAmount = value.setScale(2, RoundingMode.HALF_UP).toPlainString();
            return true;
        } catch (NumberFormatException e) {
            GstiUtil.showToast(getActivity(), AMOUNT_EMPTY);
            return false;
        }
    }

    private void startCardPayment() {
        InitialiseModel model = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "initialise_model"), InitialiseModel.class);
        Uri uri = Uri.parse(CARD_APP_URI).buildUpon()
                .appendQueryParameter("amount", collectedAmount)
                .appendQueryParameter("passcode", model != null && model.getPaymentMatePasscode() != null ? model.getPaymentMatePasscode() : "")
                .appendQueryParameter("returnUrl", CARD_RETURN_URI)
                .build();
        hideKeyboard();
        awaitingCardResult = true;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            awaitingCardResult = false;
            GstiUtil.showToast(getActivity(), CARD_APP_MISSING);
        }
    }

    /**
     * The delivery list this screen was opened from waits on the back stack. Its arguments get the
     * payment fields, it is shown again (its init reads them), and its completeTransaction sends
     * the same update request as the no-COD path.
     */
    private void completeDelivery(String paymentTypeId, String cardUri, String callbackCardParams) {
        FragmentDeliveryOrderList list = (FragmentDeliveryOrderList) getParentFragmentManager()
                .findFragmentByTag(FragmentDeliveryOrderList.class.getSimpleName());
        if (list == null || list.getArguments() == null) {
            GstiUtil.showToast(getActivity(), getString(R.string.order_delivery_fail));
            return;
        }
        Bundle arguments = list.getArguments();
        arguments.putString(Constants.Del_PaymentTypeId, paymentTypeId);
        arguments.putString(Constants.Del_CollectedAmt, collectedAmount);
        arguments.putString(Constants.Del_TotalAmount, format(totalCod));
        arguments.putString(Constants.Del_CollectedAmtDesc, description);
        arguments.putString(Constants.Del_CardUri, cardUri);
        arguments.putString(Constants.Del_CallBackCardParam, callbackCardParams);
        hideKeyboard();
        getParentFragmentManager().popBackStackImmediate();
        list.completeTransaction(true);
    }

    private static String format(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
