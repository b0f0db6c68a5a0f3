/*
 * Gives typed access to the menu_create_order layout, a LinearLayout root with a nested
 * LinearLayout, menuCreateOrder, and a TextView, textCreateOrder. Inflation goes through bind,
 * which finds menu_create_order and then text_create_order by id. It calls the private constructor
 * only when both are present, so neither field is ever null in a built binding.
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

public final class MenuCreateOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuCreateOrder;

    @NonNull
    public final TextView textCreateOrder;

    /**
     * Private and reachable only from bind; it stores the three views as given, without checks.
     */
    private MenuCreateOrderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout menuCreateOrder, @NonNull TextView textCreateOrder) {
        this.rootView = rootView;
        this.menuCreateOrder = menuCreateOrder;
        this.textCreateOrder = textCreateOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MenuCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind later casts
        // to LinearLayout.
        View root = inflater.inflate(R.layout.menu_create_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCreateOrderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.menu_create_order;
            LinearLayout menuCreateOrder = rootView.findViewById(id);
            if (menuCreateOrder == null) {
                break missingId;
            }

            id = R.id.text_create_order;
            TextView textCreateOrder = rootView.findViewById(id);
            if (textCreateOrder == null) {
                break missingId;
            }

            return new MenuCreateOrderBinding((LinearLayout) rootView, menuCreateOrder,
                    textCreateOrder);
        }
        // Turns the id held when the block was left into its resource name for the message, so a
        // missing text_create_order is reported by name rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
