package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/**
 * Stand-in for com.budiyev.android:code-scanner's DecodeCallback, which no registry here serves;
 * compiled into the app from stubs/android. CodeScanner calls it off the UI thread with each
 * decoded code.
 */
public interface DecodeCallback {

    void onDecoded(Result result);
}
