/*
 * Binds the complete-transaction screen: a RelativeLayout root holding two buttons, a name field,
 * five picture images each with a trash image, a signature pad with its capture, clear and trash
 * images, an orders RecyclerView and two text views. Both inflate overloads pass the inflated root
 * to bind, which looks up all twenty-three children in a fixed order and returns a binding only
 * when each is found. The first absent child stops the search and is reported by resource name in
 * a NullPointerException, so a caller never holds a binding with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class FragCompleteTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCompletetransaction;

  @NonNull
  public final LinearLayout btnControl;

  @NonNull
  public final Button btnReattempt;

  @NonNull
  public final LinearLayout camLl;

  @NonNull
  public final ImageView clearSignature;

  @NonNull
  public final EditText etEntername;

  @NonNull
  public final ImageView ivSigCapture;

  @NonNull
  public final RelativeLayout llSignature;

  /**
   * The five pic*Iv fields and five trashPic* fields are separate views; nothing in this class
   * links a picture image to a trash image.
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
  public final RecyclerView rvOrders;

  /**
   * The signature pad type comes from a third-party library; findViewById is generic, so it is
   * returned typed with no explicit cast.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final ImageView trashIvSigCapture;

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

  @NonNull
  public final TextView tvScanStatus;

  @NonNull
  public final TextView tvSignature;

  /**
   * Private, so only bind creates instances; bind passes its locals in exactly this parameter
   * order, so adding, removing or reordering a view means changing the fields, this list and the
   * call in bind together.
   */
  private FragCompleteTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCompletetransaction, @NonNull LinearLayout btnControl,
      @NonNull Button btnReattempt, @NonNull LinearLayout camLl, @NonNull ImageView clearSignature,
      @NonNull EditText etEntername, @NonNull ImageView ivSigCapture,
      @NonNull RelativeLayout llSignature, @NonNull ImageView pic1Iv, @NonNull ImageView pic2Iv,
      @NonNull ImageView pic3Iv, @NonNull ImageView pic4Iv, @NonNull ImageView pic5Iv,
      @NonNull RecyclerView rvOrders, @NonNull SignaturePad signaturePad,
      @NonNull ImageView trashIvSigCapture, @NonNull ImageView trashPic1,
      @NonNull ImageView trashPic2, @NonNull ImageView trashPic3, @NonNull ImageView trashPic4,
      @NonNull ImageView trashPic5, @NonNull TextView tvScanStatus, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.btnCompletetransaction = btnCompletetransaction;
    this.btnControl = btnControl;
    this.btnReattempt = btnReattempt;
    this.camLl = camLl;
    this.clearSignature = clearSignature;
    this.etEntername = etEntername;
    this.ivSigCapture = ivSigCapture;
    this.llSignature = llSignature;
    this.pic1Iv = pic1Iv;
    this.pic2Iv = pic2Iv;
    this.pic3Iv = pic3Iv;
    this.pic4Iv = pic4Iv;
    this.pic5Iv = pic5Iv;
    this.rvOrders = rvOrders;
    this.signaturePad = signaturePad;
    this.trashIvSigCapture = trashIvSigCapture;
    this.trashPic1 = trashPic1;
    this.trashPic2 = trashPic2;
    this.trashPic3 = trashPic3;
    this.trashPic4 = trashPic4;
    this.trashPic5 = trashPic5;
    this.tvScanStatus = tvScanStatus;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompleteTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompleteTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only shapes layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_complete_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompleteTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the twenty-three lookups sets id before it searches, so a break always leaves id
    // naming the view that was not found.
    missingId: {
      // findViewById searches the root and all descendants, so a child may sit at any depth, but
      // each id must resolve to a view of the declared type.
      id = R.id.btn_completetransaction;
      Button btnCompletetransaction = rootView.findViewById(id);
      if (btnCompletetransaction == null) {
        break missingId;
      }

      id = R.id.btn_control;
      LinearLayout btnControl = rootView.findViewById(id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btn_reattempt;
      Button btnReattempt = rootView.findViewById(id);
      if (btnReattempt == null) {
        break missingId;
      }

      id = R.id.cam_ll;
      LinearLayout camLl = rootView.findViewById(id);
      if (camLl == null) {
        break missingId;
      }

      id = R.id.clear_signature;
      ImageView clearSignature = rootView.findViewById(id);
      if (clearSignature == null) {
        break missingId;
      }

      id = R.id.et_entername;
      EditText etEntername = rootView.findViewById(id);
      if (etEntername == null) {
        break missingId;
      }

      id = R.id.iv_sig_capture;
      ImageView ivSigCapture = rootView.findViewById(id);
      if (ivSigCapture == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      RelativeLayout llSignature = rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      // Example: if pic3_iv is absent but everything before it exists, the lookups for pic1 and
      // pic2 succeed, this chain breaks at pic3, id keeps the pic3_iv id, and every later lookup
      // is skipped.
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

      // Only the RecyclerView itself is found here; its adapter and layout manager are not set by
      // this binding.
      id = R.id.rv_orders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.trash_iv_sig_capture;
      ImageView trashIvSigCapture = rootView.findViewById(id);
      if (trashIvSigCapture == null) {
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

      id = R.id.tvScanStatus;
      TextView tvScanStatus = rootView.findViewById(id);
      if (tvScanStatus == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      // Reached only when all twenty-three children were found; the root must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new FragCompleteTransactionBinding((RelativeLayout) rootView, btnCompletetransaction,
          btnControl, btnReattempt, camLl, clearSignature, etEntername, ivSigCapture, llSignature,
          pic1Iv, pic2Iv, pic3Iv, pic4Iv, pic5Iv, rvOrders, signaturePad, trashIvSigCapture,
          trashPic1, trashPic2, trashPic3, trashPic4, trashPic5, tvScanStatus, tvSignature);
    }
    // Reached only through a break; getResourceName turns the id left by the failed lookup into
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
