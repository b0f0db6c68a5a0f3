/*
 * Binds the activity_dashboard_new layout, whose root is a DrawerLayout, to typed references for
 * fifteen views. These include the navigation view, a menu layout, several label and value texts,
 * a start button and an app-version text. inflate loads the layout and passes its root to bind.
 * bind finds each child by id in a fixed order and either returns an immutable holder or throws,
 * naming the first absent id. The root is stored twice, as rootView and as drawerLayout, so both
 * fields hold the same object.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityDashboardNewBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Here activityDashboard is a child found by id, not the root, because the root is the drawer.
   */
  @NonNull
  public final RelativeLayout activityDashboard;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView clockInTime;

  @NonNull
  public final LinearLayout dashboardMenuLayout;

  @NonNull
  public final TextView datetime;

  /**
   * This is the same object that getRoot returns. It is taken from the root by a cast, not found
   * by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final RelativeLayout loginFooter;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView textClockIn;

  @NonNull
  public final TextView textDriver;

  @NonNull
  public final TextView textRoute;

  @NonNull
  public final TextView textTimeOnClock;

  @NonNull
  public final TextView txtAppVersion;

  /**
   * The constructor is private, so every instance comes from bind, which passes it only non-null
   * views.
   */
  private ActivityDashboardNewBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout activityDashboard, @NonNull Button btnStart,
      @NonNull TextView clockInTime, @NonNull LinearLayout dashboardMenuLayout,
      @NonNull TextView datetime, @NonNull DrawerLayout drawerLayout, @NonNull TextView driverName,
      @NonNull RelativeLayout loginFooter, @NonNull NavigationView navView, @NonNull TextView route,
      @NonNull TextView textClockIn, @NonNull TextView textDriver, @NonNull TextView textRoute,
      @NonNull TextView textTimeOnClock, @NonNull TextView txtAppVersion) {
    this.rootView = rootView;
    this.activityDashboard = activityDashboard;
    this.btnStart = btnStart;
    this.clockInTime = clockInTime;
    this.dashboardMenuLayout = dashboardMenuLayout;
    this.datetime = datetime;
    this.drawerLayout = drawerLayout;
    this.driverName = driverName;
    this.loginFooter = loginFooter;
    this.navView = navView;
    this.route = route;
    this.textClockIn = textClockIn;
    this.textDriver = textDriver;
    this.textRoute = textRoute;
    this.textTimeOnClock = textTimeOnClock;
    this.txtAppVersion = txtAppVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the DrawerLayout itself. The
    // parent, when given, only provides layout parameters until addView below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_dashboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardNewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. Only
    // the first absent view in this order is reported. For example, with nav_view and route both
    // absent, only nav_view is named, and the later lookups never run.
    missingId: {
      id = R.id.activity_dashboard;
      RelativeLayout activityDashboard = rootView.findViewById(id);
      if (activityDashboard == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.clock_in_time;
      TextView clockInTime = rootView.findViewById(id);
      if (clockInTime == null) {
        break missingId;
      }

      id = R.id.dashboard_menu_layout;
      LinearLayout dashboardMenuLayout = rootView.findViewById(id);
      if (dashboardMenuLayout == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than looked up and can never be
      // absent. A root of any other type throws ClassCastException here, after the five lookups
      // before it have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      id = R.id.nav_view;
      // NavigationView comes from the Material library; the lookup also fails if the view with
      // this id is not of that type.
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      id = R.id.text_clock_in;
      TextView textClockIn = rootView.findViewById(id);
      if (textClockIn == null) {
        break missingId;
      }

      id = R.id.text_driver;
      TextView textDriver = rootView.findViewById(id);
      if (textDriver == null) {
        break missingId;
      }

      id = R.id.text_route;
      TextView textRoute = rootView.findViewById(id);
      if (textRoute == null) {
        break missingId;
      }

      id = R.id.text_time_on_clock;
      TextView textTimeOnClock = rootView.findViewById(id);
      if (textTimeOnClock == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      TextView txtAppVersion = rootView.findViewById(id);
      if (txtAppVersion == null) {
        break missingId;
      }

      // This line is reached only when all fourteen id lookups have returned non-null views. The
      // root is cast again for the rootView parameter, which is the same object as drawerLayout.
      return new ActivityDashboardNewBinding((DrawerLayout) rootView, activityDashboard, btnStart,
          clockInTime, dashboardMenuLayout, datetime, drawerLayout, driverName, loginFooter,
          navView, route, textClockIn, textDriver, textRoute, textTimeOnClock, txtAppVersion);
    }
    // getResourceName returns the full "package:type/entry" name, e.g. "com.dravatra:id/nav_view",
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
