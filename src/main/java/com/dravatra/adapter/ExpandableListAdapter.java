/*
 * Shows orders in a RecyclerView from one flat list of Item objects, where each item's type picks
 * its layout and holder. HEADER rows collapse and expand the CHILD items that follow them by
 * moving those items between the shared data list and the header's invisibleChildren list. CHILD
 * and ROW items show one order with a status icon and status colours, and a tap on one opens a
 * fragment chosen by its status. onAttachedToRecyclerView must run before any header is expanded,
 * because expanding scrolls through the stored RecyclerView.
 */
package com.dravatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.delivery.FragmentDeliveryOrderList;
import com.dravatra.orders.ConfirmOrderDetailsFragment;
import com.dravatra.orders.ConfirmPickUpOrderFragment;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;
import com.dravatra.util.GstiUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Null until onAttachedToRecyclerView runs; its only use is the smooth scroll after a header
     * expands.
     */
    private RecyclerView mRecyclerView;


    /**
     * View-type codes kept in Item.type and returned unchanged by getItemViewType; for any other
     * value onCreateViewHolder returns a null holder.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    public static final int ROW = 2;
    /**
     * The caller's list itself, not a copy: header taps remove items from it and insert them back,
     * so its size and positions change while it is shown.
     */
    private List<Item> data;
    private Context context;

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * The context must be an OrdersListActivity, because navigateToOrderDetails casts it to one
     * when a row is tapped and the cast throws otherwise.
     */
    public ExpandableListAdapter(List<Item> data, Activity context)
    {
        this.data = data;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        View view;
        RecyclerView.ViewHolder holder = null;

        // CHILD and ROW inflate the same layout into the same holder type, so they differ only in
        // whether a header can hide them.
        switch (type) {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.fragment_groupedorder_item, parent, false);
                holder = new ListHeaderViewHolder(view);
                break;

            case CHILD:
                LayoutInflater childInflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = childInflater.inflate(R.layout.fragment_orderlistitem, parent, false);
                holder = new DefaultRow(view);
                break;
            case ROW:
                LayoutInflater rowInflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = rowInflater.inflate(R.layout.fragment_orderlistitem, parent, false);
                holder = new DefaultRow(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        // The cast in each case depends on getItemViewType having returned this same item's type
        // for this position.
        final Item item = data.get(position);
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                // The header keeps its item so a later tap finds the header's current index with
                // indexOf, since the position bound here goes stale when other groups collapse or
                // expand above it.
                itemController.refferalItem = item;
                itemController.header_title.setText(item.orderNum);
                itemController.header_address.setText(item.clientNameValue + "\n" + item.customerNameValue);
                // Headers show the eta string unconverted, while rows pass it through
                // GstiUtil.convertMilitaryTime. The colour span starts at the label's length: with
                // label "ETA" and text "ETA\n10:30" it covers characters 3 to 9, so the newline
                // and time are tinted.
                if(!TextUtils.isEmpty(item.eta))
                    itemController.header_eta.setText(getSpannableETAString(context.getString(R.string.eta),context.getString(R.string.eta)+"\n" + item.eta));
                else
                    itemController.header_eta.setText("");

                itemController.clientName_tv.setText(item.clientName);

                itemController.headerLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A null invisibleChildren means the group is expanded. A tap then moves
                        // each consecutive CHILD after the header into the list, stopping at the
                        // first non-CHILD or the end. For data [H, C1, C2, R] with the header at
                        // 0, it removes C1 and C2, count is 2, and notifyItemRangeRemoved(1, 2)
                        // runs. A header with no children stores an empty list, so the next tap
                        // inserts nothing.
                        if (item.invisibleChildren == null) {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            // Item does not override equals, so indexOf matches this exact header
                            // object.
                            int pos = data.indexOf(itemController.refferalItem);
                            while (data.size() > pos+1 && data.get(pos+1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos+1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos+1, count);
                        } else {
                            // Expanding puts the saved children back right after the header, in
                            // their saved order. With the header at 0 and two saved children,
                            // index ends at 3, so 3-0-1 = 2 items are reported from position 1,
                            // and the list scrolls to position 2, the last restored child.
                            int pos = data.indexOf(itemController.refferalItem);
                            int index = pos+1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos+1, index-pos- 1);
                            mRecyclerView.smoothScrollToPosition(index-1);
                            // Resetting to null marks the group as expanded, so the next tap
                            // collapses it again.
                            item.invisibleChildren = null;
                        }
                    }
                });


                break;
            case CHILD:
            case ROW:
                DefaultRow itemController1 = (DefaultRow) holder;
                itemController1.refferalItem = item;
                // Only the label's length is used: it sets where the blue span begins inside
                // orderNum, and the label text itself is not shown.
                itemController1.header_title.setText(getSpannableString(context.getString(R.string.order_no),item.orderNum));
                itemController1.address_tv.setText(item.clientNameValue + "\n" + item.customerNameValue);
                if(!TextUtils.isEmpty(item.eta))
                    itemController1.eta_tv.setText(getSpannableETAString(context.getString(R.string.eta),context.getString(R.string.eta)+"\n" + GstiUtil.convertMilitaryTime(item.eta)));
                else
                    itemController1.eta_tv.setText("");


                itemController1.relativeLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        navigateToOrderDetails(item);
                    }
                });
                // The icon is set before the colours, and setStatusColor runs after the text above
                // is set because it can replace the order number and ETA with white versions.
                setStatusIcon(item, itemController1);
                setStatusColor(item, itemController1,false);
                break;

        }
    }
    private void setStatusColor(final Item item, DefaultRow itemController1, boolean isHdr)
    {
        // Holders are recycled: the layout's background and address colour come back first, so a
        // row keeps no colouring of the order it showed before.
        itemController1.relativeLayout.setBackground(itemController1.background);
        itemController1.address_tv.setTextColor(itemController1.addressColors);
        // Confirmed orders are judged by packagesConfirmedStatus and picked-up orders by
        // packagesPickupStatus. "partial" gives the in-process colour, "none" keeps the restored
        // default look, and any other value gives the success colour. Statuses other than these
        // two keep the default look.
        if(item.statusTypeID.equalsIgnoreCase(Constants.CONFIRMED_ID))
        {    if(item.packagesConfirmedStatus.equalsIgnoreCase(Constants.partial))
            {
                itemController1.relativeLayout.setBackgroundColor(Color.parseColor(Constants.inprocessColor));
                itemController1.header_title.setText(getSpannableStringWhite(context.getString(R.string.order_no), item.orderNum));
                itemController1.address_tv.setTextColor(Color.parseColor(Constants.buttonTextColor));
                if(!TextUtils.isEmpty(item.eta))
                    itemController1.eta_tv.setText(getSpannableETAStringWhite("","" + context.getString(R.string.eta)+ "\n" + GstiUtil.convertMilitaryTime(item.eta)));

            }else if( !item.packagesConfirmedStatus.equalsIgnoreCase(Constants.none))
            {
                itemController1.relativeLayout.setBackgroundColor(Color.parseColor(Constants.successColor));
                itemController1.header_title.setText(getSpannableStringWhite(context.getString(R.string.order_no),item.orderNum));
                itemController1.address_tv.setTextColor(Color.parseColor(Constants.buttonTextColor));
                if(!TextUtils.isEmpty(item.eta))
                    itemController1.eta_tv.setText(getSpannableETAStringWhite("","" + context.getString(R.string.eta)+"\n"+ GstiUtil.convertMilitaryTime(item.eta)));

            }

        }else if (item.statusTypeID.equalsIgnoreCase(Constants.PICKEDUP_ID))
        {

            if(item.packagesPickupStatus.equalsIgnoreCase(Constants.partial))
            {
                itemController1.relativeLayout.setBackgroundColor(Color.parseColor(Constants.inprocessColor));
                itemController1.header_title.setText(getSpannableStringWhite(context.getString(R.string.order_no),item.orderNum));
                itemController1.address_tv.setTextColor(Color.parseColor(Constants.buttonTextColor));
                if(!TextUtils.isEmpty(item.eta))
                    itemController1.eta_tv.setText(getSpannableETAStringWhite("",""+ context.getString(R.string.eta) + "\n" + GstiUtil.convertMilitaryTime(item.eta)));

            }else if( !item.packagesPickupStatus.equalsIgnoreCase(Constants.none))
            {
                itemController1.relativeLayout.setBackgroundColor(Color.parseColor(Constants.successColor));
                itemController1.header_title.setText(getSpannableStringWhite(context.getString(R.string.order_no),item.orderNum));
                itemController1.address_tv.setTextColor(Color.parseColor(Constants.buttonTextColor));
                if(!TextUtils.isEmpty(item.eta))
                    itemController1.eta_tv.setText(getSpannableETAStringWhite("",""+ context.getString(R.string.eta) + "\n" + GstiUtil.convertMilitaryTime(item.eta)));

            }
        }

    }

    /**
     * Every branch except cancelled sets the paint flags to 0, which clears the strike-through a
     * recycled holder may still carry from a cancelled order. Cancelled rows use INVISIBLE, so the
     * ETA keeps its space in the layout.
     */
    private void setStatusIcon(final Item item, DefaultRow itemController1) {
        if(item.statusTypeID.equalsIgnoreCase(Constants.CONFIRMED_ID))
        {
            itemController1.status_icon.setImageResource(R.drawable.acceptedordericon);
            itemController1.address_tv.setPaintFlags(0);
            itemController1.eta_tv.setVisibility(View.VISIBLE);


        }else if (item.statusTypeID.equalsIgnoreCase(Constants.NEWORDER_ID))
        {
            itemController1.status_icon.setImageResource(R.drawable.newordericon);
            itemController1.address_tv.setPaintFlags(0);
            itemController1.eta_tv.setVisibility(View.VISIBLE);


        }else if (item.statusTypeID.equalsIgnoreCase(Constants.TRANSFERRED_ID))
        {
            itemController1.status_icon.setImageResource(R.drawable.transferredordericon);
            itemController1.address_tv.setPaintFlags(0);
            itemController1.eta_tv.setVisibility(View.VISIBLE);


        }else if (item.statusTypeID.equalsIgnoreCase(Constants.CANCELLED_ID))
        {
            itemController1.status_icon.setImageResource(R.drawable.cancelledordericon);
            itemController1.address_tv.setPaintFlags(itemController1.address_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemController1.eta_tv.setVisibility(View.INVISIBLE);

        }else if (item.statusTypeID.equalsIgnoreCase(Constants.PICKEDUP_ID))
        {

            // Picked-up orders choose their icon by orderTypeName: the two return types get their
            // own icons, and every other type gets the pickup icon.
            if(item.orderTypeName.equalsIgnoreCase(Constants.RETURNORDER))
            {
                itemController1.status_icon.setImageResource(R.drawable.returnordericon);
                itemController1.address_tv.setPaintFlags(0);
                itemController1.eta_tv.setVisibility(View.VISIBLE);

            }else if(item.orderTypeName.equalsIgnoreCase(Constants.RETURNORDERCASH))
            {
                itemController1.status_icon.setImageResource(R.drawable.returncashicon);
                itemController1.address_tv.setPaintFlags(0);
                itemController1.eta_tv.setVisibility(View.VISIBLE);
            }
            else
                {
                itemController1.status_icon.setImageResource(R.drawable.pickupordericon);
                itemController1.address_tv.setPaintFlags(0);
                itemController1.eta_tv.setVisibility(View.VISIBLE);
            }


        }else if (item.statusTypeID.equalsIgnoreCase(Constants.DELIVERED_ID))
        {
            itemController1.status_icon.setImageResource(R.drawable.deliveredordericon);
            itemController1.address_tv.setPaintFlags(0);
            itemController1.eta_tv.setVisibility(View.VISIBLE);

        }

    }


    @Override
    public int getItemViewType(int position)
    {
        return data.get(position).type;
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    /**
     * Holds the views of the group-header layout; the whole rl_group_header area takes the expand
     * and collapse tap.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView header_title;
        public ImageView status_icon;
        public TextView header_address;
        public Item refferalItem;
        private RelativeLayout headerLayout;
        public TextView header_eta;
        public TextView clientName_tv;

        public ListHeaderViewHolder(View itemView)
        {
            super(itemView);
            header_title = itemView.findViewById(R.id.tv_ordernumber);
            header_address = itemView.findViewById(R.id.tv_orderaddress);
            status_icon = itemView.findViewById(R.id.iv_orderstatus);
            headerLayout = itemView.findViewById(R.id.rl_group_header);
            header_eta = itemView.findViewById(R.id.tv_eta);
            clientName_tv = itemView.findViewById(R.id.tv_clientName);
        }
    }

    /**
     * The layout's starting background and address text colours are saved when the holder is
     * created, so that setStatusColor can restore them on each bind.
     */
    private static class DefaultRow extends RecyclerView.ViewHolder
    {
        public TextView header_title;
        public ImageView status_icon;
        public TextView address_tv;
        public Item refferalItem;
        public RelativeLayout relativeLayout;
        public TextView eta_tv;
        public Drawable background;
        public ColorStateList addressColors;

        public DefaultRow(View itemView)
        {
            super(itemView);
            header_title = itemView.findViewById(R.id.tv_ordernumber);
            status_icon = itemView.findViewById(R.id.iv_orderstatus);
            address_tv = itemView.findViewById(R.id.tv_orderaddress);
            relativeLayout = itemView.findViewById(R.id.rl_child);
            eta_tv = itemView.findViewById(R.id.tv_eta);
            background = relativeLayout.getBackground();
            addressColors = address_tv.getTextColors();


        }
    }

    /**
     * One model serves all three view types. type chooses the layout, and the status and package
     * fields drive the icons, colours and navigation.
     */
    public static class Item
    {
        public int type;
        public String orderNum;
        public String address;
        public String orderID;
        public String statusType;
        public String displayIndex;
        public String eta;
        public String groupNumber;
        public String clientName;
        public String statusTypeID;
        public String orderTypeID;
        public String orderTypeName;
        public String packagesPickupStatus;
        public String packagesDeliveryStatus;
        public String clientNameValue;
        public String customerNameValue;
        public String packagesConfirmedStatus;

        /**
         * Used only on headers: it holds the CHILD items removed on collapse, and null means they
         * are shown.
         */
        public List<Item> invisibleChildren;

        public Item()
        {
        }

        public Item(int type, String orderNum, String address, String orderId, String statusType, String displayIndex,
                    String eta,String groupNumber,String clientName,
                    String statusTypeID,String orderTypeID,
                    String orderTypeName,String packagesPickupStatus,String packagesDeliveryStatus,
                    String clientNameValue, String customerNameValue,String packagesConfirmedStatus)
        {
            this.type = type;
            this.orderNum = orderNum;
            this.address = address;
            this.orderID = orderId;
            this.statusType = statusType;
            this.displayIndex = displayIndex;
            this.eta = eta;
            this.groupNumber = groupNumber;
            this.clientName = clientName;
            this.statusTypeID = statusTypeID;
            this.orderTypeID = orderTypeID;
            this.orderTypeName = orderTypeName;
            this.packagesPickupStatus = packagesPickupStatus;
            this.packagesDeliveryStatus = packagesDeliveryStatus;
            this.clientNameValue = clientNameValue;
            this.customerNameValue = customerNameValue;
            this.packagesConfirmedStatus = packagesConfirmedStatus;


        }


    }
    /**
     * NEWORDER opens order confirmation, CONFIRMED opens pick-up confirmation, and PICKEDUP opens
     * the delivery list for the group. Any other status makes the tap do nothing. Integer.parseInt
     * throws NumberFormatException if groupNumber is not numeric.
     */
    private void navigateToOrderDetails(final Item item) {
        if (item.statusTypeID.equalsIgnoreCase(Constants.NEWORDER_ID)) {
            ConfirmOrderDetailsFragment fragment = new ConfirmOrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ORDER_ID,  item.orderID);
            bundle.putInt(Constants.GROUP_NUMBER, Integer.parseInt(item.groupNumber));
            fragment.setArguments(bundle);

            ((OrdersListActivity) context).replaceFragment(fragment, true);

        } else if (item.statusTypeID.equalsIgnoreCase(Constants.CONFIRMED_ID)) {
            ConfirmPickUpOrderFragment orderDetailsFragment = new ConfirmPickUpOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ORDER_ID, item.orderID);
            bundle.putString(Constants.DISPLAY_INDEX,  item.displayIndex);
            // Here the group number is stored as a String, whereas the other two branches store an
            // int, so each receiving fragment must read it with the matching type.
            bundle.putString(Constants.GROUP_NUMBER,  item.groupNumber);
            bundle.putBoolean(Constants.ISARRIVED,false);
            orderDetailsFragment.setArguments(bundle);

            ((OrdersListActivity) context).replaceFragment(orderDetailsFragment, true);

        } else if (item.statusTypeID.equalsIgnoreCase(Constants.PICKEDUP_ID)) {
            FragmentDeliveryOrderList deliveryOrderListFragment = new FragmentDeliveryOrderList();
            Bundle args = new Bundle();
            args.putInt(Constants.GROUP_NUMBER, Integer.parseInt(item.groupNumber));
            args.putBoolean(Constants.ISARRIVED, false );
            args.putBoolean(Constants.ISQR_CODE, false );
            deliveryOrderListFragment.setArguments(args);
            ((OrdersListActivity) context).replaceFragment(deliveryOrderListFragment, true);

        }
    }

    /**
     * All four span builders differ only in colour. Each tints StrSecond from index
     * StrFirst.length() to its end, so StrFirst must be no longer than StrSecond.
     */
    private SpannableString getSpannableString(String StrFirst, String StrSecond)
    {
        SpannableString spannableString = new SpannableString(StrSecond);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.blue_new, null));
        spannableString.setSpan(foregroundColorSpan, StrFirst.length(), StrSecond.length(), 0);
        return spannableString;
    }

    private SpannableString getSpannableETAString(String StrFirst, String StrSecond)
    {
        SpannableString spannableString = new SpannableString(StrSecond);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
        spannableString.setSpan(foregroundColorSpan, StrFirst.length(), StrSecond.length(), 0);
        return spannableString;
    }

    private SpannableString getSpannableStringWhite(String StrFirst, String StrSecond)
    {
        SpannableString spannableString = new SpannableString(StrSecond);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
        spannableString.setSpan(foregroundColorSpan, StrFirst.length(), StrSecond.length(), 0);
        return spannableString;
    }

    private SpannableString getSpannableETAStringWhite(String StrFirst, String StrSecond)
    {
        SpannableString spannableString = new SpannableString(StrSecond);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
        spannableString.setSpan(foregroundColorSpan, StrFirst.length(), StrSecond.length(), 0);
        return spannableString;
    }

    /**
     * Adds the given number of seconds to the current time and formats the result with
     * Constants.TIME_FORMAT in the default time zone; negative values move it back.
     */
    public static String getDate(int seconds)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(Constants.TIME_FORMAT);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND,seconds);
        return formatter.format(calendar.getTime());
    }



}
