/*
 * Supplies plain text rows for a popup list from a list of strings: getCount and getItem read the
 * list by position, and getView fills each row's TextView from it.
 */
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
 * Shows each string of menuItems as one text row; the list is held, not copied.
 */
public class ListPopupWindowAdapter extends BaseAdapter
{
    private ArrayList<String> menuItems;
    private Context context;


    public ListPopupWindowAdapter(Context context, ArrayList<String> menuItems)
    {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.toolbar_overfow_row_item_text, parent, false);
        TextView name = rowView.findViewById(R.id.textViewName);
        name.setText(menuItems.get(position));
        return rowView;
    }

    @Override
    public Object getItem(int position)
    {
        return menuItems.get(position);
    }

    @Override
    public int getCount()
    {
        return menuItems.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are stable only while the list keeps its order.
        return position;
    }


}
