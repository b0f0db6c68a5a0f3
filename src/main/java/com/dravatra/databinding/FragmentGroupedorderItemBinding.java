/*
 * Binds one grouped order row, exposing its status image, background container, client name, ETA,
 * address and order number views. inflate creates the row and passes its root to bind. bind
 * resolves each child by id and uses the root itself as the header container. A child that cannot
 * be found stops binding with an exception naming its id.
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

public final class FragmentGroupedorderItemBinding implements ViewBinding {
  /**
   * Refers to the same object as rlGroupHeader, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOrderstatus;

  @NonNull
  public final RelativeLayout listBg;

  @NonNull
  public final RelativeLayout rlGroupHeader;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvOrderaddress;

  @NonNull
  public final TextView tvOrdernumber;

  private FragmentGroupedorderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOrderstatus, @NonNull RelativeLayout listBg,
      @NonNull RelativeLayout rlGroupHeader, @NonNull TextView tvClientName,
      @NonNull TextView tvEta, @NonNull TextView tvOrderaddress, @NonNull TextView tvOrdernumber) {
    this.rootView = rootView;
    this.ivOrderstatus = ivOrderstatus;
    this.listBg = listBg;
    this.rlGroupHeader = rlGroupHeader;
    this.tvClientName = tvClientName;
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
  public static FragmentGroupedorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unparented and unattached. A list container would normally use the
    // three-argument form so the row gets its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupedorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated row root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_groupedorder_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong type found under a listed id fails with ClassCastException at its
   * assignment, not with the missing-view exception.
   */
  @NonNull
  public static FragmentGroupedorderItemBinding bind(@NonNull View rootView) {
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

      // No lookup is done here, because the header is the root itself, so this entry can never be
      // the one reported missing. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlGroupHeader = (RelativeLayout) rootView;

      id = R.id.tv_clientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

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

      return new FragmentGroupedorderItemBinding((RelativeLayout) rootView, ivOrderstatus, listBg,
          rlGroupHeader, tvClientName, tvEta, tvOrderaddress, tvOrdernumber);
    }
    // Only the first failed id is reported. If tv_clientName and tv_eta are both missing, the
    // message names tv_clientName, because it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
