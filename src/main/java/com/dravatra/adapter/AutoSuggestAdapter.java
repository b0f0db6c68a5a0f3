package com.dravatra.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dravatra.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows suggestions filtered by a case-insensitive substring match on each item's name.
 */
public class AutoSuggestAdapter extends ArrayAdapter<CommonModel> implements Filterable {

    private List<CommonModel> mlistData;

    /**
     * Full suggestion set that every filter pass searches. mlistData holds only what is currently
     * shown.
     */
    private List<CommonModel> originalData = null;

    public AutoSuggestAdapter(Context context, int resource) {
        super(context, resource);
        mlistData = new ArrayList<>();
        originalData = new ArrayList<>();
    }

    /**
     * Both lists take the contents of the given list, not the list itself. After a filter has run,
     * mlistData is the filter's result list, so that list is the one cleared here. originalData is
     * replaced rather than refilled, so a filter pass on its worker thread keeps the list it reads.
     */
    public void setData(List<CommonModel> list) {
        mlistData.clear();
        mlistData.addAll(list);
        originalData = new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public CommonModel getItem(int position) {
        return mlistData.get(position);
    }

    public CommonModel getObject(int position) {
        return mlistData.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<CommonModel> filterList = new ArrayList<>();

                // A null constraint leaves the result empty, hiding every row. An empty string
                // matches every item, because contains("") is true.
                if (constraint != null) {
                    Log.e("Filter", constraint.toString());
                    for (CommonModel data : originalData) {
                        if (data.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filterList.add(data);
                        }
                    }
                }

                Log.e("Filter", "actual data size " + originalData.size() + " filter date size " + filterList.size());
                results.values = filterList;
                results.count = filterList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.e("Filter", "publish filter actual " + mlistData.size() + " filter result size " + results.count);
                // Only the shown list is swapped. originalData stays whole, so a shorter later
                // query can still match items hidden by an earlier one.
                mlistData = (List<CommonModel>) results.values;
                notifyDataSetChanged();
            }
        };
        return nameFilter;
    }
}
