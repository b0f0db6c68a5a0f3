/*
 * Gives typed access to the menu_checklist layout, a LinearLayout root containing a LinearLayout,
 * menuVehicleChecklist, and a TextView, textVehicleChecklist. The inflate overloads inflate the
 * layout, optionally append it to a parent, and pass the root to bind. bind looks up
 * menu_vehicle_checklist before text_vehicle_checklist and reports only the first that is absent.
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

public final class MenuChecklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuVehicleChecklist;

    @NonNull
    public final TextView textVehicleChecklist;

    private MenuChecklistBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout menuVehicleChecklist, @NonNull TextView textVehicleChecklist) {
        this.rootView = rootView;
        this.menuVehicleChecklist = menuVehicleChecklist;
        this.textVehicleChecklist = textVehicleChecklist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MenuChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The result is detached, and the root's layout_
        // attributes yield no LayoutParams until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuChecklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_checklist, parent, false);
        if (attachToParent) {
            // Runs only after inflation with attachToRoot false; true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuChecklistBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.menu_vehicle_checklist;
            // If the view with this id is not a LinearLayout, the implicit cast throws
            // ClassCastException before the null check.
            LinearLayout menuVehicleChecklist = rootView.findViewById(id);
            if (menuVehicleChecklist == null) {
                break missingId;
            }

            id = R.id.text_vehicle_checklist;
            TextView textVehicleChecklist = rootView.findViewById(id);
            if (textVehicleChecklist == null) {
                break missingId;
            }

            // The second lookup is reached only if the first succeeded, so a ClassCastException
            // from either lookup or from the root cast here stops bind before any binding exists.
            return new MenuChecklistBinding((LinearLayout) rootView, menuVehicleChecklist,
                    textVehicleChecklist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
