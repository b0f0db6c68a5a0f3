/*
 * Binds the menu_memo_photo layout to a holder exposing its root plus the menuMemoPhoto row and
 * textMemoPhoto label. Callers either inflate a fresh tree or pass an existing one to bind. Both
 * paths end in the same lookup, which rejects a tree lacking either child.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class MenuMemoPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuMemoPhoto;

  @NonNull
  public final TextView textMemoPhoto;

  private MenuMemoPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuMemoPhoto, @NonNull TextView textMemoPhoto) {
    this.rootView = rootView;
    this.menuMemoPhoto = menuMemoPhoto;
    this.textMemoPhoto = textMemoPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the instance captured at bind time, the same one on every call.
    return rootView;
  }

  @NonNull
  public static MenuMemoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMemoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_memo_photo, parent, false);
    // Attachment is done here rather than by the inflater, and addView without an index appends,
    // so the root becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMemoPhotoBinding bind(@NonNull View rootView) {
    // Finds each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when both children are missing the error names
      // menu_memo_photo.
      id = R.id.menu_memo_photo;
      LinearLayout menuMemoPhoto = rootView.findViewById(id);
      if (menuMemoPhoto == null) {
        break missingId;
      }

      id = R.id.text_memo_photo;
      TextView textMemoPhoto = rootView.findViewById(id);
      if (textMemoPhoto == null) {
        break missingId;
      }

      return new MenuMemoPhotoBinding((LinearLayout) rootView, menuMemoPhoto, textMemoPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
