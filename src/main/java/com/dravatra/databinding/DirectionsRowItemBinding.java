/*
 * Binds one directions row: a RelativeLayout root holding an instruction text, a maneuver image, a
 * maneuver text, a time text and a destination container. Both inflate overloads hand the inflated
 * root to bind, which resolves all five children or throws NullPointerException naming the first
 * one it could not find.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class DirectionsRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView htmlInstructions;

  @NonNull
  public final ImageView imgManeuver;

  @NonNull
  public final LinearLayout layoutDestination;

  @NonNull
  public final TextView txtManeuver;

  @NonNull
  public final TextView txttime;

  private DirectionsRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView htmlInstructions, @NonNull ImageView imgManeuver,
      @NonNull LinearLayout layoutDestination, @NonNull TextView txtManeuver,
      @NonNull TextView txttime) {
    this.rootView = rootView;
    this.htmlInstructions = htmlInstructions;
    this.imgManeuver = imgManeuver;
    this.layoutDestination = layoutDestination;
    this.txtManeuver = txtManeuver;
    this.txttime = txttime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the row layout params that suit parent
    // without adding it; only attachToParent true adds it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.directions_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionsRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out; with imgManeuver and txttime
    // both absent, id holds the imgManeuver id and that is the name reported.
    missingId: {
      id = R.id.htmlInstructions;
      TextView htmlInstructions = rootView.findViewById(id);
      if (htmlInstructions == null) {
        break missingId;
      }

      id = R.id.imgManeuver;
      ImageView imgManeuver = rootView.findViewById(id);
      if (imgManeuver == null) {
        break missingId;
      }

      id = R.id.layoutDestination;
      LinearLayout layoutDestination = rootView.findViewById(id);
      if (layoutDestination == null) {
        break missingId;
      }

      id = R.id.txtManeuver;
      TextView txtManeuver = rootView.findViewById(id);
      if (txtManeuver == null) {
        break missingId;
      }

      id = R.id.txttime;
      TextView txttime = rootView.findViewById(id);
      if (txttime == null) {
        break missingId;
      }

      // Every child was found by this point; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new DirectionsRowItemBinding((RelativeLayout) rootView, htmlInstructions, imgManeuver,
          layoutDestination, txtManeuver, txttime);
    }
    // Reached only through a break; the stored id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
