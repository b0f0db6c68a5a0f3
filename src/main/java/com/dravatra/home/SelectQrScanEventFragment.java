/*
 * Shows a bottom sheet that lists the QR scan events from the saved initialise model and passes
 * the tapped event to the host activity. showDialog adds a new instance through a fragment
 * transaction. onAttach keeps the host as the listener if it implements QrCodeSelectListener.
 * setupDialog inflates and sizes the sheet, then initViews reads the events from preferences and
 * configureAdapter binds them to the RecyclerView. A tap comes back through onItemClick, which
 * records the position, hands the matching event to the listener and dismisses the sheet.
 */
package com.dravatra.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.adapter.SelectQrScanAdapter;
import com.dravatra.model.InitialiseModel;
import com.dravatra.model.QrScanEvents;
import com.dravatra.util.GstiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.List;

public class SelectQrScanEventFragment extends BottomSheetDialogFragment implements SelectQrScanAdapter.ItemClickListener {

    /**
     * A ratio of 1 makes the peek height equal to the full screen height, so the sheet opens fully
     * expanded; for example, a 2000-pixel-tall display gives a peek of 2000 pixels.
     */
    private static final double DIALOG_HEIGHT_RATIO = 1;
    private static final String TAG = "LanguageSelection";
    private SelectQrScanAdapter mAdapter;
    /**
     * -1 means no row is chosen; this value is given to the adapter when it is built and is
     * overwritten on each tap.
     */
    private int mSelectedQrEventPosition = -1;
    /**
     * Assigned only in onAttach, and only when the host implements the interface; otherwise it
     * stays null.
     */
    private QrCodeSelectListener qrCodeSelectListener;

    /**
     * Filled by initViews; onItemClick indexes into it by the tapped position.
     */
    List<QrScanEvents> qrScanEvents = null;

    public SelectQrScanEventFragment() {
    }

    /**
     * The sheet is added under TAG, and commitAllowingStateLoss lets the commit go through even
     * after the host has saved its state.
     */
    public static void showDialog(FragmentManager fragmentManager, boolean isCancellable) {
        SelectQrScanEventFragment mainDialog = new SelectQrScanEventFragment();
        mainDialog.setCancelable(isCancellable);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(mainDialog, TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  QrCodeSelectListener) {
            qrCodeSelectListener = (QrCodeSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent; setContentView then places it inside the dialog's
        // bottom-sheet container.
        View view = View.inflate(getContext(), R.layout.fragment_select_qr_code, null);
        dialog.setContentView(view);
        // This blocks only outside touches; Back still closes the sheet when showDialog made it
        // cancellable.
        dialog.setCanceledOnTouchOutside(false);
        // After setContentView, the view's parent is the bottom-sheet container, which is what
        // BottomSheetBehavior.from needs.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight((int) (requireActivity().getResources().getDisplayMetrics().heightPixels * DIALOG_HEIGHT_RATIO));
        initViews(view);
    }

    private void initViews(View view) {
        // Parses the JSON that the splash screen stored under "initialise_model" back into the
        // model with Gson.
        InitialiseModel initialiseModel = new Gson().fromJson(GstiUtil.getSavedPreferences(getActivity(), "initialise_model"), InitialiseModel.class);
        qrScanEvents = initialiseModel.getQrScanEvents();
        configureAdapter(view, qrScanEvents);
    }

    private void configureAdapter(View dialogView, List<QrScanEvents> events) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_select_qr_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the current selected position, the event list and this fragment as its
        // click listener.
        mAdapter = new SelectQrScanAdapter(mSelectedQrEventPosition, events, this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, String eventName) {
        mSelectedQrEventPosition = position;
        // Asks the adapter to rebind every row after the selection changes.
        mAdapter.notifyDataSetChanged();
        // The position indexes qrScanEvents, which is the same list handed to the adapter.
        qrCodeSelectListener.QrCodeEventSelect(qrScanEvents.get(position));
        // Dismisses even if the host has already saved its state.
        dismissAllowingStateLoss();
    }


    /**
     * The host activity implements this to receive the chosen event; onAttach checks for it.
     */
    interface QrCodeSelectListener{
        void QrCodeEventSelect(QrScanEvents qrEvent);
    }
}
