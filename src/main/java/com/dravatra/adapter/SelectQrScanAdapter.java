/*
 * Shows a list of QR scan events with at most one marked as selected by a blue name. A tap records
 * the tapped position as selected and passes its position and name to the listener. The click
 * handler calls no notify method, so the blue colour moves only when rows are bound again.
 */
package com.dravatra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatra.R;
import com.dravatra.model.QrScanEvents;

import java.util.List;

public class SelectQrScanAdapter extends RecyclerView.Adapter<SelectQrScanAdapter.LanguageViewHolder> {

    private List<QrScanEvents> mQrScanEvents;
    /**
     * -1 means nothing is selected. The constructor keeps -1 for any negative argument, so passing
     * -5 leaves no row selected.
     */
    private int mSelectedPosition = -1;
    private final ItemClickListener mListener;

    public SelectQrScanAdapter(int selectedPosition, List<QrScanEvents> qrScanEvents,
                                 ItemClickListener listener) {
        if (selectedPosition > -1) {
            mSelectedPosition = selectedPosition;
        }
        mQrScanEvents = qrScanEvents;
        mListener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_qr_scan, parent, false);
        return new SelectQrScanAdapter.LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectQrScanAdapter.LanguageViewHolder holder, int position) {
        holder.mEventName.setText(mQrScanEvents.get(position).getName());
        // The colour is set in both cases because holders are recycled, so a reused row must drop
        // the blue of an earlier selection.
        holder.mEventName.setTextColor(position == mSelectedPosition
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.blue_new)
                : ContextCompat.getColor(holder.itemView.getContext(), R.color.black_new));
        // Only the last row hides its divider; the else resets it because a recycled holder may
        // come from the last row.
        if (position == (mQrScanEvents.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder and onClick are never reached with a
        // null list.
        return mQrScanEvents == null ? 0 : mQrScanEvents.size();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mEventName;
        View divider;

        LanguageViewHolder(View view) {
            super(view);
            mEventName = view.findViewById(R.id.tv_language);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is checked against NO_POSITION and the list size before use, because a
            // tap can arrive while the row is being removed or rebound.
            int position = getLayoutPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION
                    && position < mQrScanEvents.size()) {
                mSelectedPosition = position;
                mListener.onItemClick(position, mQrScanEvents.get(position).getName());
            }
        }
    }

    /**
     * Called on each accepted tap with the row's position and event name.
     */
    public interface ItemClickListener {
        public void onItemClick(int position, String name);
    }
}
