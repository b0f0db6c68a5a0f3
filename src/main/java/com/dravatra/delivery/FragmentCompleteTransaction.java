/*
 * Gathers proof of a stop's handover and passes it on. init loads the orders either by client and
 * customer ids (the QR path) or by group number, restores the stored draft once per fragment
 * instance, and wires the listeners. The signature and photos are JPEG files in DCIM, and their
 * paths in signaturePath and picPaths feed the thumbnails, the draft and the outgoing data alike.
 * The complete button saves any drawn signature to file and checks the name, writes the draft, and
 * then either hands those paths to a new FragmentDeliveryOrderList or builds an UpdateOrdersModel,
 * stores it in the response table and posts it. A transfer the server accepts removes that stored
 * request and each order's history row.
 */
package com.dravatra.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.databinding.FragCompleteTransactionBinding;
import com.dravatra.databinding.FragmentOrderdetailsListitemBinding;
import com.dravatra.model.OrderHistoryModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.model.UpdateOrderResponseModel;
import com.dravatra.model.UpdateOrdersModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.rest.ApiInterface;
import com.dravatra.rest.ApiUtils;
import com.dravatra.transfer.FragmentTransferOrderList;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stop's transaction: its orders with their scan status, the receiver's signature and name,
 * and up to five photos. The state is kept as an order history draft, so leaving and coming back
 * restores it. Completing opens the stop's delivery list arrived, carrying the signature, photos,
 * name and order type; when the screen was opened from the transfer list it sends the transfer of
 * the group's orders instead.
 */
public class FragmentCompleteTransaction extends BaseFragment {

    private static final String TAG = "CompleteTransaction";
    /**
     * Request code for the camera intent; onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int CAMERA_REQUEST = 101;
    /**
     * Matched in onRequestPermissionsResult, which goes on to take the photo once every requested
     * permission is granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Shown in the toolbar above the first order's client name.
     */
    private static final String TITLE = "Complete Transaction";
    private static final String SIGNATURE_EMPTY = "Please take the signature";
    private static final String NAME_EMPTY = "Please enter the name of the person signing";
    private static final String ORDERS_TRANSFERRED = "Orders transferred";

    /**
     * Null between onDestroyView and the next onCreateView, which is why onActivityResult and
     * onBackPressed check it before touching views.
     */
    private FragCompleteTransactionBinding binding;
    /**
     * Read again from the database on every init. Its first entry names the draft row, the photo
     * files and the title, so the code after init relies on it being non-empty.
     */
    private ArrayList<OrdersModel> ordersList;
    private ApiInterface apiInterface;
    /**
     * Index-aligned with picPaths: slot i shows picPaths[i] in picViews[i], and trashViews[i]
     * deletes that file.
     */
    private ImageView[] picViews, trashViews;
    /**
     * Five photo file paths, with "" marking an empty slot. The array length sets how many slots
     * the draft and the transfer request carry.
     */
    private String[] picPaths = {"", "", "", "", ""};
    private String signaturePath = "";
    private String signerName = "";
    /**
     * The slot whose camera icon was tapped last. It stays -1 until then, and onActivityResult
     * drops any photo while it is -1.
     */
    private int selectedSlot = -1;
    /**
     * The camera's output file, set in takePhoto and read back in onActivityResult.
     */
    private File tempFilePath;
    private boolean isQrCodeRequest, fromTransfer, isDraftLoaded;
    private int groupNumber;
    private String clientId = "", customerId = "";
    /**
     * Id of the draft row. When it is empty, saveDraft inserts a new row; otherwise it updates
     * this one.
     */
    private String historyId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragCompleteTransactionBinding.inflate(inflater, container, false);
        // binding must be set before init, because init fills the views and may close the fragment
        // when there are no orders.
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view references are dropped; the fields keep the signature, name and photos for
        // the next view.
        binding = null;
    }

    /**
     * The orders are read again each time the view is made; the fields keep the signature, name
     * and photos while the screen sits on the back stack.
     */
    private void init() {
        // Without arguments the defaults stand: not QR, group 0, and empty client and customer
        // ids.
        if (getArguments() != null) {
            isQrCodeRequest = getArguments().getBoolean(Constants.ISQR_CODE);
            groupNumber = getArguments().getInt(Constants.GROUP_NUMBER);
            clientId = getArguments().getString(Constants.CLIENT_ID);
            customerId = getArguments().getString(Constants.CUSTOMERID);
        }
        // The transfer list stays in the fragment manager (on the back stack) while this screen
        // is open from its transfer button.
        fromTransfer = getParentFragmentManager()
                .findFragmentByTag(FragmentTransferOrderList.class.getSimpleName()) != null;
        // A QR scan selects the orders by client and customer ids; a normal open selects them by
        // group number.
        if (isQrCodeRequest) {
            ordersList = ((OrdersListActivity) getActivity()).db.getOrdersListBasedClientIdCustomerIdAndOrderStatus(clientId, customerId);
        } else {
            ordersList = ((OrdersListActivity) getActivity()).db.getOrdersListBasedOnGroupNum(groupNumber, false);
        }
        // With no orders there is nothing to sign for, so the screen closes. Returning here leaves
        // picViews null and sets no listeners.
        if (ordersList == null || ordersList.size() == 0) {
            ((OrdersListActivity) getActivity()).removeFragment();
            return;
        }
        // Points at the transaction service; only completeTransfer sends through it.
        apiInterface = ApiUtils.getAPIService(Constants.TRANSACTION_BASE_API_SERVICE);
        ((OrdersListActivity) getActivity()).showSettings(false, TITLE + "\n" + ordersList.get(0).getClientName(), false, false);

        binding.rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvOrders.setAdapter(new OrdersAdapter());
        // Sums the counts over every order. For example, orders with 2 of 3 and 1 of 1 scanned
        // show "Scanned 3 of 4 packages".
        int scanned = 0, total = 0;
        for (OrdersModel order : ordersList) {
            scanned += order.getDeliveredPackagesCount();
            total += order.getTotalPackagesCount();
        }
        binding.tvScanStatus.setText("Scanned " + scanned + " of " + total + " packages");
        // A transfer hands the orders over, so there is no reattempt from here.
        binding.btnReattempt.setVisibility(fromTransfer ? View.GONE : View.VISIBLE);

        picViews = new ImageView[]{binding.pic1Iv, binding.pic2Iv, binding.pic3Iv, binding.pic4Iv, binding.pic5Iv};
        trashViews = new ImageView[]{binding.trashPic1, binding.trashPic2, binding.trashPic3, binding.trashPic4, binding.trashPic5};
        // Only the first view of this instance reads the draft. Later views reuse the fields,
        // which may hold newer values than the stored draft.
        if (!isDraftLoaded) {
            loadDraft();
            isDraftLoaded = true;
        }
        // The views are filled from the fields, whether those came from the draft or from an
        // earlier visit.
        binding.etEntername.setText(signerName);
        for (int i = 0; i < picViews.length; i++) {
            showPhoto(i);
        }
        showSignature();
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        // Clears only the pad; a signature already saved to file stays until its trash icon is
        // used.
        binding.clearSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.signaturePad.clear();
            }
        });
        binding.trashIvSigCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the file as well. A draft that still names it loads as empty, because
                // existingOrEmpty drops paths whose file is gone.
                deleteFile(signaturePath);
                signaturePath = "";
                showSignature();
            }
        });
        for (int i = 0; i < picViews.length; i++) {
            // Copied into a final local so that each listener keeps its own slot number.
            final int slot = i;
            picViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the permission request, so a grant that arrives later still fills
                    // this slot.
                    selectedSlot = slot;
                    if (hasPermissions()) {
                        takePhoto();
                    } else {
                        requestPermission();
                    }
                }
            });
            trashViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the photo file and empties the slot. For example, clearing the third
                    // slot sets picPaths[2] to "" and shows the camera icon again.
                    deleteFile(picPaths[slot]);
                    picPaths[slot] = "";
                    showPhoto(slot);
                }
            });
        }
        binding.btnCompletetransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and signature are read at tap time. The signature check runs first, so a
                // drawing on the pad is saved to file even when the name then turns out to be
                // missing.
                signerName = binding.etEntername.getText().toString().trim();
                if (!captureSignature()) {
                    GstiUtil.showToast(getActivity(), SIGNATURE_EMPTY);
                } else if (TextUtils.isEmpty(signerName)) {
                    GstiUtil.showToast(getActivity(), NAME_EMPTY);
                } else {
                    // The draft is written before leaving, so coming back to this screen restores
                    // what was handed on.
                    saveDraft();
                    hideKeyboard();
                    if (fromTransfer) {
                        completeTransfer();
                    } else {
                        gotoDeliveryOrderList();
                    }
                }
            }
        });
        binding.btnReattempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reattempt screen receives the stop's order ids joined by commas, for example
                // "A1,A2".
                FragmentDeliveryReattempt fragment = new FragmentDeliveryReattempt();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", getOrderIds());
                fragment.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
            }
        });
    }

    /**
     * Back keeps what was entered as the draft, then leaves the screen.
     */
    public void onBackPressed() {
        // When init closed the screen early or the view is already gone, nothing is saved.
        if (binding != null && ordersList != null && ordersList.size() > 0) {
            signerName = binding.etEntername.getText().toString().trim();
            // The result is ignored here: back keeps whatever exists, whether or not there is a
            // signature.
            captureSignature();
            saveDraft();
        }
        hideKeyboard();
        ((OrdersListActivity) getActivity()).removeFragment();
    }

    /**
     * Opens the stop's delivery list arrived with the keys it reads. The payment keys stay empty
     * here; the COD screen fills them.
     */
    private void gotoDeliveryOrderList() {
        FragmentDeliveryOrderList fragment = new FragmentDeliveryOrderList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.ISARRIVED, true);
        bundle.putBoolean(Constants.ISQR_CODE, isQrCodeRequest);
        bundle.putInt(Constants.GROUP_NUMBER, groupNumber);
        bundle.putString(Constants.CLIENT_ID, clientId);
        bundle.putString(Constants.CUSTOMERID, customerId);
        // The paths travel as strings, "" for a missing item, with the five photos in slot order.
        bundle.putString(Constants.Del_SignatureDestination, signaturePath);
        bundle.putString(Constants.Del_Pic1Path, picPaths[0]);
        bundle.putString(Constants.Del_Pic2Path, picPaths[1]);
        bundle.putString(Constants.Del_Pic3Path, picPaths[2]);
        bundle.putString(Constants.Del_Pic4Path, picPaths[3]);
        bundle.putString(Constants.Del_Pic5Path, picPaths[4]);
        bundle.putString(Constants.Del_PaidByName, signerName);
        // The payment keys are present but empty; CODFragment writes its values into this same
        // argument bundle.
        bundle.putString(Constants.Del_PaymentTypeId, "");
        bundle.putString(Constants.Del_CardUri, "");
        bundle.putString(Constants.Del_CallBackCardParam, "");
        bundle.putString(Constants.Del_CollectedAmt, "");
        bundle.putString(Constants.Del_TotalAmount, "");
        bundle.putString(Constants.Del_CollectedAmtDesc, "");
        // The first order's type stands for the whole stop.
        bundle.putString(Constants.Del_OrderTypeName, ordersList.get(0).getOrderTypeName());
        fragment.setArguments(bundle);
        ((OrdersListActivity) getActivity()).replaceFragment(fragment, true);
    }

    /**
     * Sends every order of the group as transferred, with the signature, the signer's name and
     * the photos. The request is queued first, so an unsent transfer is sent again later.
     */
    private void completeTransfer() {
        // Held in a final local so the callbacks can still use it after getActivity() has started
        // returning null.
        final OrdersListActivity activity = (OrdersListActivity) getActivity();
        UpdateOrdersModel.Signature signature = new UpdateOrdersModel.Signature();
        // Only the file name goes into the request, while beginUpload receives the full path of
        // the file.
        signature.setSignature(new File(signaturePath).getName());
        activity.beginUpload(signaturePath);
        // Keeps slot positions, so empty slots stay null. For example, photos in the first and
        // third slots give [p, null, p, null, null].
        UpdateOrdersModel.Pictures[] pictures = new UpdateOrdersModel.Pictures[picPaths.length];
        boolean hasPictures = false;
        for (int i = 0; i < picPaths.length; i++) {
            if (!TextUtils.isEmpty(picPaths[i])) {
                activity.beginUpload(picPaths[i]);
                pictures[i] = new UpdateOrdersModel.Pictures();
                pictures[i].setPicture(new File(picPaths[i]).getName());
                hasPictures = true;
            }
        }
        final UpdateOrdersModel updateOrdersModel = new UpdateOrdersModel();
        UpdateOrdersModel.Orders[] orders = new UpdateOrdersModel.Orders[ordersList.size()];
        for (int i = 0; i < ordersList.size(); i++) {
            OrdersModel ordersModel = ordersList.get(i);
            // Each order's local status becomes transferred before the request is sent, whatever
            // the server then answers.
            activity.db.updateOrderTable(ordersModel, Constants.TRANSFERRED_ID, false);
            UpdateOrdersModel.Orders order = new UpdateOrdersModel.Orders();
            order.setStatusTypeId(Constants.TRANSFERRED_ID);
            order.setOrderId(ordersModel.getOrderID());
            order.setOrderEventID(ordersModel.getOrderEventId());
            // Epoch milliseconds as text, taken separately for each order.
            order.setUpdatedDate(System.currentTimeMillis() + "");
            order.setSignature(signature);
            order.setPaidByName(signerName);
            // The exception id and notes are added only for orders that carry an exception id.
            if (!TextUtils.isEmpty(ordersModel.getDeliveryExceptionID())) {
                order.setExceptionTypeId(ordersModel.getDeliveryExceptionID());
                order.setNotes(ordersModel.getDeliveryExceptionNotes());
            }
            // Without any photo the pictures field stays unset, rather than holding an array of
            // nulls.
            if (hasPictures) {
                order.setPictures(pictures);
            }
            orders[i] = order;
        }
        updateOrdersModel.setOrders(orders);
        // Stored before sending. On success the same JSON is the key used to delete it, so the
        // model must not change between the two steps.
        activity.db.insertToResponseKeyValueTable(updateOrdersModel);
        Log.e("UPDATE ORDER", new Gson().toJson(updateOrdersModel));

        showProgressDialog(activity, getResources().getString(R.string.loading));
        apiInterface.updateOrders(updateOrdersModel).enqueue(new Callback<UpdateOrderResponseModel>() {
            @Override
            public void onResponse(Call<UpdateOrderResponseModel> call, Response<UpdateOrderResponseModel> response) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                // If the fragment has left its activity, nothing is shown or deleted, and the
                // stored request stays.
                if (getActivity() == null) {
                    return;
                }
                // Success needs HTTP 200, a body and isSuccessful equal to 1. Any other answer
                // leaves the stored request and the drafts in place.
                if (response.code() == 200 && response.body() != null && response.body().getIsSuccessful() == 1) {
                    activity.db.deleteResponseKeyTable(new Gson().toJson(updateOrdersModel));
                    for (OrdersModel ordersModel : ordersList) {
                        // The drafts are removed only after the server has accepted the transfer.
                        activity.db.deleteFromOrdersHistoryTableAfterComplete(ordersModel.getOrderID());
                    }
                    GstiUtil.showToast(activity, ORDERS_TRANSFERRED);
                    activity.removeAllFragments();
                } else {
                    GstiUtil.showToast(activity, getResources().getString(R.string.failure));
                }
            }

            @Override
            public void onFailure(Call<UpdateOrderResponseModel> call, Throwable t) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
                GstiUtil.showToast(activity, activity.getString(R.string.failure));
            }
        });
    }

    /**
     * A signature on the pad is saved to a new file (replacing an earlier one); with an empty pad
     * the earlier saved signature, if any, stands. Returns whether there is a signature.
     */
    private boolean captureSignature() {
        if (!binding.signaturePad.isEmpty()) {
            // The new file goes to DCIM with the name pattern of newFileName and the "sig" suffix.
            File file = new File(getPictureDirectory(), newFileName("sig"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                binding.signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The old file is deleted only after the new one is written, so a failed save
                // keeps the earlier signature.
                deleteFile(signaturePath);
                signaturePath = file.getPath();
                // Clearing the pad stops the same drawing from being saved again as another file
                // on the next check.
                binding.signaturePad.clear();
                showSignature();
            } catch (IOException e) {
                Log.e(TAG, "signature not saved: " + e.getMessage());
            }
        }
        return !TextUtils.isEmpty(signaturePath);
    }

    private void showSignature() {
        boolean hasSignature = !TextUtils.isEmpty(signaturePath);
        // decodeFile reads the whole image from disk; a null bitmap empties the view.
        binding.ivSigCapture.setImageBitmap(hasSignature ? BitmapFactory.decodeFile(signaturePath) : null);
        binding.ivSigCapture.setVisibility(hasSignature ? View.VISIBLE : View.GONE);
        binding.trashIvSigCapture.setVisibility(hasSignature ? View.VISIBLE : View.GONE);
    }

    private void showPhoto(int slot) {
        // An empty slot shows the camera icon with no tag; a filled slot shows its photo and
        // carries the path as its tag.
        if (TextUtils.isEmpty(picPaths[slot])) {
            picViews[slot].setImageResource(R.drawable.camera_icon);
            picViews[slot].setTag(null);
            // INVISIBLE keeps the trash icon's space in the layout, whereas the signature's trash
            // icon uses GONE.
            trashViews[slot].setVisibility(View.INVISIBLE);
        } else {
            picViews[slot].setImageBitmap(BitmapFactory.decodeFile(picPaths[slot]));
            picViews[slot].setTag(picPaths[slot]);
            trashViews[slot].setVisibility(View.VISIBLE);
        }
    }

    private boolean hasPermissions() {
        boolean camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Up to Android 10 (Q) the storage write permission is checked as well; later versions
        // check only the camera.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return camera && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return camera;
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array counts as denied; otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                // Fills the selectedSlot set by the tap that triggered the permission request.
                takePhoto();
            } else {
                Log.e(TAG, "Permission Denied, You cannot use the camera.");
            }
        }
    }

    /**
     * The camera writes into temp.jpg in the Download folder (shared through the FileProvider);
     * the result is moved to its own file in DCIM.
     */
    private void takePhoto() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // The same temp.jpg serves every shot, and createNewFile leaves an existing file as it is.
        tempFilePath = new File(downloads, "temp.jpg");
        try {
            tempFilePath.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "" + e.getMessage());
        }
        Uri outputFileUri;
        // Above Android 6 (M) the file is shared through the FileProvider authority packageName +
        // ".provider"; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            outputFileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempFilePath);
        } else {
            outputFileUri = Uri.fromFile(tempFilePath);
        }
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Lets the camera app write to the shared URI.
        pictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(pictureIntent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops other requests, cancelled shots, an unset slot and an empty temp file. A cancelled
        // shot therefore keeps the slot's earlier photo.
        if (requestCode != CAMERA_REQUEST || resultCode != Activity.RESULT_OK
                || selectedSlot < 0 || tempFilePath == null || tempFilePath.length() == 0) {
            return;
        }
        // The suffix is 1-based: slot index 0 gives "dlvy_1".
        File photo = new File(getPictureDirectory(), newFileName("dlvy_" + (selectedSlot + 1)));
        // renameTo moves the temp file into DCIM. It can fail, for example across storage volumes,
        // and then the slot keeps its earlier photo.
        if (tempFilePath.renameTo(photo)) {
            deleteFile(picPaths[selectedSlot]);
            picPaths[selectedSlot] = photo.getPath();
            // The result can arrive while no view exists. The path is still kept, and init shows
            // it when the view is made again.
            if (binding != null) {
                showPhoto(selectedSlot);
            }
        } else {
            Log.e(TAG, "photo not moved to " + photo.getPath());
        }
    }

    private File getPictureDirectory() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        return dcim;
    }

    /**
     * orderID_eventID_time_suffix.jpg of the stop's first order, the form the exception photos use.
     */
    private String newFileName(String suffix) {
        OrdersModel first = ordersList.get(0);
        // For example, order 55, event 7 and suffix "sig" give 55_7_<time>_sig.jpg, where the time
        // part comes from GstiUtil.getDateTimeForImage.
        return first.getOrderID() + "_" + first.getOrderEventId() + "_" + GstiUtil.getDateTimeForImage() + "_" + suffix + ".jpg";
    }

    private void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The delete result is ignored, and an empty path is skipped.
            new File(path).delete();
        }
    }

    private String getOrderIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (OrdersModel order : ordersList) {
            ids.add(order.getOrderID());
        }
        // The ids are joined in list order, for example "A1,A2"; an empty list gives "".
        return TextUtils.join(",", ids);
    }

    /**
     * The draft row is stored under all the stop's order ids, and found by the first one.
     */
    private void loadDraft() {
        OrderHistoryModel model = ((OrdersListActivity) getActivity()).db
                .getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_COMPLETE_TRANSACTION, ordersList.get(0).getOrderID());
        // The row must list the first order's id among its comma-separated ids. For example, a row
        // stored as "A1,A2" matches order A1.
        if (model == null || model.getOrderId() == null
                || !Arrays.asList(model.getOrderId().split(",")).contains(ordersList.get(0).getOrderID())) {
            return;
        }
        // Kept even when the screen data can't be read, so the next save updates this row instead
        // of adding one.
        historyId = model.getHistoryId();
        ScreenData data = new Gson().fromJson(model.getScreenData(), ScreenData.class);
        if (data == null) {
            return;
        }
        signerName = data.signerName != null ? data.signerName : "";
        // Paths whose files are gone load as "". A deleted photo therefore leaves its slot showing
        // the camera icon.
        signaturePath = existingOrEmpty(data.signaturePath);
        if (data.picPaths != null) {
            // Copies up to the shorter of the two arrays, so any extra stored paths are dropped.
            for (int i = 0; i < picPaths.length && i < data.picPaths.length; i++) {
                picPaths[i] = existingOrEmpty(data.picPaths[i]);
            }
        }
    }

    private String existingOrEmpty(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists() ? path : "";
    }

    private void saveDraft() {
        ScreenData data = new ScreenData();
        data.signerName = signerName;
        data.signaturePath = signaturePath;
        data.picPaths = picPaths.clone();
        OrderHistoryModel model = new OrderHistoryModel();
        // Stored under every order id of the stop; loadDraft finds it by the first one.
        model.setOrderId(getOrderIds());
        model.setScreenName(Constants.DB_SCREEN_COMPLETE_TRANSACTION);
        model.setScreenData(new Gson().toJson(data));
        boolean isUpdate = !TextUtils.isEmpty(historyId);
        if (isUpdate) {
            model.setHistoryId(historyId);
        }
        ((OrdersListActivity) getActivity()).db.insertOrUpdateIntoOrderHistory(model, isUpdate);
        // After an insert, the new row's id is read back by the first order's id, so the next save
        // updates that row instead of adding another.
        if (!isUpdate) {
            OrderHistoryModel saved = ((OrdersListActivity) getActivity()).db
                    .getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_COMPLETE_TRANSACTION, ordersList.get(0).getOrderID());
            if (saved != null) {
                historyId = saved.getHistoryId();
            }
        }
    }

    /**
     * The screen's state as stored in the order history table.
     */
    private static class ScreenData {
        /**
         * These field names are the keys of the stored JSON, and loadDraft reads older drafts
         * through them.
         */
        String signaturePath;
        String signerName;
        String[] picPaths;
    }

    /**
     * One row per order: number, pieces, COD or not, and its delivered / total package scans.
     */
    private class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(FragmentOrderdetailsListitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows follow the order of ordersList.
            OrdersModel order = ordersList.get(position);
            holder.row.ordernumTv.setText(getString(R.string.order_no) + order.getOrderNumber());
            holder.row.numofPiescesTv.setText(order.getNumberOfPieces() + " Pcs.");
            // A cod value of "true", in any case, shows COD; null or any other value shows no COD.
            holder.row.paymentType.setText("true".equalsIgnoreCase(order.getCod()) ? getString(R.string.cod) : getString(R.string.nocod));
            // The price field shows the scan count, for example "2/3 scanned".
            holder.row.orderpriceTv.setText(order.getDeliveredPackagesCount() + "/" + order.getTotalPackagesCount() + " scanned");
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current ordersList, which init replaces each time it builds a
            // new adapter.
            return ordersList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the row's binding so that binding a row can reach its views without looking
             * them up.
             */
            final FragmentOrderdetailsListitemBinding row;

            ViewHolder(FragmentOrderdetailsListitemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
