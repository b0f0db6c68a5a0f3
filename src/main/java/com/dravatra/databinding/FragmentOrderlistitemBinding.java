/*
 * Binds one order list row, giving typed access to its status image, background, ETA, address and
 * order number views. inflate builds the row and passes its root to bind. bind finds each child by
 * id in a fixed order and uses the root as the child container. The first child that is not found
 * ends binding with an exception naming its id.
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

public final class FragmentOrderlistitemBinding implements ViewBinding {
  /**
   * Refers to the same object as rlChild.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOrderstatus;

  @NonNull
  public final RelativeLayout listBg;

  @NonNull
  public final RelativeLayout rlChild;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvOrderaddress;

  @NonNull
  public final TextView tvOrdernumber;

  private FragmentOrderlistitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOrderstatus, @NonNull RelativeLayout listBg,
      @NonNull RelativeLayout rlChild, @NonNull TextView tvEta, @NonNull TextView tvOrderaddress,
      @NonNull TextView tvOrdernumber) {
    this.rootView = rootView;
    this.ivOrderstatus = ivOrderstatus;
    this.listBg = listBg;
    this.rlChild = rlChild;
    this.tvEta = tvEta;
    this.tvOrderaddress = tvOrderaddress;
    this.tvOrdernumber = tvOrdernumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderlistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent. Its layout parameters are not set until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderlistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view at the row root, so bind gets the row and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_orderlistitem, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under a listed id but of another class fails with ClassCastException at its typed
   * assignment.
   */
  @NonNull
  public static FragmentOrderlistitemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_orderstatus;
      ImageView ivOrderstatus = rootView.findViewById(id);
      if (ivOrderstatus == null) {
        break missingId;
      }

      id = R.id.list_bg;
      RelativeLayout listBg = rootView.findViewById(id);
      if (listBg == null) {
        break missingId;
      }

      // Takes the root itself, with no lookup, so this entry cannot fail the missing-id check. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlChild = (RelativeLayout) rootView;

      id = R.id.tv_eta;
      TextView tvEta = rootView.findViewById(id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tv_orderaddress;
      TextView tvOrderaddress = rootView.findViewById(id);
      if (tvOrderaddress == null) {
        break missingId;
      }

      id = R.id.tv_ordernumber;
      TextView tvOrdernumber = rootView.findViewById(id);
      if (tvOrdernumber == null) {
        break missingId;
      }

      return new FragmentOrderlistitemBinding((RelativeLayout) rootView, ivOrderstatus, listBg,
          rlChild, tvEta, tvOrderaddress, tvOrdernumber);
    }
    // Only the first failed lookup is named. With both list_bg and tv_eta absent, the message
    // names list_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
