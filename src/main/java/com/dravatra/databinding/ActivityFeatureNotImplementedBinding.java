/*
 * Wraps the activity_feature_not_implemented layout, whose root is a ConstraintLayout, without
 * referencing any child view. inflate loads the layout, and bind only checks the root for null and
 * casts it.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ActivityFeatureNotImplementedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFeatureNotImplementedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureNotImplementedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureNotImplementedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is added to the parent only after inflating, so the binding always wraps the
    // layout root and not the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feature_not_implemented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureNotImplementedBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". With no child lookups,
    // this check and the cast below are the only ways bind can fail; a root that is not a
    // ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFeatureNotImplementedBinding((ConstraintLayout) rootView);
  }
}
