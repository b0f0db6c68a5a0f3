/*
 * Presents the menu_qr_code layout as a LinearLayout root, with the menuQrScanner row and
 * textQrScanner label as fields. Every instance comes from bind, which is reached from both
 * inflate overloads and checks each child in order before construction.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class MenuQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuQrScanner;

  @NonNull
  public final TextView textQrScanner;

  /**
   * Private, so no instance can skip the lookups in bind.
   */
  private MenuQrCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuQrScanner,
      @NonNull TextView textQrScanner) {
    this.rootView = rootView;
    this.menuQrScanner = menuQrScanner;
    this.textQrScanner = textQrScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks; addView below performs the
    // attachment when requested.
    View root = inflater.inflate(R.layout.menu_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuQrCodeBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_qr_scanner;
      LinearLayout menuQrScanner = rootView.findViewById(id);
      if (menuQrScanner == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the failure path reports the child that was
      // actually missing.
      id = R.id.text_qr_scanner;
      TextView textQrScanner = rootView.findViewById(id);
      if (textQrScanner == null) {
        break missingId;
      }

      return new MenuQrCodeBinding((LinearLayout) rootView, menuQrScanner, textQrScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
