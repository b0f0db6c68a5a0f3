/*
 * Gives typed access to the menu_blank layout, a LinearLayout root with a nested LinearLayout,
 * menuMessages, and a TextView, textBlank. Both inflate overloads end in bind, which resolves
 * menu_messages and then text_blank by id. It builds the binding only when both exist and
 * otherwise throws with the first missing id's resource name.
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

public final class MenuBlankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id beneath the root. findViewById also matches the view it is called on, so this is
     * the root itself if the root carries menu_messages.
     */
    @NonNull
    public final LinearLayout menuMessages;

    @NonNull
    public final TextView textBlank;

    private MenuBlankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuMessages,
            @NonNull TextView textBlank) {
        this.rootView = rootView;
        this.menuMessages = menuMessages;
        this.textBlank = textBlank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MenuBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root. With a null parent,
        // the root's layout_ attributes produce no LayoutParams.
        View root = inflater.inflate(R.layout.menu_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBlankBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.menu_messages;
            LinearLayout menuMessages = rootView.findViewById(id);
            if (menuMessages == null) {
                break missingId;
            }

            id = R.id.text_blank;
            TextView textBlank = rootView.findViewById(id);
            if (textBlank == null) {
                break missingId;
            }

            // A root of any class other than LinearLayout throws ClassCastException here, only
            // after both lookups have succeeded.
            return new MenuBlankBinding((LinearLayout) rootView, menuMessages, textBlank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
