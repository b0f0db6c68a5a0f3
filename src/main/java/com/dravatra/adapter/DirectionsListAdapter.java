/*
 * Binds each DirectionsModel to a row inflated from directions_row_item, showing its HTML
 * instructions as styled text, its text value in the time field and its maneuver. Rows are
 * recycled: on first inflation a ViewHolder caching the row's child views is stored as the row's
 * tag, and it is read back whenever the list passes in a reused view. Items come from the list
 * given to the constructor, which ArrayAdapter holds and getView reads through getItem.
 */
package com.dravatra.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravatra.R;
import com.dravatra.model.navigationmodel.DirectionsModel;

import java.util.ArrayList;

public class DirectionsListAdapter extends ArrayAdapter<DirectionsModel> implements View.OnClickListener {

    /**
     * Holds the same list handed to the superclass; getView reads items through getItem rather
     * than this field.
     */
    private ArrayList<DirectionsModel> directionsList;
    Context mContext;

    public DirectionsListAdapter(ArrayList<DirectionsModel> data, Context context) {
        super(context, R.layout.directions_row_item, data);
        this.directionsList = data;
        this.mContext = context;

    }

    @Override
    public void onClick(View v) {

    }

    // View lookup cache
    private static class ViewHolder {
        TextView txtInstructions;
        TextView txtTime;
        TextView txtManeuver;
        ImageView imgManeuver;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DirectionsModel directionsModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means there is no row to reuse. The row is inflated with attachToRoot
        // false because the parent list attaches it itself.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.directions_row_item, parent, false);

            viewHolder.txtInstructions = convertView.findViewById(R.id.htmlInstructions);
            viewHolder.txtTime = convertView.findViewById(R.id.txttime);
            viewHolder.txtManeuver = convertView.findViewById(R.id.txtManeuver);
            viewHolder.imgManeuver = convertView.findViewById(R.id.imgManeuver);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            // The tag was set when this row was first inflated here, so the cast holds for rows
            // this adapter created.
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.txtInstructions.setText(Html.fromHtml(directionsModel.getHtml_instructions(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.txtInstructions.setText(Html.fromHtml(directionsModel.getHtml_instructions()));
        }

        viewHolder.txtTime.setText(directionsModel.getText());


        viewHolder.txtManeuver.setText(directionsModel.getManeuver());


        return result;
    }

    public void getStepManeuverImage(String maneuver, ImageView imgview) {
        // No icon is assigned; the maneuver is only dereferenced
        maneuver.hashCode();
    }
}
