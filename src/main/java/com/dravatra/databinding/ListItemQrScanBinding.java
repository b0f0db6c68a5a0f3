/*
 * Gives typed access to the list_item_qr_scan layout, a ConstraintLayout root holding a plain View
 * named divider and a TextView named tvLanguage. Both inflate overloads end in bind. bind finds
 * the two views by id, divider first and then tv_language, and throws naming the first one absent;
 * the private constructor is reached only after both are found.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class ListItemQrScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvLanguage;

    private ListItemQrScanBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemQrScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, comes back for bind. parent, when
        // given, still supplies LayoutParams. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemQrScanBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            // The root cast comes last; a root that is not a ConstraintLayout throws
            // ClassCastException here, after both lookups.
            return new ListItemQrScanBinding((ConstraintLayout) rootView, divider, tvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
