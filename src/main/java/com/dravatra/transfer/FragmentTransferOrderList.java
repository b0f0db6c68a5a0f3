/*
 * Lists the orders of one transfer group, fetched by group number from the host activity's db, in
 * a RecyclerView with a row per order. Tapping a row opens FragmentTransferOrderListDetails for
 * that order, and the transfer button opens FragmentCompleteTransaction for the whole group.
 * Arguments supply the group number and an arrived flag; the flag decides whether the bottom bar
 * with the transfer button is shown and is passed on to each detail screen. When the group has no
 * orders, the list, button and title are left unset and no click listener is attached.
 */
package com.dravatra.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.base.BaseFragment;
import com.dravatra.delivery.FragmentCompleteTransaction;
import com.dravatra.model.OrdersModel;
import com.dravatra.orders.OrdersListActivity;
import com.dravatra.util.Constants;

import java.util.ArrayList;

/**
 * Fragment to display the orders of a transfer group.
 */
public class FragmentTransferOrderList extends BaseFragment {

    private View view;
    private OrderDetailsAdapter mAdapter;
    private ArrayList<OrdersModel> ordersList;
    private boolean cod = false;
    private Button lunchBtn, transferBtn;
    private RecyclerView recyclerView;
    private LinearLayout bottom_LL;
    /**
     * Read from the arguments; selects the orders to list and is passed to
     * FragmentCompleteTransaction.
     */
    private int groupNumber;
    /**
     * Controls the bottom bar here and is forwarded to every detail screen opened from a row.
     */
    private boolean isArrived;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transferdetails_list, null, false);
        init();
        setOnClickListeners();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            groupNumber = getArguments().getInt(Constants.GROUP_NUMBER);
            isArrived = getArguments().getBoolean(Constants.ISARRIVED);
            ordersList = ((OrdersListActivity)getActivity()).db.getOrdersListBasedOnGroupNum(groupNumber,false);
            // With no orders, init stops here, so transferBtn stays null and setOnClickListeners
            // skips it.
            if(ordersList == null || ordersList.size() == 0){
                return;
            }
            ((OrdersListActivity)getActivity()).showSettings(false,getString(R.string.transfer_details_list)+"\n"+ordersList.get(0).getClientName(), false,false);
            recyclerView = view.findViewById(R.id.order_detailslist_lv);
            transferBtn = view.findViewById(R.id.btn_transfer);
            bottom_LL = view.findViewById(R.id.bottom_ll);
            // The adapter shares this list instead of copying it.
            mAdapter = new OrderDetailsAdapter(ordersList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }
        // The bottom bar holding the transfer button is shown only once the group is marked as
        // arrived.
        if(isArrived){
            bottom_LL.setVisibility(View.VISIBLE);
        }else{
            bottom_LL.setVisibility(View.GONE);
        }
    }

    private void setOnClickListeners() {
        // The button is only looked up when the group has orders
        if (transferBtn == null) {
            return;
        }
        transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The completion screen gets only the group number and is opened through the
                // host's replaceFragment.
                FragmentCompleteTransaction frag = new FragmentCompleteTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.GROUP_NUMBER, groupNumber);
                frag.setArguments(bundle);
                ((OrdersListActivity) getActivity()).replaceFragment(frag, true);
            }
        });
    }


    /**
     * An inner class so rows can use the fragment's getString, getActivity and isArrived.
     */
    public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
        ArrayList<OrdersModel> ordersList;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_pricetype, tv_orderNum, tv_NumofPieces, tv_price;
            RelativeLayout orderdetaisLits_Rl;

            public ViewHolder(View view) {
                super(view);
                tv_pricetype = view.findViewById(R.id.payment_type);
                tv_orderNum = view.findViewById(R.id.ordernum_tv);
                tv_NumofPieces = view.findViewById(R.id.numof_piesces_tv);
                tv_price = view.findViewById(R.id.orderprice_tv);
                orderdetaisLits_Rl = view.findViewById(R.id.rl_orderdetailslist);

            }

        }

        public OrderDetailsAdapter(ArrayList<OrdersModel> ordersList) {
            this.ordersList = ordersList;

        }

        @Override
        public OrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_orderdetails_listitem, parent, false);
            return new OrderDetailsAdapter.ViewHolder(itemView);
        }



        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final OrdersModel order = ordersList.get(position);
            // Text is the order_no string followed by the number, and the piece count becomes e.g.
            // "3 Pcs.".
            holder.tv_orderNum.setText(getString(R.string.order_no) + order.getOrderNumber());
            holder.tv_NumofPieces.setText(order.getNumberOfPieces() + " Pcs.");
            // Price and payment type are hidden in this list.
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_pricetype.setVisibility(View.GONE);
            holder.orderdetaisLits_Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransferOrderListDetails frag = new FragmentTransferOrderListDetails();
                    Bundle bundle = new Bundle();
                    // The detail screen receives the tapped order's ID and the group's arrived
                    // flag.
                    bundle.putString(Constants.ORDER_ID, order.getOrderID());
                    bundle.putBoolean(Constants.ISARRIVED, isArrived);
                    frag.setArguments(bundle);
                    ((OrdersListActivity) getActivity()).replaceFragment(frag, true);
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per order in the shared list.
            return ordersList.size();
        }
    }
}
