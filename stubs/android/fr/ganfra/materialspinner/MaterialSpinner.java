package fr.ganfra.materialspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Stand-in for the library fr.ganfra:material-spinner (MaterialSpinner), which no registry here
 * serves; compiled into the app from stubs/android. It keeps only what the create-order screens
 * use: a Spinner whose position 0 is a hint row, so that the adapter's item i stands at position
 * i + 1 and getSelectedItem() is null while the hint is selected; setError; and setAdapter,
 * setSelection, setEnabled and setOnItemSelectedListener as Spinner has them. The hint text is
 * the layout's android:hint, "Select" without one.
 */
public class MaterialSpinner extends AppCompatSpinner {

    private static final String DEFAULT_HINT = "Select";

    private CharSequence hint = DEFAULT_HINT;
    private CharSequence error;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence attrHint = array.getText(0);
        array.recycle();
        if (attrHint != null) {
            hint = attrHint;
        }
    }

    /**
     * Shows the adapter's items from position 1 on, below the hint row at position 0.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (adapter == null || adapter instanceof HintAdapter) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new HintAdapter(adapter));
        }
    }

    /**
     * Shows the error on the selected row (null clears it).
     */
    public void setError(CharSequence error) {
        this.error = error;
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }

    /**
     * Puts the hint row at position 0 before the wrapped adapter's items, and passes the wrapped
     * adapter's change notices on.
     */
    private class HintAdapter extends BaseAdapter {

        private final SpinnerAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HintAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : adapter.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : adapter.getItemId(position - 1);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position == 0) {
                return false;
            }
            return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).isEnabled(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (position == 0) {
                view = hintView(android.R.layout.simple_spinner_item, parent);
            } else {
                view = adapter.getView(position - 1, isHintView(convertView) ? null : convertView, parent);
            }
            if (view instanceof TextView && error != null) {
                ((TextView) view).setError(error);
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return hintView(android.R.layout.simple_spinner_dropdown_item, parent);
            }
            return adapter.getDropDownView(position - 1, isHintView(convertView) ? null : convertView, parent);
        }

        private View hintView(int layout, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            view.setText(hint);
            view.setTextColor(Color.GRAY);
            view.setTag(HintAdapter.class);
            return view;
        }

        private boolean isHintView(View view) {
            return view != null && view.getTag() == HintAdapter.class;
        }
    }
}
