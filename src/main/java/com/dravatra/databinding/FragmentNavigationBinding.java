/*
 * Binds the navigation layout, giving typed access to its map view, directions list and trigger,
 * arrival button and destination labels. inflate creates the layout and passes its root to bind.
 * bind looks up each view by id in order and refuses to build the binding if any is absent,
 * throwing with that id's resource name. The binding only holds references, so nothing in it
 * forwards lifecycle calls to the map view.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.google.android.gms.maps.MapView;

public final class FragmentNavigationBinding implements ViewBinding {
  /**
   * Identical to the view handed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass carrying this id, a Button included, satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btndirections;

  @NonNull
  public final Button btnihaveArrived;

  @NonNull
  public final LinearLayout layoutDestination;

  @NonNull
  public final ListView listdirections;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDestinationtime;

  private FragmentNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btndirections, @NonNull Button btnihaveArrived,
      @NonNull LinearLayout layoutDestination, @NonNull ListView listdirections,
      @NonNull MapView mapView, @NonNull TextView txtDestination,
      @NonNull TextView txtDestinationtime) {
    this.rootView = rootView;
    this.btndirections = btndirections;
    this.btnihaveArrived = btnihaveArrived;
    this.layoutDestination = layoutDestination;
    this.listdirections = listdirections;
    this.mapView = mapView;
    this.txtDestination = txtDestination;
    this.txtDestinationtime = txtDestinationtime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns this layout's root. A true flag would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed assignment from findViewById checks the view's class, so a view of another type
   * under one of these ids throws ClassCastException. A root that is not a RelativeLayout fails at
   * the cast when the binding is built.
   */
  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btndirections;
      TextView btndirections = rootView.findViewById(id);
      if (btndirections == null) {
        break missingId;
      }

      id = R.id.btnihaveArrived;
      Button btnihaveArrived = rootView.findViewById(id);
      if (btnihaveArrived == null) {
        break missingId;
      }

      id = R.id.layoutDestination;
      LinearLayout layoutDestination = rootView.findViewById(id);
      if (layoutDestination == null) {
        break missingId;
      }

      id = R.id.listdirections;
      ListView listdirections = rootView.findViewById(id);
      if (listdirections == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Found like any other view. This binding does not create or configure the map.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = rootView.findViewById(id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtDestinationtime;
      TextView txtDestinationtime = rootView.findViewById(id);
      if (txtDestinationtime == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((RelativeLayout) rootView, btndirections, btnihaveArrived,
          layoutDestination, listdirections, mapView, txtDestination, txtDestinationtime);
    }
    // The message carries the resource name of the first id that was not found. If both mapView
    // and txtDestination are missing, mapView is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
