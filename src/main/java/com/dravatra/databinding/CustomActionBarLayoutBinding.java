/*
 * Binds the custom action bar layout: a back image, a setting image and a title text inside a
 * RelativeLayout root. bind checks the three children in a fixed order and throws
 * NullPointerException naming the first absent one; both inflate overloads reach the same checks.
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

public final class CustomActionBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBack;

  @NonNull
  public final ImageView actionImgSetting;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView tvScreenTitle;

  private CustomActionBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBack, @NonNull ImageView actionImgSetting,
      @NonNull RelativeLayout navBar, @NonNull TextView tvScreenTitle) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionImgSetting = actionImgSetting;
    this.navBar = navBar;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.custom_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order fixes which id the error names: back first, then setting, then title.
      id = R.id.action_bar_back;
      ImageView actionBarBack = rootView.findViewById(id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.action_img_setting;
      ImageView actionImgSetting = rootView.findViewById(id);
      if (actionImgSetting == null) {
        break missingId;
      }

      // navBar is the root itself, cast rather than looked up, so it equals getRoot and needs no
      // null check; this cast runs only after both image lookups succeed, so a wrong root type can
      // still surface first as a missing-view error.
      RelativeLayout navBar = (RelativeLayout) rootView;

      id = R.id.tv_screen_title;
      TextView tvScreenTitle = rootView.findViewById(id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new CustomActionBarLayoutBinding((RelativeLayout) rootView, actionBarBack,
          actionImgSetting, navBar, tvScreenTitle);
    }
    // Reached only through a break, with id set by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
