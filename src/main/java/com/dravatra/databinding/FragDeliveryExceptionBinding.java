/*
 * Binds the views of the frag_delivery_exception layout, whose root must be a RelativeLayout, to
 * typed final fields so callers can reach eighteen child views without their own lookups. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root to bind directly. bind resolves every required id in a fixed order
 * and builds the instance through the private constructor only when all are found, so a returned
 * binding never holds a null field. A missing id stops binding with a NullPointerException naming
 * that id, and a view of the wrong class fails its cast.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.dravatra.customviews.PrefixEditText;

public final class FragDeliveryExceptionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout camLl;

  @NonNull
  public final View centerShim;

  /**
   * codAmtEt and discountAmtEt are typed as the project's PrefixEditText rather than a plain
   * EditText, so bind throws a ClassCastException if the layout puts either id on another view
   * class.
   */
  @NonNull
  public final PrefixEditText codAmtEt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final PrefixEditText discountAmtEt;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivCamera;

  /**
   * The five pic ImageViews and the five trashPic ImageViews are bound as separate fields; this
   * class sets up no link between a picture view and any trash view.
   */
  @NonNull
  public final ImageView pic1Iv;

  @NonNull
  public final ImageView pic2Iv;

  @NonNull
  public final ImageView pic3Iv;

  @NonNull
  public final ImageView pic4Iv;

  @NonNull
  public final ImageView pic5Iv;

  @NonNull
  public final ImageView trashPic1;

  @NonNull
  public final ImageView trashPic2;

  @NonNull
  public final ImageView trashPic3;

  @NonNull
  public final ImageView trashPic4;

  @NonNull
  public final ImageView trashPic5;

  /**
   * Private, so bind is the only way to create an instance; it stores each reference as given,
   * with no checks, because bind has already rejected nulls.
   */
  private FragDeliveryExceptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout camLl, @NonNull View centerShim, @NonNull PrefixEditText codAmtEt,
      @NonNull TextView descTv, @NonNull PrefixEditText discountAmtEt, @NonNull EditText etDesc,
      @NonNull ImageView ivCamera, @NonNull ImageView pic1Iv, @NonNull ImageView pic2Iv,
      @NonNull ImageView pic3Iv, @NonNull ImageView pic4Iv, @NonNull ImageView pic5Iv,
      @NonNull ImageView trashPic1, @NonNull ImageView trashPic2, @NonNull ImageView trashPic3,
      @NonNull ImageView trashPic4, @NonNull ImageView trashPic5) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.camLl = camLl;
    this.centerShim = centerShim;
    this.codAmtEt = codAmtEt;
    this.descTv = descTv;
    this.discountAmtEt = discountAmtEt;
    this.etDesc = etDesc;
    this.ivCamera = ivCamera;
    this.pic1Iv = pic1Iv;
    this.pic2Iv = pic2Iv;
    this.pic3Iv = pic3Iv;
    this.pic4Iv = pic4Iv;
    this.pic5Iv = pic5Iv;
    this.trashPic1 = trashPic1;
    this.trashPic2 = trashPic2;
    this.trashPic3 = trashPic3;
    this.trashPic4 = trashPic4;
    this.trashPic5 = trashPic5;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For when no parent is known: the root gets no layout params from a parent and stays detached,
   * so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragDeliveryExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeliveryExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attachment is always false here and is done by hand below, which makes the inflater return
    // the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.frag_delivery_exception, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains every required id, and findViewById also matches the
   * root itself. Example: if et_desc is absent, the checks for btn_save through discount_amt_et
   * pass, id is left as R.id.et_desc, and the exception message ends with that id's resource name.
   */
  @NonNull
  public static FragDeliveryExceptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing, only the first one in this
      // order is reported.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cam_ll;
      LinearLayout camLl = rootView.findViewById(id);
      if (camLl == null) {
        break missingId;
      }

      id = R.id.centerShim;
      View centerShim = rootView.findViewById(id);
      if (centerShim == null) {
        break missingId;
      }

      id = R.id.cod_amt_et;
      PrefixEditText codAmtEt = rootView.findViewById(id);
      if (codAmtEt == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.discount_amt_et;
      PrefixEditText discountAmtEt = rootView.findViewById(id);
      if (discountAmtEt == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.pic1_iv;
      ImageView pic1Iv = rootView.findViewById(id);
      if (pic1Iv == null) {
        break missingId;
      }

      id = R.id.pic2_iv;
      ImageView pic2Iv = rootView.findViewById(id);
      if (pic2Iv == null) {
        break missingId;
      }

      id = R.id.pic3_iv;
      ImageView pic3Iv = rootView.findViewById(id);
      if (pic3Iv == null) {
        break missingId;
      }

      id = R.id.pic4_iv;
      ImageView pic4Iv = rootView.findViewById(id);
      if (pic4Iv == null) {
        break missingId;
      }

      id = R.id.pic5_iv;
      ImageView pic5Iv = rootView.findViewById(id);
      if (pic5Iv == null) {
        break missingId;
      }

      id = R.id.trash_pic1;
      ImageView trashPic1 = rootView.findViewById(id);
      if (trashPic1 == null) {
        break missingId;
      }

      id = R.id.trash_pic2;
      ImageView trashPic2 = rootView.findViewById(id);
      if (trashPic2 == null) {
        break missingId;
      }

      id = R.id.trash_pic3;
      ImageView trashPic3 = rootView.findViewById(id);
      if (trashPic3 == null) {
        break missingId;
      }

      id = R.id.trash_pic4;
      ImageView trashPic4 = rootView.findViewById(id);
      if (trashPic4 == null) {
        break missingId;
      }

      id = R.id.trash_pic5;
      ImageView trashPic5 = rootView.findViewById(id);
      if (trashPic5 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast still throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new FragDeliveryExceptionBinding((RelativeLayout) rootView, btnSave, camLl, centerShim,
          codAmtEt, descTv, discountAmtEt, etDesc, ivCamera, pic1Iv, pic2Iv, pic3Iv, pic4Iv, pic5Iv,
          trashPic1, trashPic2, trashPic3, trashPic4, trashPic5);
    }
    // getResourceName gives the full package:type/entry name, such as one ending in id/et_desc, so
    // the message names the id instead of giving its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
