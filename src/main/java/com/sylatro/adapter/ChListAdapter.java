/*
 * Binds a list of ZdyBean channels to rows that show each channel's id and name. The row at
 * mCurrentIndex gets orange name text and every other row gets white. Each row is inflated once
 * from item_ch_list and then reused, with its two TextViews cached in a ViewHolder stored as the
 * view's tag. The adapter keeps the caller's list reference and reads it on every call.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;
import com.sylatro.bean.ZdyBean;

import java.util.List;

public class ChListAdapter extends BaseAdapter {
    protected static final String TAG = "PalyerListAdpaer";

    /**
     * Public so the owning screen can move the highlight. getView reads it only while binding a
     * row, so rows already on screen keep their old color until they are drawn again. The default
     * of 0 highlights the first row.
     */
    public int mCurrentIndex = 0;//记录了现在选中项的索引

    List<ZdyBean> zdyBeans;

    public ChListAdapter(List<ZdyBean> zdyBeans) {
        this.zdyBeans = zdyBeans;
    }

    @Override
    public int getCount() {
        return zdyBeans.size();
    }

    @Override
    public ZdyBean getItem(int position) {
        return zdyBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView idView, nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ZdyBean pBean = zdyBeans.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ch_list, null);
            holder = new ViewHolder();
            holder.idView = convertView.findViewById(R.id.channel_item_id);
            holder.nameView = convertView.findViewById(R.id.channel_item_name);

            convertView.setTag(holder);
        }

        // Read back from the tag on both the fresh and the recycled path, so holder is set here
        // even when no new row was inflated.
        holder = (ViewHolder) convertView.getTag();

        holder.idView.setText(pBean.id);
        holder.nameView.setText(pBean.name);

        // Both branches assign a color, so a recycled row that was orange turns white again when
        // it is bound to a position that is not selected.
        if (mCurrentIndex == position) {
            holder.nameView.setTextColor(0xFFE98F36);
        } else {
            holder.nameView.setTextColor(0xFFFFFFFF);
        }
        return convertView;
    }
}
