/*
 * Gives typed access to the views of the include_layout_order_details layout: two ImageView
 * fields, a nested LinearLayout and forty TextView fields, all under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up every view by id in a fixed order, stops at the
 * first one not found and throws with that id's resource name. Only when all forty-three lookups
 * succeed does bind call the private constructor, so a constructed binding never holds a null
 * view.
 */
package com.dravatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravatra.R;

public final class IncludeLayoutOrderDetailsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout only after every lookup has succeeded; getRoot
     * returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * deliverMap and pickupMap are the only ImageView fields; bind looks them up first and third,
     * before any TextView.
     */
    @NonNull
    public final ImageView deliverMap;

    /**
     * Found by id beneath the root. findViewById also checks the view it is called on, so this is
     * the root itself only if the root carries the layout_orderDetails id.
     */
    @NonNull
    public final LinearLayout layoutOrderDetails;

    @NonNull
    public final ImageView pickupMap;

    /**
     * The forty TextView fields come in pairs sharing a stem, the second usually with a Val
     * suffix. Fields, constructor parameters, lookups in bind and constructor arguments all run in
     * the alphabetical order of the field names, and that order decides which missing id is
     * reported first.
     */
    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtAmountVal;

    @NonNull
    public final TextView txtClientName;

    @NonNull
    public final TextView txtClientNameVal;

    @NonNull
    public final TextView txtCod;

    @NonNull
    public final TextView txtCodVal;

    @NonNull
    public final TextView txtCustomerName;

    @NonNull
    public final TextView txtCustomerNameVal;

    @NonNull
    public final TextView txtDeliverAccessCode;

    @NonNull
    public final TextView txtDeliverAccessCodeVal;

    @NonNull
    public final TextView txtDeliverSpInstruct;

    @NonNull
    public final TextView txtDeliverSpInstructVal;

    @NonNull
    public final TextView txtDeliverTo;

    @NonNull
    public final TextView txtDeliverToVal;

    @NonNull
    public final TextView txtDriverName;

    @NonNull
    public final TextView txtDriverNameVal;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyVal;

    @NonNull
    public final TextView txtInvNum;

    @NonNull
    public final TextView txtInvNumVal;

    @NonNull
    public final TextView txtOrderNum;

    @NonNull
    public final TextView txtOrderNumVal;

    @NonNull
    public final TextView txtPackage;

    @NonNull
    public final TextView txtPackageVal;

    @NonNull
    public final TextView txtPickAccessCode;

    @NonNull
    public final TextView txtPickAccessCodeVal;

    @NonNull
    public final TextView txtPickSplInstruct;

    @NonNull
    public final TextView txtPickSplInstructVal;

    @NonNull
    public final TextView txtPickup;

    /**
     * Pairs by position with txtPickup, but its name carries an extra At, so it does not follow
     * the stem-plus-Val pattern.
     */
    @NonNull
    public final TextView txtPickupAtVal;

    @NonNull
    public final TextView txtPieceCount;

    /**
     * The only field whose suffix is Value rather than Val.
     */
    @NonNull
    public final TextView txtPieceCountValue;

    @NonNull
    public final TextView txtReference;

    @NonNull
    public final TextView txtReferenceVal;

    @NonNull
    public final TextView txtRouteNumber;

    @NonNull
    public final TextView txtRouteNumberVal;

    @NonNull
    public final TextView txtServiceType;

    @NonNull
    public final TextView txtServiceTypeVal;

    @NonNull
    public final TextView txtWeight;

    @NonNull
    public final TextView txtWeightVal;

    /**
     * Private, so bind is the only way to obtain an instance. It stores the forty-four views as
     * given, with no checks of its own, and relies on bind having already rejected any null.
     */
    private IncludeLayoutOrderDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deliverMap, @NonNull LinearLayout layoutOrderDetails,
            @NonNull ImageView pickupMap, @NonNull TextView txtAmount,
            @NonNull TextView txtAmountVal, @NonNull TextView txtClientName,
            @NonNull TextView txtClientNameVal, @NonNull TextView txtCod,
            @NonNull TextView txtCodVal, @NonNull TextView txtCustomerName,
            @NonNull TextView txtCustomerNameVal, @NonNull TextView txtDeliverAccessCode,
            @NonNull TextView txtDeliverAccessCodeVal, @NonNull TextView txtDeliverSpInstruct,
            @NonNull TextView txtDeliverSpInstructVal, @NonNull TextView txtDeliverTo,
            @NonNull TextView txtDeliverToVal, @NonNull TextView txtDriverName,
            @NonNull TextView txtDriverNameVal, @NonNull TextView txtEmpty,
            @NonNull TextView txtEmptyVal, @NonNull TextView txtInvNum,
            @NonNull TextView txtInvNumVal, @NonNull TextView txtOrderNum,
            @NonNull TextView txtOrderNumVal, @NonNull TextView txtPackage,
            @NonNull TextView txtPackageVal, @NonNull TextView txtPickAccessCode,
            @NonNull TextView txtPickAccessCodeVal, @NonNull TextView txtPickSplInstruct,
            @NonNull TextView txtPickSplInstructVal, @NonNull TextView txtPickup,
            @NonNull TextView txtPickupAtVal, @NonNull TextView txtPieceCount,
            @NonNull TextView txtPieceCountValue, @NonNull TextView txtReference,
            @NonNull TextView txtReferenceVal, @NonNull TextView txtRouteNumber,
            @NonNull TextView txtRouteNumberVal, @NonNull TextView txtServiceType,
            @NonNull TextView txtServiceTypeVal, @NonNull TextView txtWeight,
            @NonNull TextView txtWeightVal) {
        this.rootView = rootView;
        this.deliverMap = deliverMap;
        this.layoutOrderDetails = layoutOrderDetails;
        this.pickupMap = pickupMap;
        this.txtAmount = txtAmount;
        this.txtAmountVal = txtAmountVal;
        this.txtClientName = txtClientName;
        this.txtClientNameVal = txtClientNameVal;
        this.txtCod = txtCod;
        this.txtCodVal = txtCodVal;
        this.txtCustomerName = txtCustomerName;
        this.txtCustomerNameVal = txtCustomerNameVal;
        this.txtDeliverAccessCode = txtDeliverAccessCode;
        this.txtDeliverAccessCodeVal = txtDeliverAccessCodeVal;
        this.txtDeliverSpInstruct = txtDeliverSpInstruct;
        this.txtDeliverSpInstructVal = txtDeliverSpInstructVal;
        this.txtDeliverTo = txtDeliverTo;
        this.txtDeliverToVal = txtDeliverToVal;
        this.txtDriverName = txtDriverName;
        this.txtDriverNameVal = txtDriverNameVal;
        this.txtEmpty = txtEmpty;
        this.txtEmptyVal = txtEmptyVal;
        this.txtInvNum = txtInvNum;
        this.txtInvNumVal = txtInvNumVal;
        this.txtOrderNum = txtOrderNum;
        this.txtOrderNumVal = txtOrderNumVal;
        this.txtPackage = txtPackage;
        this.txtPackageVal = txtPackageVal;
        this.txtPickAccessCode = txtPickAccessCode;
        this.txtPickAccessCodeVal = txtPickAccessCodeVal;
        this.txtPickSplInstruct = txtPickSplInstruct;
        this.txtPickSplInstructVal = txtPickSplInstructVal;
        this.txtPickup = txtPickup;
        this.txtPickupAtVal = txtPickupAtVal;
        this.txtPieceCount = txtPieceCount;
        this.txtPieceCountValue = txtPieceCountValue;
        this.txtReference = txtReference;
        this.txtReferenceVal = txtReferenceVal;
        this.txtRouteNumber = txtRouteNumber;
        this.txtRouteNumberVal = txtRouteNumberVal;
        this.txtServiceType = txtServiceType;
        this.txtServiceTypeVal = txtServiceTypeVal;
        this.txtWeight = txtWeight;
        this.txtWeightVal = txtWeightVal;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent. The layout root's layout_ attributes are therefore not turned into
     * LayoutParams, nothing is attached, and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static IncludeLayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. attachToParent only decides whether the root is added to
     * parent; true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static IncludeLayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested. This makes the inflater
        // return the layout's own root rather than parent, which bind needs, while a non-null
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.include_layout_order_details, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required view by id beneath rootView and throws NullPointerException naming
     * the first missing id. A view of the wrong class fails with ClassCastException instead. A
     * null rootView fails at the first findViewById call, without a named message.
     */
    @NonNull
    public static IncludeLayoutOrderDetailsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId: {
            // Because id is reassigned before each lookup, only the earliest missing view is named
            // when several are absent. For example, with deliver_map and layout_orderDetails
            // present but pickup_map and txtAmount both missing, the block breaks at pickup_map
            // and the message ends in id/pickup_map.
            id = R.id.deliver_map;
            ImageView deliverMap = rootView.findViewById(id);
            if (deliverMap == null) {
                break missingId;
            }

            // The only nested LinearLayout lookup. If the view with this id is of another class,
            // the implicit cast of findViewById's generic result throws ClassCastException before
            // the null check is reached.
            id = R.id.layout_orderDetails;
            LinearLayout layoutOrderDetails = rootView.findViewById(id);
            if (layoutOrderDetails == null) {
                break missingId;
            }

            id = R.id.pickup_map;
            ImageView pickupMap = rootView.findViewById(id);
            if (pickupMap == null) {
                break missingId;
            }

            // From here every lookup is a TextView with an id named exactly like its field.
            // Renaming an id in the layout makes this class fail to compile at the matching R.id
            // reference until the lookup is updated.
            id = R.id.txtAmount;
            TextView txtAmount = rootView.findViewById(id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txtAmountVal;
            TextView txtAmountVal = rootView.findViewById(id);
            if (txtAmountVal == null) {
                break missingId;
            }

            id = R.id.txtClientName;
            TextView txtClientName = rootView.findViewById(id);
            if (txtClientName == null) {
                break missingId;
            }

            id = R.id.txtClientNameVal;
            TextView txtClientNameVal = rootView.findViewById(id);
            if (txtClientNameVal == null) {
                break missingId;
            }

            id = R.id.txtCod;
            TextView txtCod = rootView.findViewById(id);
            if (txtCod == null) {
                break missingId;
            }

            id = R.id.txtCodVal;
            TextView txtCodVal = rootView.findViewById(id);
            if (txtCodVal == null) {
                break missingId;
            }

            id = R.id.txtCustomerName;
            TextView txtCustomerName = rootView.findViewById(id);
            if (txtCustomerName == null) {
                break missingId;
            }

            id = R.id.txtCustomerNameVal;
            TextView txtCustomerNameVal = rootView.findViewById(id);
            if (txtCustomerNameVal == null) {
                break missingId;
            }

            id = R.id.txtDeliverAccessCode;
            TextView txtDeliverAccessCode = rootView.findViewById(id);
            if (txtDeliverAccessCode == null) {
                break missingId;
            }

            id = R.id.txtDeliverAccessCodeVal;
            TextView txtDeliverAccessCodeVal = rootView.findViewById(id);
            if (txtDeliverAccessCodeVal == null) {
                break missingId;
            }

            id = R.id.txtDeliverSpInstruct;
            TextView txtDeliverSpInstruct = rootView.findViewById(id);
            if (txtDeliverSpInstruct == null) {
                break missingId;
            }

            id = R.id.txtDeliverSpInstructVal;
            TextView txtDeliverSpInstructVal = rootView.findViewById(id);
            if (txtDeliverSpInstructVal == null) {
                break missingId;
            }

            id = R.id.txtDeliverTo;
            TextView txtDeliverTo = rootView.findViewById(id);
            if (txtDeliverTo == null) {
                break missingId;
            }

            id = R.id.txtDeliverToVal;
            TextView txtDeliverToVal = rootView.findViewById(id);
            if (txtDeliverToVal == null) {
                break missingId;
            }

            id = R.id.txtDriverName;
            TextView txtDriverName = rootView.findViewById(id);
            if (txtDriverName == null) {
                break missingId;
            }

            id = R.id.txtDriverNameVal;
            TextView txtDriverNameVal = rootView.findViewById(id);
            if (txtDriverNameVal == null) {
                break missingId;
            }

            id = R.id.txtEmpty;
            TextView txtEmpty = rootView.findViewById(id);
            if (txtEmpty == null) {
                break missingId;
            }

            id = R.id.txtEmptyVal;
            TextView txtEmptyVal = rootView.findViewById(id);
            if (txtEmptyVal == null) {
                break missingId;
            }

            id = R.id.txtInvNum;
            TextView txtInvNum = rootView.findViewById(id);
            if (txtInvNum == null) {
                break missingId;
            }

            id = R.id.txtInvNumVal;
            TextView txtInvNumVal = rootView.findViewById(id);
            if (txtInvNumVal == null) {
                break missingId;
            }

            id = R.id.txtOrderNum;
            TextView txtOrderNum = rootView.findViewById(id);
            if (txtOrderNum == null) {
                break missingId;
            }

            id = R.id.txtOrderNumVal;
            TextView txtOrderNumVal = rootView.findViewById(id);
            if (txtOrderNumVal == null) {
                break missingId;
            }

            id = R.id.txtPackage;
            TextView txtPackage = rootView.findViewById(id);
            if (txtPackage == null) {
                break missingId;
            }

            id = R.id.txtPackageVal;
            TextView txtPackageVal = rootView.findViewById(id);
            if (txtPackageVal == null) {
                break missingId;
            }

            id = R.id.txtPickAccessCode;
            TextView txtPickAccessCode = rootView.findViewById(id);
            if (txtPickAccessCode == null) {
                break missingId;
            }

            id = R.id.txtPickAccessCodeVal;
            TextView txtPickAccessCodeVal = rootView.findViewById(id);
            if (txtPickAccessCodeVal == null) {
                break missingId;
            }

            // The id is spelled txtPickSplInstruct, unlike the Sp form of txtDeliverSpInstruct
            // above; R.id must hold this exact spelling.
            id = R.id.txtPickSplInstruct;
            TextView txtPickSplInstruct = rootView.findViewById(id);
            if (txtPickSplInstruct == null) {
                break missingId;
            }

            id = R.id.txtPickSplInstructVal;
            TextView txtPickSplInstructVal = rootView.findViewById(id);
            if (txtPickSplInstructVal == null) {
                break missingId;
            }

            id = R.id.txtPickup;
            TextView txtPickup = rootView.findViewById(id);
            if (txtPickup == null) {
                break missingId;
            }

            id = R.id.txtPickupAtVal;
            TextView txtPickupAtVal = rootView.findViewById(id);
            if (txtPickupAtVal == null) {
                break missingId;
            }

            id = R.id.txtPieceCount;
            TextView txtPieceCount = rootView.findViewById(id);
            if (txtPieceCount == null) {
                break missingId;
            }

            id = R.id.txtPieceCountValue;
            TextView txtPieceCountValue = rootView.findViewById(id);
            if (txtPieceCountValue == null) {
                break missingId;
            }

            id = R.id.txtReference;
            TextView txtReference = rootView.findViewById(id);
            if (txtReference == null) {
                break missingId;
            }

            id = R.id.txtReferenceVal;
            TextView txtReferenceVal = rootView.findViewById(id);
            if (txtReferenceVal == null) {
                break missingId;
            }

            id = R.id.txtRouteNumber;
            TextView txtRouteNumber = rootView.findViewById(id);
            if (txtRouteNumber == null) {
                break missingId;
            }

            id = R.id.txtRouteNumberVal;
            TextView txtRouteNumberVal = rootView.findViewById(id);
            if (txtRouteNumberVal == null) {
                break missingId;
            }

            id = R.id.txtServiceType;
            TextView txtServiceType = rootView.findViewById(id);
            if (txtServiceType == null) {
                break missingId;
            }

            id = R.id.txtServiceTypeVal;
            TextView txtServiceTypeVal = rootView.findViewById(id);
            if (txtServiceTypeVal == null) {
                break missingId;
            }

            id = R.id.txtWeight;
            TextView txtWeight = rootView.findViewById(id);
            if (txtWeight == null) {
                break missingId;
            }

            // Last lookup; getting past it means all forty-three views were found.
            id = R.id.txtWeightVal;
            TextView txtWeightVal = rootView.findViewById(id);
            if (txtWeightVal == null) {
                break missingId;
            }

            // The root is cast only now, after every lookup, so a root that is not a LinearLayout
            // throws ClassCastException here. The arguments are positional and forty of them are
            // TextView, so swapping two still compiles but binds each field to the other's view.
            return new IncludeLayoutOrderDetailsBinding((LinearLayout) rootView, deliverMap,
                    layoutOrderDetails, pickupMap, txtAmount, txtAmountVal, txtClientName,
                    txtClientNameVal, txtCod, txtCodVal, txtCustomerName, txtCustomerNameVal,
                    txtDeliverAccessCode, txtDeliverAccessCodeVal, txtDeliverSpInstruct,
                    txtDeliverSpInstructVal, txtDeliverTo, txtDeliverToVal, txtDriverName,
                    txtDriverNameVal, txtEmpty, txtEmptyVal, txtInvNum, txtInvNumVal, txtOrderNum,
                    txtOrderNumVal, txtPackage, txtPackageVal, txtPickAccessCode,
                    txtPickAccessCodeVal, txtPickSplInstruct, txtPickSplInstructVal, txtPickup,
                    txtPickupAtVal, txtPieceCount, txtPieceCountValue, txtReference,
                    txtReferenceVal, txtRouteNumber, txtRouteNumberVal, txtServiceType,
                    txtServiceTypeVal, txtWeight, txtWeightVal);
        }
        // getResourceName turns the int id held at the break into its package:type/entry form for
        // the message. id is always one of the R.id values assigned above, because the block can
        // only be left by a break after an assignment.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException even though nothing null was
        // dereferenced, so code that handles this failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
