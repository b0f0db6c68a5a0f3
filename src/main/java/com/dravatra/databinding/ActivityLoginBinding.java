/*
 * Binds the activity_login layout, rooted at a RelativeLayout, to sixteen typed child views. These
 * are two plain divider Views, three buttons, two text inputs, two images, two text views and five
 * container layouts. inflate loads the layout and passes its root to bind. bind resolves every
 * child by id in a fixed order. It returns an immutable holder only when all sixteen are present,
 * and otherwise throws NullPointerException naming the first absent id.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Line and Lines are separate views with separate ids, and both are typed as plain View.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final View Lines;

  @NonNull
  public final Button btnForgetPassword;

  @NonNull
  public final Button btnlogin;

  @NonNull
  public final Button btntrackOrders;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final EditText etxtpassword;

  @NonNull
  public final EditText etxtphonenumber;

  @NonNull
  public final RelativeLayout forgetFooter;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgFingerPrint;

  @NonNull
  public final RelativeLayout ivHeader;

  @NonNull
  public final RelativeLayout loginFooter;

  @NonNull
  public final LinearLayout trackFooter;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtAppVersion;

  /**
   * The constructor is private, so instances come only from bind after every lookup has returned
   * non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull View Line,
      @NonNull View Lines, @NonNull Button btnForgetPassword, @NonNull Button btnlogin,
      @NonNull Button btntrackOrders, @NonNull LinearLayout emailLoginForm,
      @NonNull EditText etxtpassword, @NonNull EditText etxtphonenumber,
      @NonNull RelativeLayout forgetFooter, @NonNull ImageView imgAppLogo,
      @NonNull ImageView imgFingerPrint, @NonNull RelativeLayout ivHeader,
      @NonNull RelativeLayout loginFooter, @NonNull LinearLayout trackFooter,
      @NonNull TextView txtAppName, @NonNull TextView txtAppVersion) {
    this.rootView = rootView;
    this.Line = Line;
    this.Lines = Lines;
    this.btnForgetPassword = btnForgetPassword;
    this.btnlogin = btnlogin;
    this.btntrackOrders = btntrackOrders;
    this.emailLoginForm = emailLoginForm;
    this.etxtpassword = etxtpassword;
    this.etxtphonenumber = etxtphonenumber;
    this.forgetFooter = forgetFooter;
    this.imgAppLogo = imgAppLogo;
    this.imgFingerPrint = imgFingerPrint;
    this.ivHeader = ivHeader;
    this.loginFooter = loginFooter;
    this.trackFooter = trackFooter;
    this.txtAppName = txtAppName;
    this.txtAppVersion = txtAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the RelativeLayout root, which bind
    // needs, instead of the parent. Attaching is then done by hand, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing id in it.
    // For example, if etxtpassword and trackFooter are both absent, id stops at R.id.etxtpassword.
    // Only that name is reported, and the later lookups are skipped.
    missingId: {
      id = R.id.Line;
      // findViewById searches the root and all its descendants, so these ids may sit at any depth
      // in the layout.
      View Line = rootView.findViewById(id);
      if (Line == null) {
        break missingId;
      }

      id = R.id.Lines;
      View Lines = rootView.findViewById(id);
      if (Lines == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      Button btnForgetPassword = rootView.findViewById(id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      // This id is btnlogin, written as one word, unlike btn_forget_password above. The R.id names
      // must match the layout exactly.
      id = R.id.btnlogin;
      Button btnlogin = rootView.findViewById(id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.btntrackOrders;
      Button btntrackOrders = rootView.findViewById(id);
      if (btntrackOrders == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = rootView.findViewById(id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.etxtpassword;
      EditText etxtpassword = rootView.findViewById(id);
      if (etxtpassword == null) {
        break missingId;
      }

      id = R.id.etxtphonenumber;
      EditText etxtphonenumber = rootView.findViewById(id);
      if (etxtphonenumber == null) {
        break missingId;
      }

      id = R.id.forgetFooter;
      RelativeLayout forgetFooter = rootView.findViewById(id);
      if (forgetFooter == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = rootView.findViewById(id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.img_finger_print;
      ImageView imgFingerPrint = rootView.findViewById(id);
      if (imgFingerPrint == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RelativeLayout ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.loginFooter;
      RelativeLayout loginFooter = rootView.findViewById(id);
      if (loginFooter == null) {
        break missingId;
      }

      id = R.id.trackFooter;
      LinearLayout trackFooter = rootView.findViewById(id);
      if (trackFooter == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      TextView txtAppVersion = rootView.findViewById(id);
      if (txtAppVersion == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen lookups succeed. A root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new ActivityLoginBinding((RelativeLayout) rootView, Line, Lines, btnForgetPassword,
          btnlogin, btntrackOrders, emailLoginForm, etxtpassword, etxtphonenumber, forgetFooter,
          imgAppLogo, imgFingerPrint, ivHeader, loginFooter, trackFooter, txtAppName,
          txtAppVersion);
    }
    // getResourceName maps the numeric id back to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
