/*
 * Binds the activity_forgot_password layout, rooted at a ScrollView, to ten typed child views.
 * These are a plain divider View, two buttons, one text input, a logo image, a name text and four
 * container layouts. inflate loads the layout and hands its root to bind. bind resolves each child
 * by id in a fixed order and builds an immutable holder. If any child is absent, it throws
 * NullPointerException naming the first absent id.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View Lines;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final EditText etxtphonenumber;

  @NonNull
  public final RelativeLayout forgotFooter;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final RelativeLayout ivHeader;

  @NonNull
  public final RelativeLayout loginFooter;

  @NonNull
  public final TextView txtAppName;

  /**
   * The constructor is private; bind is the only caller and supplies only non-null views.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull View Lines,
      @NonNull Button btnLogin, @NonNull Button btnReset, @NonNull LinearLayout emailLoginForm,
      @NonNull EditText etxtphonenumber, @NonNull RelativeLayout forgotFooter,
      @NonNull ImageView imgAppLogo, @NonNull RelativeLayout ivHeader,
      @NonNull RelativeLayout loginFooter, @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.Lines = Lines;
    this.btnLogin = btnLogin;
    this.btnReset = btnReset;
    this.emailLoginForm = emailLoginForm;
    this.etxtphonenumber = etxtphonenumber;
    this.forgotFooter = forgotFooter;
    this.imgAppLogo = imgAppLogo;
    this.ivHeader = ivHeader;
    this.loginFooter = loginFooter;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ScrollView root and not the parent. If
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving the block by break carries the failing id to
    // the message below. For example, if both forgotFooter and txtAppName are absent, only
    // forgotFooter is reported.
    missingId: {
      id = R.id.Lines;
      View Lines = rootView.findViewById(id);
      if (Lines == null) {
        break missingId;
      }

      // The field is named btnLogin but is found by the resource id btn_login; field and id names
      // need not match.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = rootView.findViewById(id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.etxtphonenumber;
      EditText etxtphonenumber = rootView.findViewById(id);
      if (etxtphonenumber == null) {
        break missingId;
      }

      id = R.id.forgotFooter;
      RelativeLayout forgotFooter = rootView.findViewById(id);
      if (forgotFooter == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = rootView.findViewById(id);
      if (imgAppLogo == null) {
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

      id = R.id.txtAppName;
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all ten lookups pass, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, Lines, btnLogin, btnReset,
          emailLoginForm, etxtphonenumber, forgotFooter, imgAppLogo, ivHeader, loginFooter,
          txtAppName);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception shows
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
