package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.budiyev.android:code-scanner's CodeScanner, which no registry here serves;
 * compiled into the app from stubs/android. It is a camera stand-in: there is no camera, and the
 * "frame the camera sees" is an image file named by the system property codescanner.frame.
 * <p>
 * startPreview takes that frame when the property is set: it clears the property (the frame is
 * seen once, as a camera that moved on; set it again to show the next or the same code), decodes
 * the image with com.google.zxing:core in the formats given to setFormats, and hands the result
 * to the DecodeCallback on a background thread, unless releaseResources came first. Like the
 * library in its single-scan mode, the preview then stops until startPreview is called again.
 * With no frame, or an image without a code, nothing happens.
 */
public class CodeScanner {

    /** System property naming the image file that the next startPreview decodes. */
    public static final String FRAME_PROPERTY = "codescanner.frame";

    public static final List<BarcodeFormat> TWO_DIMENSIONAL_FORMATS = Collections.unmodifiableList(
            Arrays.asList(BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE,
                    BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE));

    private static final String TAG = "CodeScanner";

    private final Context context;
    private final CodeScannerView scannerView;
    private volatile List<BarcodeFormat> formats = TWO_DIMENSIONAL_FORMATS;
    private volatile DecodeCallback decodeCallback;
    private volatile boolean autoFocusEnabled = true;
    private volatile boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.context = context;
        this.scannerView = scannerView;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    /**
     * Kept for the caller; there is no camera to focus.
     */
    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
        final String framePath;
        synchronized (CodeScanner.class) {
            framePath = System.getProperty(FRAME_PROPERTY);
            if (TextUtils.isEmpty(framePath)) {
                return;
            }
            System.clearProperty(FRAME_PROPERTY);
        }
        final List<BarcodeFormat> decodeFormats = formats;
        Thread decoder = new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = decode(framePath, decodeFormats);
                DecodeCallback callback = decodeCallback;
                if (result != null && callback != null && previewActive) {
                    previewActive = false;
                    callback.onDecoded(result);
                }
            }
        }, "CodeScanner-decoder");
        decoder.setDaemon(true);
        decoder.start();
    }

    /**
     * Stops the preview: a frame still being decoded is not delivered.
     */
    public void releaseResources() {
        previewActive = false;
    }

    private static Result decode(String path, List<BarcodeFormat> decodeFormats) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "No image in frame " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException again) {
                Log.w(TAG, "No code found in frame " + path);
                return null;
            }
        }
    }
}
