/*
 * Binds the splash layout: its root RelativeLayout plus a logo image, a name text and a new-user
 * text, held as final fields. The inflate overloads end in bind, which either finds every child or
 * throws NullPointerException naming the first absent id.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWelcome;

  @NonNull
  public final TextView btnNewUser;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final TextView txtAppName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWelcome, @NonNull TextView btnNewUser,
      @NonNull ImageView imgAppLogo, @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.activityWelcome = activityWelcome;
    this.btnNewUser = btnNewUser;
    this.imgAppLogo = imgAppLogo;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params here; attaching is left to the check below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // activityWelcome is the root itself cast rather than looked up, so it is the same object
      // getRoot returns and can never be the absent view; a root of another type throws
      // ClassCastException before any lookup runs.
      RelativeLayout activityWelcome = (RelativeLayout) rootView;

      // Lookups run in this order, so with both btnNewUser and txtAppName absent the error names
      // btnNewUser.
      id = R.id.btnNewUser;
      TextView btnNewUser = rootView.findViewById(id);
      if (btnNewUser == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = rootView.findViewById(id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, activityWelcome, btnNewUser,
          imgAppLogo, txtAppName);
    }
    // Reached only through a break; the id left by the failed lookup becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
