/*
 * Shows each DayBean as a cell with its day and week-day text, and keeps the cell's selected state
 * equal to its focus. onCreateViewHolder inflates the day layout and caches both text views.
 * onBindViewHolder rewrites text, tag and focus listener each time a holder is reused, so nothing
 * from the previous day remains.
 */
package com.renrofen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.sylatro.R;

import com.sylatro.bean.DayBean;

public class DayPresenter extends Presenter {

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_day, viewGroup, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        final View itemView = viewHolder.view;
        DayBean dayBean = (DayBean) item;
        holder.dayView.setText(dayBean.ddDay);
        holder.weekView.setText(dayBean.weekDay);
        // The tag is the bean itself, so code holding only the view can cast view.getTag() back to
        // DayBean to learn which day it shows.
        itemView.setTag(dayBean);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Looks up the day and week text views once per inflated view.
     */
    static class DayViewHolder extends ViewHolder {
        private TextView dayView;
        private TextView weekView;

        public DayViewHolder(View view) {
            super(view);
            dayView = view.findViewById(R.id.day_day);
            weekView = view.findViewById(R.id.day_week);
            view.findViewById(R.id.day_content);
        }
    }
}
