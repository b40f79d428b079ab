/*
 * Shows a list of province name strings and marks the one at mCurrentIndex in orange, with the
 * rest in white. Each row is inflated from item_prov_list once, made non-focusable, and then
 * reused through a ViewHolder stored in its tag. The adapter reads the caller's list directly for
 * its count, items and bound text.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;

import java.util.List;

public class ProvListAdapter extends BaseAdapter {
    protected static final String TAG = "PalyerListAdpaer";
    /**
     * Set from outside to move the orange highlight. It has an effect only when rows are rebound,
     * and it starts on the first province.
     */
    public int mCurrentIndex = 0;//记录了现在选中项的索引

    List<String> provbeans;


    public ProvListAdapter(List<String> provbeans) {
        this.provbeans = provbeans;

    }

    @Override
    public int getCount() {
        return provbeans.size();
    }

    @Override
    public String getItem(int position) {
        return provbeans.get(position);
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

        String menu = provbeans.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prov_list, null);
            // The layout's row takes focus in the Kotlin channel menu; a focusable ListView row gets no OK click.
            convertView.setFocusable(false);
            holder = new ViewHolder();

            holder.timeV = convertView.findViewById(R.id.tvProvinceName);
            convertView.setTag(holder);
        }

        // On a recycled row, this lookup supplies the holder created when that row was first
        // inflated.
        holder = (ViewHolder) convertView.getTag();

        holder.timeV.setText(menu);

        // Both branches assign a color, so a reused row never keeps the highlight from its
        // previous position.
        if (mCurrentIndex == position) {
            holder.timeV.setTextColor(0xFFE98F36);
        } else {
            holder.timeV.setTextColor(0xFFFFFFFF);
        }
        return convertView;
    }
}
