/*
 * Binds the activity_dashboard layout to typed view references. inflate loads the layout and hands
 * its root to bind. bind looks up each required child by id and builds an immutable holder, or
 * throws if any child is absent. The root view is also the activityDashboard field, so both refer
 * to the same RelativeLayout. Callers get the view to display from getRoot and reach the button,
 * the text views and the footer container through the public fields.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDashboard;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final RelativeLayout loginFooter;

  @NonNull
  public final TextView route;

  /**
   * The constructor is private, so instances come only from bind, and bind has already rejected
   * every null lookup.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDashboard, @NonNull Button btnStart,
      @NonNull TextView datetime, @NonNull TextView driverName,
      @NonNull RelativeLayout loginFooter, @NonNull TextView route) {
    this.rootView = rootView;
    this.activityDashboard = activityDashboard;
    this.btnStart = btnStart;
    this.datetime = datetime;
    this.driverName = driverName;
    this.loginFooter = loginFooter;
    this.route = route;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout's own root is returned rather than the
    // parent, while the parent still supplies the layout parameters. Attaching is done separately
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id always holds the id being tried, so a break leaves id
    // on the first absent view. For example, if datetime and route are both absent, only datetime
    // is reported.
    missingId: {
      // The root itself is activityDashboard, so no lookup is made for it. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout activityDashboard = (RelativeLayout) rootView;

      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.loginFooter;
      RelativeLayout loginFooter = rootView.findViewById(id);
      if (loginFooter == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((RelativeLayout) rootView, activityDashboard, btnStart,
          datetime, driverName, loginFooter, route);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
