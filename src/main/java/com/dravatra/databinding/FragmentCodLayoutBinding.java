/*
 * Binds the fragment_cod_layout views, under a RelativeLayout root, to eleven typed final fields:
 * a LinearLayout, three Buttons, a plain View, an EditText, two PrefixEditText fields and three
 * TextViews. Both inflate methods inflate the layout detached and hand the root to bind. bind
 * looks up each id in turn and calls the private constructor only after every lookup succeeds. The
 * first id that is not found ends binding with a NullPointerException that names it.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.dravatra.customviews.PrefixEditText;

public final class FragmentCodLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final Button btnCash;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnCreditcard;

  @NonNull
  public final View centerShim;

  @NonNull
  public final EditText descEt;

  /**
   * etCollectCod and etTotalCod use the project's PrefixEditText type; if the layout puts either
   * id on a different view class, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PrefixEditText etCollectCod;

  @NonNull
  public final PrefixEditText etTotalCod;

  @NonNull
  public final TextView tvCollectCod;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTotalCod;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private FragmentCodLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull Button btnCash, @NonNull Button btnCheck, @NonNull Button btnCreditcard,
      @NonNull View centerShim, @NonNull EditText descEt, @NonNull PrefixEditText etCollectCod,
      @NonNull PrefixEditText etTotalCod, @NonNull TextView tvCollectCod, @NonNull TextView tvDesc,
      @NonNull TextView tvTotalCod) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnCash = btnCash;
    this.btnCheck = btnCheck;
    this.btnCreditcard = btnCreditcard;
    this.centerShim = centerShim;
    this.descEt = descEt;
    this.etCollectCod = etCollectCod;
    this.etTotalCod = etTotalCod;
    this.tvCollectCod = tvCollectCod;
    this.tvDesc = tvDesc;
    this.tvTotalCod = tvTotalCod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false: the returned root has no parent
    // and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment forced off, the inflater returns the layout root itself; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_cod_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // For example, if btn_check is missing, bottom_ll and btn_cash have already been found, id
    // holds R.id.btn_check when the break fires, and the later ids are never looked up.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btn_cash;
      Button btnCash = rootView.findViewById(id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btn_check;
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_creditcard;
      Button btnCreditcard = rootView.findViewById(id);
      if (btnCreditcard == null) {
        break missingId;
      }

      id = R.id.centerShim;
      View centerShim = rootView.findViewById(id);
      if (centerShim == null) {
        break missingId;
      }

      id = R.id.desc_et;
      EditText descEt = rootView.findViewById(id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.et_collect_cod;
      PrefixEditText etCollectCod = rootView.findViewById(id);
      if (etCollectCod == null) {
        break missingId;
      }

      id = R.id.et_total_cod;
      PrefixEditText etTotalCod = rootView.findViewById(id);
      if (etTotalCod == null) {
        break missingId;
      }

      id = R.id.tv_collect_cod;
      TextView tvCollectCod = rootView.findViewById(id);
      if (tvCollectCod == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_cod;
      TextView tvTotalCod = rootView.findViewById(id);
      if (tvTotalCod == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a RelativeLayout.
      return new FragmentCodLayoutBinding((RelativeLayout) rootView, bottomLl, btnCash, btnCheck,
          btnCreditcard, centerShim, descEt, etCollectCod, etTotalCod, tvCollectCod, tvDesc,
          tvTotalCod);
    }
    // Converts the integer id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
