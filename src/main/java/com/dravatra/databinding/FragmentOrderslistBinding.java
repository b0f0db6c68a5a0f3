/*
 * Binds the orders list layout, giving typed access to its app bar, start button, content
 * container, recycler view, empty-state text and the included toolbar. inflate builds the layout
 * and passes the root to bind. bind checks each id in order, and for the toolbar it nests a
 * ToolbarBinding over the found view. If any id is absent, bind throws with that id's resource
 * name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOrderslistBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btstartnav;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final TextView noItems;

  /**
   * Holds a nested binding rather than a view, so the toolbar's contents are reached through this
   * object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentOrderslistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btstartnav,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView myRecyclerView,
      @NonNull TextView noItems, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btstartnav = btstartnav;
    this.mainContent = mainContent;
    this.myRecyclerView = myRecyclerView;
    this.noItems = noItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this layout's root, not the parent, which is what bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_orderslist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class under a listed id throws ClassCastException at its typed assignment,
   * and a root that is not a RelativeLayout fails at the final cast.
   */
  @NonNull
  public static FragmentOrderslistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btstartnav;
      Button btstartnav = rootView.findViewById(id);
      if (btstartnav == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = rootView.findViewById(id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = rootView.findViewById(id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its only use is as the argument to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates as thrown and does not go through the
      // missing-id message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentOrderslistBinding((RelativeLayout) rootView, appbar, btstartnav,
          mainContent, myRecyclerView, noItems, binding_toolbar);
    }
    // The message names the first id whose lookup returned null. If appbar and no_items are both
    // missing, appbar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
