/*
 * Shows a list of strings as text rows and highlights the row at selectedPosition with a
 * selected-row background, clearing the background on every other row. Recycled rows keep their
 * ViewHolder in the tag and have both text and background reset on each bind.
 */
package com.sylatro.adapter;

import com.sylatro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {

    List<String> items;
    /**
     * -1 matches no position, so no row is highlighted at first; setSelectedPosition does not
     * notify the adapter, so the caller must refresh the list for the change to show.
     */
    int selectedPosition = -1;

    public SelectableTextAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public String getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = this.items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_text, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.gov_item_title);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.label.setText(item);
        if (this.selectedPosition == position) {
            convertView.setBackgroundResource(R.drawable.gov_row_selected);
        } else {
            // Clearing is needed because a recycled row may still carry the highlight from the
            // position it showed before.
            convertView.setBackground(null);
        }
        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}
