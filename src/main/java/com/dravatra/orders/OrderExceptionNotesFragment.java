/*
 * Collects notes for a pickup exception and hands them back to the fragment that opened this
 * screen. The notes field is prefilled from the arguments and then overwritten by any note saved
 * in the order history table for this order. Saving writes the notes as JSON to order history,
 * calls the target fragment's onActivityResult with RESULT_OK, and removes this fragment. It needs
 * a target fragment set and OrdersListActivity as host.
 */
package com.dravatra.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.base.GSTIApplication;
import com.dravatra.jsondata.PickupExceptionNotesData;
import com.dravatra.model.OrderHistoryModel;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

public class OrderExceptionNotesFragment extends BaseFragment {
    private View view;
    private TextView txtExceptionType;
    private String exceptionType = "";
    private String savedNotes = "";
    private EditText etxtNotes;
    private RelativeLayout relativeLayout;
    private Button btnSaveNote;
    private String orderId = "";
    /**
     * Set when a history row already exists, so that saving updates that row instead of inserting
     * a new one.
     */
    private boolean isOrderPresentOnOrderHistory = false;
    /**
     * Sent to the database only together with isOrderPresentOnOrderHistory being true.
     */
    private String orderHistoryId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exception_notes, null, false);
        ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.add_notes), false, false);
        init();
        return view;
    }

    private void init() {
        txtExceptionType = view.findViewById(R.id.text_exception_name);
        btnSaveNote = view.findViewById(R.id.btnSaveException);
        etxtNotes = view.findViewById(R.id.editTextNotes);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        if (getArguments() != null) {
            exceptionType = getArguments().getString(Constants.EXCEPTION_TYPE);
            savedNotes = getArguments().getString(Constants.SAVED_NOTES);
            orderId = getArguments().getString(Constants.ORDER_ID);
            // An empty or missing exception type hides the layout that shows it.
            if (TextUtils.isEmpty(exceptionType)) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
        // loadUi puts the argument notes in first, and the history lookup below then replaces them
        // if a saved row exists.
        loadUi();
        //---Setting data from history table if present
        OrderHistoryModel orderHistoryModel = ((OrdersListActivity) getActivity()).db.getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_PICKUP_EXCEPTION_DETAILS, orderId);
        if (orderHistoryModel != null) {
            isOrderPresentOnOrderHistory = true;
            orderHistoryId = orderHistoryModel.getHistoryId();
            setDataFromHistoryTable(orderHistoryModel);
        }


    }

    /**
     * Function to initialize the input entities with data from history table
     *
     * @param orderHistoryModel
     */
    public void setDataFromHistoryTable(OrderHistoryModel orderHistoryModel) {
        if (orderHistoryModel.getScreenData() != null) {
            Gson gson = new Gson();
            PickupExceptionNotesData pickupExceptionNotesData = gson.fromJson(orderHistoryModel.getScreenData(), PickupExceptionNotesData.class);
            if (pickupExceptionNotesData != null) {
                // Only the notes are restored from the saved JSON, while the exception type always
                // comes from the arguments.
                etxtNotes.setText(pickupExceptionNotesData.getExceptionNotes());
            }
        }
    }

    private void loadUi() {
        if (savedNotes != null) {
            etxtNotes.setText(savedNotes);
        }
        txtExceptionType.setText(exceptionType);
        btnSaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty only checks for zero length, so a note made only of spaces is accepted.
                if (TextUtils.isEmpty(etxtNotes.getText().toString())) {
                    GstiUtil.showToast(GSTIApplication.getContext(), getResources().getString(R.string.notes_empty));
                } else {
                    moveBackToConfirmScreen(etxtNotes.getText().toString());
                }
            }
        });
    }

    /**
     * The steps run in order: save to history, deliver the result, then pop this fragment. The
     * target gets its result before this screen goes away.
     */
    public void moveBackToConfirmScreen(String exceptionNotes) {
        hideKeyboard();
        //-------SaveToHistoryTable----------
        PickupExceptionNotesData pickupExceptionNotesData = new PickupExceptionNotesData();
        pickupExceptionNotesData.setExceptionType(exceptionType);
        pickupExceptionNotesData.setExceptionNotes(exceptionNotes);
        Gson gson = new Gson();
        String screenData = gson.toJson(pickupExceptionNotesData);
        Log.e("ORDER Details", screenData);
        OrderHistoryModel orderHistoryModel = new OrderHistoryModel();
        orderHistoryModel.setOrderId(orderId);
        orderHistoryModel.setScreenData(screenData);
        orderHistoryModel.setScreenName(Constants.DB_SCREEN_PICKUP_EXCEPTION_DETAILS);
        if (isOrderPresentOnOrderHistory) {
            orderHistoryModel.setHistoryId(orderHistoryId);
        }
        ((OrdersListActivity) getActivity()).db.insertOrUpdateIntoOrderHistory(orderHistoryModel, isOrderPresentOnOrderHistory);
        //-------Return result to target fragment----------
        Bundle bundle = new Bundle();
        bundle.putString(Constants.SAVED_NOTES, exceptionNotes);
        bundle.putString(Constants.EXCEPTION_TYPE, exceptionType);
        // The Intent only carries the extras, because it is handed straight to onActivityResult
        // and never started.
        Intent intent = new Intent(getActivity(), ConfirmPickUpOrderFragment.class);
        intent.putExtras(bundle);
        // The target's onActivityResult is called directly, so the result arrives at once and does
        // not go through the framework.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        ((OrdersListActivity) getActivity()).removeFragment();
    }
}
