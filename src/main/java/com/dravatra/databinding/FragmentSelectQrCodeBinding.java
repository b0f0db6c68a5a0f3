/*
 * Binds the three views of the fragment_select_qr_code layout, a LinearLayout, a RecyclerView and
 * a TextView, to typed fields of a ViewBinding. Both inflate methods build the tree and then call
 * bind, which either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing ID.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class FragmentSelectQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final RecyclerView rvSelectQrCode;

  @NonNull
  public final TextView tvSelectLanguageEn;

  /**
   * Only bind calls this, after it has checked each view for null.
   */
  private FragmentSelectQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout languageContainer, @NonNull RecyclerView rvSelectQrCode,
      @NonNull TextView tvSelectLanguageEn) {
    this.rootView = rootView;
    this.languageContainer = languageContainer;
    this.rvSelectQrCode = rvSelectQrCode;
    this.tvSelectLanguageEn = tvSelectLanguageEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached and has no container to give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout's root even when a parent
    // is passed, so bind always receives this layout's top view.
    View root = inflater.inflate(R.layout.fragment_select_qr_code, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.language_container;
      LinearLayout languageContainer = rootView.findViewById(id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.rv_select_qr_code;
      RecyclerView rvSelectQrCode = rootView.findViewById(id);
      if (rvSelectQrCode == null) {
        break missingId;
      }

      id = R.id.tv_select_language_en;
      TextView tvSelectLanguageEn = rootView.findViewById(id);
      if (tvSelectLanguageEn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSelectQrCodeBinding((RelativeLayout) rootView, languageContainer,
          rvSelectQrCode, tvSelectLanguageEn);
    }
    // If rv_select_qr_code were missing, id would still equal R.id.rv_select_qr_code here, and
    // tv_select_language_en would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
