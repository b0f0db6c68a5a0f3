package com.dravatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravatra.R;

import java.util.ArrayList;

/**
 * Shows each string of personItem as one text row; the list is held, not copied.
 */
public class ListPopupWindowAdapter extends BaseAdapter
{
    private ArrayList<String> personItem;
    private Context context;


    public ListPopupWindowAdapter(Context context, ArrayList<String> personItem)
    {
        this.context = context;
        this.personItem = personItem;
    }

    /**
     * A new row is inflated on every call; convertView is not reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.toolbar_overfow_row_item_text, parent, false);
        TextView name = (TextView) rowView.findViewById(R.id.textViewName);
        name.setText(personItem.get(position));
        return rowView;
    }

    @Override
    public Object getItem(int position)
    {
        return personItem.get(position);
    }

    @Override
    public int getCount()
    {
        return personItem.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids follow list order.
        return position;
    }


}
