/*
 * Binds a replaceable list of strings to rows with a check icon shown only at selectedPosition.
 * Both setters call notifyDataSetChanged, so replacing the items or moving the selection redraws
 * the visible rows. getView reuses recycled rows through the ViewHolder kept in their tag and
 * resets the text and icon on every bind.
 */
package com.sylatro.adapter;

import com.sylatro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ListSelectAdapter extends BaseAdapter {

    private List<String> items;
    /**
     * Defaults to 0, so the first row is checked until setSelectedPosition is called; a value
     * outside the list's range checks no row.
     */
    private int selectedPosition;

    @Override
    public int getCount() {
        // Items stay null until setItems is called; counting zero then means the list asks getView
        // for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_select, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.gov_item_title);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.gov_item_check);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setText(item);

        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ImageView checkIcon;
    }


}
