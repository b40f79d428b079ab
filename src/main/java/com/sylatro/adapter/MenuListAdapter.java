/*
 * Shows a plain list of menu strings, one per row inflated from item_menu_list. The text view is
 * found by the platform id android.R.id.text1. Rows are reused through a ViewHolder kept in the
 * view's tag, and there is no highlight state.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {
    protected static final String TAG = "PalyerListAdpaer";

    List<String> menubeans;


    public MenuListAdapter(List<String> menubeans) {
        this.menubeans = menubeans;

    }

    @Override
    public int getCount() {
        return menubeans.size();
    }

    @Override
    public String getItem(int position) {
        return menubeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView timeV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String menu = menubeans.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, null);
            holder = new ViewHolder();

            // The item_menu_list layout must give its TextView the id text1. If it does not,
            // findViewById returns null and the setText call below fails on the first bind.
            holder.timeV = convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }

        // This covers rows that came back recycled, where no holder was created above.
        holder = (ViewHolder) convertView.getTag();

        holder.timeV.setText(menu);
        return convertView;
    }
}
