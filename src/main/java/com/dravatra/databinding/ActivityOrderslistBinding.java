/*
 * Binds the activity_orderslist layout, whose root is a LinearLayout, to its single FrameLayout
 * child with the id container_layout. inflate loads the layout and passes the root to bind. bind
 * looks up that child and throws if it is absent.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ActivityOrderslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  private ActivityOrderslistBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the LinearLayout root. When attachToParent
    // is true, a non-null parent is needed for the addView call.
    View root = inflater.inflate(R.layout.activity_orderslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderslistBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means container_layout was not found, and success
    // returns from inside the block.
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the child is found. A root of another type throws
      // ClassCastException here.
      return new ActivityOrderslistBinding((LinearLayout) rootView, containerLayout);
    }
    // getResourceName turns the id into its full resource name, so the message names
    // container_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
