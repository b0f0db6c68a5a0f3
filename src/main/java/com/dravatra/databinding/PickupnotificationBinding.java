/*
 * Binds the pickupnotification layout, a RelativeLayout root holding three text views and an
 * ImageView. Both inflate overloads end in bind, which checks the four children one by one and
 * builds the instance only if all are present. Each public field is therefore non-null once the
 * object exists.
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

public final class PickupnotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView title;

  private PickupnotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countDown, @NonNull TextView from, @NonNull ImageView notificationIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.from = from;
    this.notificationIcon = notificationIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupnotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupnotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the check below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pickupnotification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupnotificationBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    // The checks run in the order countDown, from, notification_icon, title, so a tree missing
    // both from and title reports from.
    missingId: {
      id = R.id.countDown;
      TextView countDown = rootView.findViewById(id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all four lookups found views.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new PickupnotificationBinding((RelativeLayout) rootView, countDown, from,
          notificationIcon, title);
    }
    // id names the view that failed, since it is reassigned just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
