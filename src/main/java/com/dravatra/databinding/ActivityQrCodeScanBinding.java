/*
 * Wraps the QR scan screen's layout so callers get its root RelativeLayout and five child views as
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves every child by id once and either returns a complete object or throws, so a caller
 * never holds a partly filled binding.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dravatra.R;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnSearchByPackage;

  @NonNull
  public final EditText editPackageName;

  @NonNull
  public final LinearLayout imageQrScan;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityQrCodeScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnComplete,
      @NonNull Button btnSearchByPackage, @NonNull EditText editPackageName,
      @NonNull LinearLayout imageQrScan, @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnSearchByPackage = btnSearchByPackage;
    this.editPackageName = editPackageName;
    this.imageQrScan = imageQrScan;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // while the check below does any adding; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the view it was seeking, so
    // the lines after the block name exactly the first absent view.
    missingId: {
      id = R.id.btnComplete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_search_by_package;
      Button btnSearchByPackage = rootView.findViewById(id);
      if (btnSearchByPackage == null) {
        break missingId;
      }

      id = R.id.edit_package_name;
      EditText editPackageName = rootView.findViewById(id);
      if (editPackageName == null) {
        break missingId;
      }

      id = R.id.imageQrScan;
      LinearLayout imageQrScan = rootView.findViewById(id);
      if (imageQrScan == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityQrCodeScanBinding((RelativeLayout) rootView, btnComplete,
          btnSearchByPackage, editPackageName, imageQrScan, scannerView);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
