/*
 * Shows a list of strings, one row per item, with a check icon visible only on the row whose
 * position equals selectedPosition. getView inflates a row only when none is recycled, keeps its
 * title and icon views in a ViewHolder stored as the row's tag, and rebinds the text and check
 * mark on every call.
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

public class IndexedListAdapter extends BaseAdapter {

    private List<String> items;
    /**
     * Starts at 0, so the first row is checked at first; assigning it does not refresh the list,
     * so the caller must call notifyDataSetChanged for the mark to move.
     */
    public int selectedPosition = 0;

    public IndexedListAdapter(List<String> items) {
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


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = this.items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_select, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.gov_item_title);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.gov_item_check);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row is checked.
        holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setText(item);
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        ImageView checkIcon;
    }

}
