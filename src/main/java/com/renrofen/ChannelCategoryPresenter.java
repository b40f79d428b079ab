/*
 * Shows each category item as a text row and keeps the row's selected state equal to its focus, so
 * a selected-state background can mark the focused row. onCreateViewHolder inflates the category
 * layout once per holder and caches the name view. onBindViewHolder runs again each time a holder
 * is reused: it rewrites the text from the item's toString and installs a new focus listener.
 */
package com.renrofen;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.sylatro.R;

public class ChannelCategoryPresenter extends Presenter {

    @Override
    public ChannelCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ChannelCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        ChannelCategoryViewHolder holder = (ChannelCategoryViewHolder) viewHolder;
        final View itemView = viewHolder.view;
        final TextView nameView = holder.nameView;
        nameView.setText(o.toString());
        // A view holds only one focus listener, so each bind replaces the previous one. The text
        // colour is white in both branches, so focus changes only the selected state.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    itemView.setSelected(true);
                    nameView.setTextColor(Color.WHITE);
                } else {

                    itemView.setSelected(false);
                    nameView.setTextColor(Color.WHITE);
                }
            }
        });

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Looks up the name TextView once per inflated view, so later binds reuse it without searching
     * the layout again.
     */
    static class ChannelCategoryViewHolder extends ViewHolder {
        private TextView nameView;

        public ChannelCategoryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_category_name);
        }
    }
}
