/*
 * Lets the user attach up to four pictures and notes to a delivery exception for one order, then
 * hands the notes back to the screen that opened it. Tapping one of the four thumbnail slots makes
 * it the current target in selectedImg_iv and selected_trash, checks runtime permissions and
 * offers camera or gallery; onActivityResult then fills that slot and the large preview and shows
 * the slot's trash icon. A slot counts as filled while its tag holds a Bitmap, and its trash icon
 * clears that tag. Save requires a filled slot or some notes, returns the notes and exception type
 * to the target fragment, and asks the OrdersListActivity host to remove this fragment.
 */
package com.dravatra.transfer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This fragment is used for capture image or select image for a transfer
 * exception. The image will capture from phone camera or Mobile drive
 * and that image will display here, together with the exception notes.
 */
public class FragmentTransferException extends BaseFragment {

    private View view;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Thumbnail slots and their trash icons, paired by number: delete_picN only ever resets
     * picN_iv.
     */
    private ImageView pic1_iv, pic2_iv, pic3_iv, pic4_iv, delete_pic1, delete_pic2,delete_pic3,delete_pic4;
    /**
     * The trash icon of the slot tapped last; onActivityResult makes it visible once that slot
     * receives a picture.
     */
    private ImageView selected_trash;
    /**
     * The slot tapped last; onActivityResult writes the returned picture here, so it must be
     * assigned before any picture result arrives.
     */
    private ImageView selectedImg_iv;
    private EditText et_desc;
    private ImageView previewImg_iv;
    private EditText et_codAmt, et_discountAmount;
    /**
     * Set by validateFields and shown as a toast by the save button when validation fails.
     */
    private String errorMessage;
    private String exceptionType;
    private String orderID;
    private Button saveBtn;
    /**
     * Arguments can replace this default with null, which is why init checks before setting the
     * text.
     */
    private String savedNotes = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_delivery_exception,null,false);
        init();
        setOnClickListener();
        return view;
    }
    private void init() {
        pic1_iv = view.findViewById(R.id.pic1_iv);
        pic2_iv = view.findViewById(R.id.pic2_iv);
        pic3_iv = view.findViewById(R.id.pic3_iv);
        pic4_iv = view.findViewById(R.id.pic4_iv);
        delete_pic1 = view.findViewById(R.id.trash_pic1);
        delete_pic2 = view.findViewById(R.id.trash_pic2);
        delete_pic3 = view.findViewById(R.id.trash_pic3);
        delete_pic4 = view.findViewById(R.id.trash_pic4);
        previewImg_iv = view.findViewById(R.id.iv_camera);
        et_codAmt = view.findViewById(R.id.cod_amt_et);
        et_discountAmount = view.findViewById(R.id.discount_amt_et);
        // The amount fields in the shared layout are hidden on this screen.
        et_discountAmount.setVisibility(View.GONE);
        et_codAmt.setVisibility(View.GONE);
        et_desc = view.findViewById(R.id.et_desc);
        saveBtn = view.findViewById(R.id.btn_save);

        // Arguments carry the exception type (the screen title is "Delivery Exception" and, on
        // the next line, that type), the order id, and notes typed on an earlier visit, so
        // reopening the screen restores those notes.
        if(getArguments()!=null) {
            exceptionType = getArguments().getString(Constants.EXCEPTION_TYPE);
            orderID = getArguments().getString(Constants.ORDER_ID);
            savedNotes = getArguments().getString(Constants.SAVED_NOTES);
            ((OrdersListActivity) getActivity()).showSettings(false,getString(R.string.delivery_exception)+"\n"+exceptionType, false, true);
            if(savedNotes!=null){
                et_desc.setText(savedNotes);
            }
        }
    }
    private void setOnClickListener() {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the notes go back to the caller; otherwise errorMessage, just set by
                // validateFields, is shown.
                if(validateFields())
                    moveBackToDeliveryScreen(et_desc.getText().toString());
                else {
                    GstiUtil.showToast(getActivity(),errorMessage);
                }
            }
        });
        pic1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning the slot after this call still works, because checkPermissions only
                // opens a dialog or a permission request and the picture result comes back later.
                checkPermissions();
                selectedImg_iv = pic1_iv;
                selected_trash = delete_pic1;

            }
        });
        pic2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic2_iv;
                selected_trash = delete_pic2;
            }
        });
        pic3_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                selectedImg_iv = pic3_iv;
                selected_trash = delete_pic3;
            }
        });
        pic4_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissions();
                selectedImg_iv = pic4_iv;
                selected_trash = delete_pic4;
            }
        });
        delete_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_trash = delete_pic1;
                // Clearing the tag makes validateFields and savePicDB treat the slot as empty
                // again; the preview goes back to the empty frame whichever picture it was
                // showing.
                pic1_iv.setImageResource(R.drawable.camera_icon);
                pic1_iv.setTag(null);
                previewImg_iv.setImageResource(R.drawable.photoframe_lines);
                selected_trash.setVisibility(View.INVISIBLE);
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
            }
        });
    }

    private void checkPermissions() {
        // Below Android M permissions are granted at install time, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions()) {
                selectImage();
            } else {
                requestPermission();
            }
        } else {
            selectImage();
        }
    }
    private boolean hasPermissions() {
        int camerPremission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int storagePremission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both camera and storage must be granted before the chooser opens; otherwise a request is
        // made and the chooser waits for onRequestPermissionsResult.
        return (camerPremission == PackageManager.PERMISSION_GRANTED) && (storagePremission == PackageManager.PERMISSION_GRANTED);
    }
    private void requestPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Indices 0 and 1 follow the order of the array in requestPermission; on denial
                // nothing is shown to the user, only logged, and the slot stays unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                {
                    selectImage();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }
    private void selectImage() {

        // onClick picks the action by comparing these labels, so any change to a label must be
        // made in the comparisons too.
        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Without an output location the camera app returns only a small bitmap in the
                    // "data" extra, which onActivityResult reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            GALLERY_PICTURE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * These codes let onActivityResult tell a gallery result from a camera result.
     */
    private static final int GALLERY_PICTURE = 100;
    private static final int CAMERA_REQUEST = 101;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the selected slot, preview and trash icon as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_PICTURE) {
                Bitmap bitmap = null;
                if (data != null) {
                    try {
                        // Loads the full-size image from the returned content URI; a read failure
                        // is printed and leaves bitmap null.
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // No picture came back, or it could not be read: the slot stays as it was.
                if (bitmap == null) {
                    return;
                }
                selectedImg_iv.setImageBitmap(bitmap);
                // The tag is what marks this slot as filled for validateFields.
                selectedImg_iv.setTag(bitmap);
                previewImg_iv.setImageBitmap(bitmap);
                selected_trash.setVisibility(View.VISIBLE);

            } else if (requestCode == CAMERA_REQUEST) {
                // The camera result is the thumbnail Bitmap carried in the intent extras.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The thumbnail is saved as a JPEG at quality 90 to a file in external storage
                // named by the current time in milliseconds; write failures are only printed, and
                // the slot is still filled below.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                try {
                    destination.createNewFile();
                    // Try-with-resources closes the stream even when the write throws.
                    try (FileOutputStream fo = new FileOutputStream(destination)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                selectedImg_iv.setTag(photo);
                selectedImg_iv.setImageBitmap(photo);
                previewImg_iv.setImageBitmap(photo);
                selected_trash.setVisibility(View.VISIBLE);
            }
        }
    }

    public void moveBackToDeliveryScreen(String exNotes) {
        // Each slot's bitmap is compressed first, then the keyboard is hidden before the screen
        // changes.
        savePicDB();
        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.SAVED_NOTES,exNotes);
        bundle.putString(Constants.EXCEPTION_TYPE,exceptionType);

        // The four picture keys are sent as empty strings.
        bundle.putString(Constants.PIC1, "");
        bundle.putString(Constants.PIC2, "");
        bundle.putString(Constants.PIC3, "");
        bundle.putString(Constants.PIC4, "");

        Intent intent = new Intent(getActivity(), FragmentTransferOrderListDetails.class);
        intent.putExtras(bundle);
        // The result goes straight to the target fragment's onActivityResult with the code it
        // registered, so whoever opens this screen must set a target fragment; the intent's class
        // only carries the extras.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        ((OrdersListActivity) getActivity()).removeFragment();
    }

    private boolean validateFields(){
        // Validation fails only when all four slots are empty and the notes are empty; one picture
        // or any text is enough.
        if(pic1_iv.getTag()==null && pic2_iv.getTag()==null && pic3_iv.getTag()==null && pic4_iv.getTag()==null &&
                TextUtils.isEmpty(et_desc.getText().toString())){
            errorMessage = "Please enter notes or Take a picture for reason";
            return false;
        }
        return true;

    }

    private void savePicDB(){
        // Slots are processed in order 1 to 4; each call returns compressed bytes.
        getBitmapFromImageView(pic1_iv);
        getBitmapFromImageView(pic2_iv);
        getBitmapFromImageView(pic3_iv);
        getBitmapFromImageView(pic4_iv);
    }

    private byte[] getBitmapFromImageView(ImageView iv) {
        // Reads the slot's current drawable as a BitmapDrawable and compresses it to JPEG at
        // quality 100 into a byte array.
        BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
        Bitmap bmp = drawable.getBitmap();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
