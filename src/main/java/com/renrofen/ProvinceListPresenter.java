/*
 * Shows each province item as a text row from its toString, tags the view with the item itself,
 * and keeps the row's selected state equal to its focus. The holder caches the name view once per
 * inflation, and each bind rewrites text, tag and focus listener for reused rows.
 */
package com.renrofen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.sylatro.R;

public class ProvinceListPresenter extends Presenter {

    @Override
    public ProvinceListViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_province, viewGroup, false);
        return new ProvinceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        ProvinceListViewHolder holder = (ProvinceListViewHolder) viewHolder;
        final View itemView = viewHolder.view;
        // Storing the raw item lets code that holds only the view recover the province from
        // view.getTag().
        itemView.setTag(o);
        TextView nameView = holder.nameView;
        nameView.setText(o.toString());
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
     * Looks up the province name TextView once per inflated view.
     */
    static class ProvinceListViewHolder extends ViewHolder {
        private TextView nameView;

        public ProvinceListViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_province_name);
        }
    }
}
