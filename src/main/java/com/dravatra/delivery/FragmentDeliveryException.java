/*
 * Lets a driver record a delivery exception for one order: notes, an optional discount off the
 * cash-on-delivery total, and pictures in five photo slots. init reads the order, exception type
 * and amounts from the fragment arguments. It then fills the form from the orders table when
 * opened with fromMore, and afterwards from a saved order-history row for this screen. A slot tap
 * stores that slot in selectedImg_iv and selected_trash before the camera dialog opens, and
 * onActivityResult reads those shared fields to pick the thumbnail and path field that get the new
 * image. On save, validateFields gates moveBackToDeliveryScreen, which writes the orders table and
 * the history row, hands the collected amount to the target fragment and removes this fragment.
 */
package com.dravatra.delivery;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.customviews.DecimalDigitsInputFilter;
import com.dravatra.jsondata.DeliveryExceptionScreenData;
import com.dravatra.model.OrderHistoryModel;
import com.dravatra.model.OrdersModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;

import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_DAMAGED;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_DAMAGED_ID;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_OTHER;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_OTHER_ID;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_PARTIAL;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_PARTIAL_DELIVERY;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_WRONG_PART;
import static com.dravatra.util.Constants.DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID;
import static com.dravatra.util.Constants.RETURNORDER;
import static com.dravatra.util.Constants.RETURNORDERCASH;

public class FragmentDeliveryException extends BaseFragment {

    /**
     * The five thumbnails pair index by index with the five trash icons. previewImg_iv shows one
     * large picture. selectedImg_iv and selected_trash point at whichever slot was tapped or
     * restored last, and onActivityResult uses them to place a returned image.
     */
    private ImageView pic1_iv, pic2_iv, pic3_iv, pic4_iv, pic5_iv, delete_pic1, delete_pic2, delete_pic3, delete_pic4, delete_pic5,
            previewImg_iv, selectedImg_iv, selected_trash;
    private View view;
    private Button saveBtn;
    private EditText et_codAmt, et_discountAmount,et_desc;
    /**
     * Label of the chosen exception. It is shown in the title, compared with the cancel-order
     * constant to hide the discount field, and passed back unchanged in the result bundle.
     */
    private String exceptionType;
    private String orderID;
    /**
     * COD total as text from the arguments. It is copied into the COD field and parsed with
     * BigDecimal on save, so it must be a numeric string by then.
     */
    private String cod;
    private String driverID;
    private String eventID;
    private OrdersModel ordersModel;
    private String savedNotes = "";
    /**
     * File paths of the five slots, null while a slot is empty. A trash icon sets its slot back to
     * null. All five go to the orders table, the history JSON and the result bundle.
     */
    private String pic1Path, pic2Path, pic3Path, pic4Path, pic5Path;
    /**
     * Read from the arguments. Only when it is true does getOrderDetails load the stored order row
     * into the form.
     */
    private boolean fromMore = false;
    /**
     * Request codes that let onActivityResult tell a library pick from a camera capture.
     */
    private static final int GALLERY_PICTURE = 100;
    private static final int CAMERA_REQUEST = 101;
    /**
     * When this is one of the two return-order values, the discount field is hidden and
     * validateFields skips every check.
     */
    private String OrderType = "";
    /**
     * Set when a history row for this order and screen already exists. On save, the stored history
     * ID and this flag are passed to insertOrUpdateIntoOrderHistory so that it receives the
     * existing row's ID.
     */
    private boolean isOrderPresentOnOrderHistory = false;
    private String orderHistoryId = "";

    /**
     * Matched again in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Written by validateFields just before it returns false, and shown as a toast by the save
     * button.
     */
    private String errorMessage;
    private static final String TAG = "FragmentDeliveryExcepti";
    private final String MANAGE_EXTERNAL_STORAGE_PERMISSION = "android:manage_external_storage";
    /**
     * Discount passed in the arguments. It is applied to the field only when saved notes were
     * passed as well.
     */
    private String discountAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before init, because every findViewById below reads it.
        // setOnClickListener must run after init, because it attaches listeners to the views init
        // found.
        view = inflater.inflate(R.layout.frag_delivery_exception, null, false);
        init();
        setOnClickListener();
        return view;
    }

    private void init() {
        pic1_iv = view.findViewById(R.id.pic1_iv);
        pic2_iv = view.findViewById(R.id.pic2_iv);
        pic3_iv = view.findViewById(R.id.pic3_iv);
        pic4_iv = view.findViewById(R.id.pic4_iv);
        pic5_iv = view.findViewById(R.id.pic5_iv);

        delete_pic1 = view.findViewById(R.id.trash_pic1);
        delete_pic2 = view.findViewById(R.id.trash_pic2);
        delete_pic3 = view.findViewById(R.id.trash_pic3);
        delete_pic4 = view.findViewById(R.id.trash_pic4);
        delete_pic5 = view.findViewById(R.id.trash_pic5);
        previewImg_iv = view.findViewById(R.id.iv_camera);

        et_codAmt = view.findViewById(R.id.cod_amt_et);
        et_discountAmount = view.findViewById(R.id.discount_amt_et);

        // The decimal filter is installed before the field is filled below, so later text set from
        // arguments or saved data also goes through it.
        et_discountAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        et_desc = view.findViewById(R.id.et_desc);
        saveBtn = view.findViewById(R.id.btn_save);

        if (getArguments() != null) {

            exceptionType = getArguments().getString(Constants.EXCEPTION_TYPE);
            orderID = getArguments().getString(Constants.ORDER_ID);
            cod = getArguments().getString(Constants.TOTAL_COD);
            driverID = getArguments().getString(Constants.DRIVER_ID);
            eventID = getArguments().getString(Constants.EVENT_ID);
            fromMore = getArguments().getBoolean("fromMore");
            savedNotes = getArguments().getString(Constants.SAVED_NOTES);
            discountAmount = getArguments().getString(Constants.DISCOUNT_COD);
            OrderType = getArguments().getString(RETURNORDER);

            ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.delivery_exception)+"\n"+exceptionType, false, true);
            et_codAmt.setText(cod);

            // Notes and discount from the arguments are restored only as a pair. If either is
            // null, both fields stay empty here.
            if (savedNotes != null && discountAmount != null) {
                et_desc.setText(savedNotes);
                et_discountAmount.setText(discountAmount);
            }
            // This is a plain string comparison. A COD of exactly "0.00" forces the discount to
            // "0.00" and locks the field, so the discount can never exceed the price. A COD of "0"
            // or "0.0" does not match and leaves the field editable.
            if (cod.equalsIgnoreCase("0.00")) {

                et_discountAmount.setText(cod);
                et_discountAmount.setEnabled(false);
            }
            // A cancel-order exception or a return order hides the discount field; every other
            // case shows it.
            if (exceptionType.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)){
                et_discountAmount.setVisibility(View.GONE);
            }else {
                et_discountAmount.setVisibility(View.VISIBLE);
            }
            // Return orders hide the field whatever the exception. Otherwise the field is shown
            // again unless the exception is cancel-order. The visibility set here is read later:
            // validateFields requires a discount only when it is visible, savePicDB stores "0"
            // when it is hidden, and setDataFromHistoryTable restores the discount only when it is
            // visible.
            if (OrderType.equalsIgnoreCase(RETURNORDERCASH ) || OrderType.equalsIgnoreCase(RETURNORDER)){
                et_discountAmount.setVisibility(View.GONE);

            }else if (!exceptionType.equalsIgnoreCase(Constants.DELIVERY_EXCEPTION_CANCEL_ORDER)) {
                et_discountAmount.setVisibility(View.VISIBLE);
            }
            // This runs before the history lookup, so values from a history row overwrite those
            // taken from the orders table.
            getOrderDetails(orderID);

            OrderHistoryModel model = ((OrdersListActivity) getActivity()).db
                    .getOrderHistoryDetailsByScreenAndOrderId(Constants.DB_SCREEN_DELIVERY_EXCEPTION, orderID);
            if (model != null) {
                isOrderPresentOnOrderHistory = true;
                orderHistoryId = model.getHistoryId();
                setDataFromHistoryTable(model);
            }
        }

    }

    /**
     * Maps a stored exception ID to its label by case-insensitive comparison with four constant
     * IDs, checked in order. For example, an ID equal to DELIVERY_EXCEPTION_DAMAGED_ID returns
     * DELIVERY_EXCEPTION_DAMAGED. Any unmatched ID returns an empty string. The ID must not be
     * null, because equalsIgnoreCase is called on it.
     */
    public String getExceptionDetails(String exceptionId) {


        if (exceptionId.equalsIgnoreCase(DELIVERY_EXCEPTION_DAMAGED_ID)) {
            return DELIVERY_EXCEPTION_DAMAGED;
        }
        if (exceptionId.equalsIgnoreCase(DELIVERY_EXCEPTION_PARTIAL_DELIVERY)) {
            return DELIVERY_EXCEPTION_PARTIAL;
        }
        if (exceptionId.equalsIgnoreCase(DELIVERY_EXCEPTION_OTHER_ID)) {
            return DELIVERY_EXCEPTION_OTHER;
        }
        if (exceptionId.equalsIgnoreCase(DELIVERY_EXCEPTION_WRONG_PART_ORDER_ID)) {
            return DELIVERY_EXCEPTION_WRONG_PART;
        }
        return "";
    }

    /**
     * Does nothing unless fromMore is set. Otherwise it reads the order row and fills the title,
     * discount, notes and picture slots from it.
     */
    private void getOrderDetails(String orderID) {

        if (fromMore) {
            ordersModel = ((OrdersListActivity) getActivity()).db.getOrderDetails(orderID);

            // The getter is checked for null first because getExceptionDetails calls
            // equalsIgnoreCase on the ID.
            if (ordersModel.getDeliveryExceptionID()!= null){
                ((OrdersListActivity) getActivity()).showSettings(false, getString(R.string.delivery_exception)+"\n"+getExceptionDetails(ordersModel.getDeliveryExceptionID()), false, true);
            }

            // A stored discount of "0.0" counts as none and leaves the field as init set it. For
            // example, a stored "25.50" replaces the field text, while a stored "0.0" does not.
            if (ordersModel.getDiscounts() != null && !ordersModel.getDiscounts().equalsIgnoreCase("0.0")){
                et_discountAmount.setText(ordersModel.getDiscounts());
            }

            if (ordersModel.getDeliveryExceptionNotes() != null && !TextUtils.isEmpty(ordersModel.getDeliveryExceptionNotes())) {
                et_desc.setText(ordersModel.getDeliveryExceptionNotes());
            }

            // Each stored path becomes a file URI. Setting the URI as the view tag marks the slot
            // as filled, because validateFields checks only tags for null. Only the first picture
            // is also put in the preview.
            if (ordersModel.getPic1() != null && !TextUtils.isEmpty(ordersModel.getPic1())) {
                pic1Path = ordersModel.getPic1();
                Uri uri = Uri.fromFile(new File(ordersModel.getPic1()));
                pic1_iv.setImageURI(uri);
                pic1_iv.setTag(uri);
                previewImg_iv.setImageURI(uri);
            }
            if (ordersModel.getPic2() != null && !TextUtils.isEmpty(ordersModel.getPic2())) {
                pic2Path = ordersModel.getPic2();
                Uri uri = Uri.fromFile(new File(ordersModel.getPic2()));
                pic2_iv.setImageURI(uri);
                pic2_iv.setTag(uri);
            }
            if (ordersModel.getPic3() != null && !TextUtils.isEmpty(ordersModel.getPic3())) {
                pic3Path = ordersModel.getPic3();
                Uri uri = Uri.fromFile(new File(ordersModel.getPic3()));
                pic3_iv.setImageURI(uri);
                pic3_iv.setTag(uri);
            }
            if (ordersModel.getPic4() != null && !TextUtils.isEmpty(ordersModel.getPic4())) {
                pic4Path = ordersModel.getPic4();
                Uri uri = Uri.fromFile(new File(ordersModel.getPic4()));
                pic4_iv.setImageURI(uri);
                pic4_iv.setTag(uri);
            }
            if (ordersModel.getPic5() != null && !TextUtils.isEmpty(ordersModel.getPic5())) {
                pic5Path = ordersModel.getPic5();
                Uri uri = Uri.fromFile(new File(ordersModel.getPic5()));
                pic5_iv.setImageURI(uri);
                pic5_iv.setTag(uri);
            }
        }
    }

    /**
     * Wires the save button, the five slot taps and the five trash icons. Every slot listener
     * follows the same pattern with its own views and path field.
     */
    private void setOnClickListener() {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When validation fails, nothing is written and the fragment stays open. The
                // reason comes from errorMessage.
                if (validateFields()){

                    moveBackToDeliveryScreen(et_desc.getText().toString());

                }else {
                    GstiUtil.showToast(getActivity(), errorMessage);
                }
            }
        });

        pic1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPermissions opens the dialog now or after the permission answer. Either way
                // the camera result arrives later, so the two slot fields set just below are in
                // place before onActivityResult reads them.
                checkPermissions();
                selectedImg_iv = pic1_iv;
                selected_trash = delete_pic1;

            }
        });

        pic2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
                selectedImg_iv = pic2_iv;
                selected_trash = delete_pic2;

            }
        });

        pic3_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
                selectedImg_iv = pic3_iv;
                selected_trash = delete_pic3;
            }
        });

        pic4_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
                selectedImg_iv = pic4_iv;
                selected_trash = delete_pic4;
            }
        });

        pic5_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
                selectedImg_iv = pic5_iv;
                selected_trash = delete_pic5;
            }
        });

        // Resets thumbnail 1 to the camera icon and clears its tag, so validation counts the slot
        // as empty. It also resets the preview whichever slot it was showing, hides this trash
        // icon and drops the path. The image file on disk is left untouched.
        delete_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic1;
                pic1_iv.setImageResource(R.drawable.camera_icon);
                pic1_iv.setTag(null);
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                selected_trash.setVisibility(View.INVISIBLE);
                pic1Path = null;
            }
        });

        delete_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic2;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic2_iv.setImageResource(R.drawable.camera_icon);
                pic2_iv.setTag(null);
                selected_trash.setVisibility(View.INVISIBLE);
                pic2Path = null;

            }
        });

        delete_pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic3;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic3_iv.setImageResource(R.drawable.camera_icon);
                pic3_iv.setTag(null);
                selected_trash.setVisibility(View.INVISIBLE);
                pic3Path = null;
            }
        });

        delete_pic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic4;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic4_iv.setImageResource(R.drawable.camera_icon);
                pic4_iv.setTag(null);
                selected_trash.setVisibility(View.INVISIBLE);
                pic4Path = null;
            }
        });

        delete_pic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic5;
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                pic5_iv.setImageResource(R.drawable.camera_icon);
                pic5_iv.setTag(null);
                selected_trash.setVisibility(View.INVISIBLE);
                pic5Path = null;
            }
        });

    }

    /**
     * Runtime permissions exist only from API 23 (M). Below that the dialog opens directly. When a
     * permission is missing, the dialog opens later from onRequestPermissionsResult if the user
     * grants the request.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(hasPermissions()) {
                selectImage();
            } else {
                requestPermission();
            }
        } else {
            selectImage();
        }

    }




    /**
     * Requires camera and read-storage permission on every version. Up to API 29 (Q),
     * write-storage permission is required as well.
     */
    private boolean hasPermissions() {
        int cam_res = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int read_per = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            int write_per = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return cam_res == PackageManager.PERMISSION_GRANTED
                    && read_per == PackageManager.PERMISSION_GRANTED
                    && write_per == PackageManager.PERMISSION_GRANTED;
        }
        return cam_res == PackageManager.PERMISSION_GRANTED
                && read_per == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Up to API 29 it asks for camera and write storage, in that order. Above that it asks for
     * camera alone.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }

    }

    /**
     * Results come in request order: index 0 is camera, and index 1 is write storage on API 29 and
     * below. Both must be granted there before the dialog opens. A denial is only logged, and the
     * tapped slot stays as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        selectImage();
                    } else {
                        Log.e("TAG", "Permission Denied, You cannot use local drive .");
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        selectImage();
                    } else {
                        Log.e("TAG", "Permission Denied, You cannot use local drive .");
                    }
                }
                break;
        }
    }

    /**
     * Set when Take Photo is chosen and read when the camera result arrives. Because it is a
     * field, the captured file's location is kept between launching the camera and handling its
     * result.
     */
    File tempFilePath = null;
    /**
     * Shows a two-item dialog. Take Photo prepares the temp file, passes its URI as EXTRA_OUTPUT
     * so the camera writes the full image there, and starts the capture with CAMERA_REQUEST.
     * Cancel only dismisses the dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // The name is fixed, so each capture reuses the same Downloads/temp.jpg.
                    // createNewFile keeps an existing file, and an IOException is only logged.
                    tempFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp.jpg");
                    try {
                        tempFilePath.createNewFile();
                    } catch (IOException e) {
                        Log.e("return", e.getMessage());
                    }
                    Uri outputFileUri;
                    // From API 24 on, a file URI handed to another app throws
                    // FileUriExposedException, so a FileProvider content URI is used.
                    // getUriForFile needs a provider declared with the package name plus
                    // ".provider" as its authority, with paths covering this directory.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        outputFileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempFilePath);
                    } else {
                        outputFileUri = Uri.fromFile(tempFilePath);

                    }
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(pictureIntent, CAMERA_REQUEST);

                } else if (items[item].equals("Choose from Library")) {
                    Log.i("MakeMachine", "startCameraActivity()");
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            orderID + "_" + exceptionType + ".jpg");
                    Uri outputFileUri = Uri.fromFile(file);
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY_PICTURE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Any result other than RESULT_OK, such as a cancelled capture, is ignored. The slot and
        // the temp file are left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_PICTURE) {
                Bitmap bm = null;
                if (imageReturnedIntent != null) {
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageReturnedIntent.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                selectedImg_iv.setImageBitmap(bm);
                selectedImg_iv.setTag(bm);

                previewImg_iv.setImageBitmap(bm);
                selected_trash.setVisibility(View.VISIBLE);

                try {
                    String path = getPath(imageReturnedIntent.getData());
                    File file = new File(path);
                    String oldPath = file.getName();
                    File oldPathFile = new File(file.getParent(), oldPath);

                    String newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_1.jpg";
                    if (selectedImg_iv == pic2_iv) {
                        newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_2.jpg";
                    } else if (selectedImg_iv == pic3_iv) {
                        newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_3.jpg";
                    } else if (selectedImg_iv == pic4_iv) {
                        newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_4.jpg";
                    } else if (selectedImg_iv == pic5_iv) {
                        newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_5.jpg";
                    }
                    File newPathFile = new File(file.getParent(), newPath);
                    if (oldPathFile.exists())
                        oldPathFile.renameTo(newPathFile);
                    if (selectedImg_iv == pic1_iv) {
                        pic1Path = newPathFile.getPath();
                    } else if (selectedImg_iv == pic2_iv) {
                        pic2Path = newPathFile.getPath();
                    } else if (selectedImg_iv == pic3_iv) {
                        pic3Path = newPathFile.getPath();
                    } else if (selectedImg_iv == pic4_iv) {
                        pic4Path = newPathFile.getPath();
                    } else if (selectedImg_iv == pic5_iv) {
                        pic5Path = newPathFile.getPath();
                    }
                } catch (URISyntaxException s) {

                }
            } else if (requestCode == CAMERA_REQUEST && tempFilePath != null) {
                // tempFilePath is the fixed temp.jpg that selectImage created and handed to the
                // camera through EXTRA_OUTPUT; it is null when this screen was made anew meanwhile.
                // decodeFile returns null when the file cannot be decoded: the slot stays as it was.
                Bitmap photo = BitmapFactory.decodeFile(tempFilePath.getAbsolutePath());
                if (photo == null) {
                    return;
                }

                try {
                    // Applies the EXIF orientation of the temp file. Any exception, for example an
                    // unreadable EXIF block, is printed and the unrotated photo is kept.
                    photo = checkRotationOfImage(photo, tempFilePath.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // isImageRotated is true only when rotateImage has already re-encoded the temp
                // file at quality 70. In that case this encode uses 100, otherwise 70. For
                // example, EXIF ROTATE_90 gives one save at 70 and then this one at 100, while
                // EXIF NORMAL gives a single save at 70.
                if(isImageRotated){
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                }else{
                    photo.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                }



                // The name is orderID_eventID_time_dlvyexm_N.jpg, where N is the slot number. Slot
                // 1 is the default, and the other slots are found by comparing selectedImg_iv by
                // identity. For example, slot 3 on order A1 with event E2 gives
                // A1_E2_<time>_dlvyexm_3.jpg.
                String newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_1.jpg";
                if (selectedImg_iv == pic2_iv) {
                    newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_2.jpg";
                } else if (selectedImg_iv == pic3_iv) {
                    newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_3.jpg";
                } else if (selectedImg_iv == pic4_iv) {
                    newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_4.jpg";
                } else if (selectedImg_iv == pic5_iv) {
                    newPath = orderID + "_" + eventID + "_" + GstiUtil.getDateTimeForImage() + "_dlvyexm_5.jpg";
                }
                // The kept copy goes into the public DCIM directory, not Downloads where the temp
                // file lives.
                File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), newPath);

                try {
                    // createNewFile returns false for an existing name. The FileOutputStream then
                    // truncates that file and writes the new bytes anyway.
                    newFile.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(newFile)) {
                        fo.write(bytes.toByteArray());
                    }
                    // The temp file is deleted only after the new file has been written. If
                    // writing throws, temp.jpg stays and the slot is left as it was.
                    tempFilePath.delete();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The view is updated only after the file is written. The Bitmap tag makes
                // validateFields count the slot as filled.
                selectedImg_iv.setTag(photo);
                selectedImg_iv.setImageBitmap(photo);

                previewImg_iv.setImageBitmap(photo);
                selected_trash.setVisibility(View.VISIBLE);
                // The recorded path is the new DCIM file, which is what savePicDB and the result
                // bundle send on.
                if (selectedImg_iv == pic1_iv) {
                    pic1Path = newFile.getPath();
                } else if (selectedImg_iv == pic2_iv) {
                    pic2Path = newFile.getPath();
                } else if (selectedImg_iv == pic3_iv) {
                    pic3Path = newFile.getPath();
                } else if (selectedImg_iv == pic4_iv) {
                    pic4Path = newFile.getPath();
                } else if (selectedImg_iv == pic5_iv) {
                    pic5Path = newFile.getPath();
                }


            }
        }
    }

    /**
     * The steps run in this order: write the orders table, build the result bundle, compute the
     * collected amount, store the screen state as JSON in the history table, deliver the result
     * and remove this fragment. The caller must have set a target fragment, because its
     * onActivityResult is called directly.
     */
    public void moveBackToDeliveryScreen(String notes) {
        savePicDB(notes);
        hideKeyboard();
        Bundle data = new Bundle();
        data.putString(Constants.SAVED_NOTES, notes);
        data.putString(Constants.EXCEPTION_TYPE, exceptionType);
        // This flag is always true, however many slots hold a picture.
        data.putBoolean(Constants.ISPICTURES, true);
        data.putString(Constants.PIC1, pic1Path);
        data.putString(Constants.PIC2, pic2Path);
        data.putString(Constants.PIC3, pic3Path);
        data.putString(Constants.PIC4, pic4Path);
        data.putString(Constants.PIC5, pic5Path);

        String discountCOD = et_discountAmount.getText().toString();

        // The collected amount is the COD total minus the discount, with an empty discount counted
        // as 0. For example, "500.00" minus "50.5" gives 449.50, and an empty discount gives
        // 500.00. Both texts must parse as numbers, or BigDecimal throws NumberFormatException.
        BigDecimal totalCOD = new BigDecimal(cod).subtract(!TextUtils.isEmpty(discountCOD) ? new BigDecimal(discountCOD) : new BigDecimal("0"));

        DeliveryExceptionScreenData entity = new DeliveryExceptionScreenData();
        entity.setImagePath1(pic1Path);
        entity.setImagePath2(pic2Path);
        entity.setImagePath3(pic3Path);
        entity.setImagePath4(pic4Path);
        entity.setImagePath5(pic5Path);
        entity.setDescription(notes);
        entity.setDiscountedAmount(discountCOD);

        Gson gson = new Gson();
        // setDataFromHistoryTable parses this JSON back into the same class with Gson, so any
        // field added to the entity must be handled in both places.
        String json = gson.toJson(entity);
        Log.e("ORDER Details", json);

        OrderHistoryModel orderHistoryModel = new OrderHistoryModel();
        orderHistoryModel.setOrderId(orderID);
        orderHistoryModel.setScreenData(json);
        orderHistoryModel.setScreenName(Constants.DB_SCREEN_DELIVERY_EXCEPTION);
        if (isOrderPresentOnOrderHistory) {
            orderHistoryModel.setHistoryId(orderHistoryId);
        }
        ((OrdersListActivity) getActivity()).db.insertOrUpdateIntoOrderHistory(orderHistoryModel, isOrderPresentOnOrderHistory);

        // The BigDecimal is turned into text by string concatenation, which calls its toString.
        data.putString(Constants.COLLECTED_COD, totalCOD + "");
        data.putString(Constants.DISCOUNT_COD, discountCOD);

        // The Intent only carries the bundle. No activity is started, because the target
        // fragment's onActivityResult is invoked directly with the stored request code.
        Intent intent = new Intent(getActivity(), FragmentDeliveryOrderListDetails.class);
        intent.putExtras(data);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        ((OrdersListActivity) getActivity()).removeFragment();
    }

    /**
     * Return orders pass every check. Other orders fail at the first of these checks in order: no
     * picture, empty notes, a visible but empty discount, or a discount above the COD amount.
     */
    private boolean validateFields() {

        BigDecimal price = new BigDecimal("0");
        BigDecimal discount = new BigDecimal("0");

        // Price and discount are parsed only when the discount text is non-empty. Otherwise both
        // stay 0 and the final comparison passes.
        if(!TextUtils.isEmpty(et_discountAmount.getText().toString())) {
             // This parses the COD field text, which the user cannot clear to a non-number without
             // a NumberFormatException here. For example, a price of 100.00 and a discount of 120
             // make compareTo return 1, and the save is refused.
             price = new BigDecimal(et_codAmt.getText().toString());
             discount = new BigDecimal(et_discountAmount.getText().toString());
        }

        if (!OrderType.equalsIgnoreCase(RETURNORDERCASH) && !OrderType.equalsIgnoreCase(RETURNORDER)) {
               // A slot counts as filled only when its tag is non-null. A picture restored from
               // history whose file could not be decoded has a null tag, so it counts as empty
               // here.
               if (pic1_iv.getTag() == null && pic2_iv.getTag() == null && pic3_iv.getTag() == null
                    && pic4_iv.getTag() == null
                    && pic5_iv.getTag() == null) {
                errorMessage = "Please Take a one picture at least.";
                return false;
            } else if (TextUtils.isEmpty(et_desc.getText().toString())) {
                errorMessage = "Please enter notes";
                return false;
            } else if (et_discountAmount.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_discountAmount.getText().toString())) {
                errorMessage = "Please enter Discount";
                return false;
            } else if(discount.compareTo(price) > 0) {
                errorMessage = "Discount can't be greater than price";
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the five paths, the false flag, the discount and the notes in the order row. A hidden
     * discount field stores "0" instead of its text.
     */
    private void savePicDB(String notes) {
        if (et_discountAmount.getVisibility() == View.VISIBLE) {
            ((OrdersListActivity) getActivity()).db.updateOrderTable(orderID, pic1Path, pic2Path, pic3Path, pic4Path, pic5Path, false, et_discountAmount.getText().toString(), notes);
        } else
            ((OrdersListActivity) getActivity()).db.updateOrderTable(orderID, pic1Path, pic2Path, pic3Path, pic4Path, pic5Path, false, "0", notes);

    }

    /**
     * Turns a picked URI into a file system path. Document URIs from the external-storage,
     * downloads and media providers are first mapped to a path or a queryable URI. Content URIs
     * are then queried for the DATA column, and file URIs return their path. Anything else, or any
     * exception during the query, gives null.
     */
    private String getPath(Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (KitKat and later) are resolved through their provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(getActivity(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // External-storage document IDs have the form volume:relative path. The part after
                // the colon is appended to the public DCIM directory.
                final String[] split = docId.split(":");
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document ID must be numeric, or Long.valueOf throws
                // NumberFormatException.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // Media document IDs have the form type:row id. The type picks the image, video or
                // audio collection, and the row id becomes the argument of the _id selection. An
                // unknown type keeps the document URI but still sets the selection.
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[] {
                        split[1]
                };
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Each of these three helpers identifies a document provider by comparing the URI authority
     * with its fixed authority string. A null authority gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Parses the JSON written by moveBackToDeliveryScreen and restores the notes, the discount
     * when its field is visible, and every slot whose stored path is non-null. Afterwards
     * selectedImg_iv and selected_trash point at the last restored slot.
     */
    public void setDataFromHistoryTable(OrderHistoryModel model) {

        if (model.getScreenData() != null) {
            Gson gson = new Gson();
            DeliveryExceptionScreenData entity = gson.fromJson(model.getScreenData(), DeliveryExceptionScreenData.class);
            et_desc.setText(entity.getDescription());
            // This relies on init having set the field's visibility before calling this method.
            if (et_discountAmount.getVisibility()==View.VISIBLE){
                et_discountAmount.setText(entity.getDiscountedAmount());
            }

            // The first stored picture is shown in the preview
            boolean isPreviewSet = false;
            if(entity.getImagePath1() != null){

                selectedImg_iv = pic1_iv;
                selected_trash = delete_pic1;
                pic1Path = entity.getImagePath1();
                // decodeFile returns null for a missing or undecodable file. The thumbnail and
                // preview then show nothing, and the null tag makes validateFields treat the slot
                // as empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(entity.getImagePath1());
                selectedImg_iv.setTag(myBitmap);
                selectedImg_iv.setImageBitmap(myBitmap);
                selected_trash.setVisibility(View.VISIBLE);
                previewImg_iv.setImageBitmap(myBitmap);
                isPreviewSet = true;


            } if (entity.getImagePath2() != null){

                selectedImg_iv = pic2_iv;
                selected_trash = delete_pic2;
                pic2Path = entity.getImagePath2();
                Bitmap myBitmap = BitmapFactory.decodeFile(entity.getImagePath2());
                selectedImg_iv.setTag(myBitmap);
                selectedImg_iv.setImageBitmap(myBitmap);
                selected_trash.setVisibility(View.VISIBLE);

                if(!isPreviewSet) {
                    previewImg_iv.setImageBitmap(myBitmap);
                    isPreviewSet = true;
                }
            }

            if (entity.getImagePath3() != null) {

                selectedImg_iv = pic3_iv;
                selected_trash = delete_pic3;
                pic3Path = entity.getImagePath3();
                Bitmap myBitmap = BitmapFactory.decodeFile(entity.getImagePath3());
                selectedImg_iv.setTag(myBitmap);
                selectedImg_iv.setImageBitmap(myBitmap);
                selected_trash.setVisibility(View.VISIBLE);
                if(!isPreviewSet) {
                    previewImg_iv.setImageBitmap(myBitmap);
                    isPreviewSet = true;
                }
            } if (entity.getImagePath4() != null) {

                selectedImg_iv = pic4_iv;
                selected_trash = delete_pic4;
                pic4Path = entity.getImagePath4();
                Bitmap myBitmap = BitmapFactory.decodeFile(entity.getImagePath4());
                selectedImg_iv.setTag(myBitmap);
                selectedImg_iv.setImageBitmap(myBitmap);
                selected_trash.setVisibility(View.VISIBLE);
                if(!isPreviewSet) {
                    previewImg_iv.setImageBitmap(myBitmap);
                    isPreviewSet = true;
                }
               }if (entity.getImagePath5() != null) {

                  selectedImg_iv = pic5_iv;
                  selected_trash = delete_pic5;
                  pic5Path = entity.getImagePath5();
                  Bitmap myBitmap = BitmapFactory.decodeFile(entity.getImagePath5());
                  selectedImg_iv.setTag(myBitmap);
                  selectedImg_iv.setImageBitmap(myBitmap);
                  selected_trash.setVisibility(View.VISIBLE);
                if(!isPreviewSet) {
                    previewImg_iv.setImageBitmap(myBitmap);
                }
            }
        }
    }



    /**
     * Reset at the start of each checkRotationOfImage call, and set only after rotateImage has
     * written the rotated file. The camera branch reads it to choose the JPEG quality.
     */
    boolean isImageRotated = false;
    /**
     * Only the 90, 180 and 270 EXIF orientations rotate the bitmap. Normal, undefined, flipped and
     * transposed values return it unchanged. The ExifInterface constructor throws IOException when
     * the file cannot be read.
     */
    public Bitmap checkRotationOfImage(Bitmap selectedBitmap, String filePath) throws IOException {
        Log.e(TAG, "checkRotation Called");
        isImageRotated = false;

        ExifInterface exifInterface = new ExifInterface(filePath);

        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Log.e(TAG, "orientation value " + orientation);
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                Log.e(TAG, "rotate normal ");
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                Log.e(TAG, "rotate 90 ");
                selectedBitmap = rotateImage(selectedBitmap, 90, filePath);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                Log.e(TAG, "rotate 180 ");
                selectedBitmap = rotateImage(selectedBitmap, 180, filePath);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                Log.e(TAG, "rotate 270");
                selectedBitmap = rotateImage(selectedBitmap, 270, filePath);
                break;
            default:
                Log.e(TAG, "rotate default ");
        }
        return selectedBitmap;
    }


    /**
     * Builds a new bitmap rotated clockwise by the angle with filtering, so 90 or 270 swaps the
     * sides: 4000x3000 becomes 3000x4000. It then overwrites filePath with that bitmap as JPEG at
     * quality 70. The rotated bitmap is returned even when writing fails, and in that case
     * isImageRotated stays false.
     */
    public Bitmap rotateImage(Bitmap source, float angle, String filePath) {
        Log.e(TAG, "rotateImage called");
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap selectedImg = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        try (FileOutputStream out = new FileOutputStream(filePath)) {
            selectedImg.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            isImageRotated = true;
            Log.e(TAG, "rotate done ");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "rotate failed ");
        } catch (IOException e) {
            Log.e(TAG, "rotate IO failed ");
            e.printStackTrace();
        }
        return selectedImg;
    }
}
