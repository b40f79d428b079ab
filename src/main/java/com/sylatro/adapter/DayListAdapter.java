/*
 * Shows a list of DayBean entries, one row per day, with the date text from ddDay and the weekday
 * text from weekDay. Rows are inflated from item_day_list once and then reused through a
 * ViewHolder kept in the view's tag. Unlike the channel and source lists, this adapter has no
 * selection state.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;
import com.sylatro.bean.DayBean;

import java.util.List;

public class DayListAdapter extends BaseAdapter {
    protected static final String TAG = "PalyerListAdpaer";

    List<DayBean> daybean;


    public DayListAdapter(List<DayBean> daybean) {
        this.daybean = daybean;

    }

    @Override
    public int getCount() {
        return daybean.size();
    }

    @Override
    public DayBean getItem(int position) {
        return daybean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView dayV, weekDayV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayBean day = daybean.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_list, null);
            holder = new ViewHolder();
            holder.dayV = convertView.findViewById(R.id.tvDate);
            holder.weekDayV = convertView.findViewById(R.id.tvWeek);
            convertView.setTag(holder);
        }
        // On the recycled path holder was never assigned above, so this tag lookup is what makes
        // it usable. Without it, the compiler would reject the uses below.
        holder = (ViewHolder) convertView.getTag();

        // Both texts are set on every bind, so a reused row never keeps another day's values.
        holder.dayV.setText(day.ddDay);
        holder.weekDayV.setText(day.weekDay);

        return convertView;
    }
}
