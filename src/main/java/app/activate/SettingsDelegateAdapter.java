/*
 * Provides the list delegate for a settings list. Each row inflates a common settings layout,
 * binds an item's title and icon, and forwards focus changes to a FocusHandler shared by every row
 * that delegate creates. Each call to createDataSource returns a new delegate with its own
 * handler.
 */
package app.activate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatro.R;

public class SettingsDelegateAdapter extends ItemAdapter {

    public static class SettingItemViewHolder extends BaseListAdapter.DataItem {
        public TextView titleView;
        public ImageView iconView;

        public SettingItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_setting_title);
            iconView = itemView.findViewById(R.id.img_setting_icon);
        }
    }

    public static class SettingItemDelegate extends BaseListAdapter {

        public FocusHandler focusHandler;

        @Override
        public void bindViewHolder(DataItem vh, Object data) {
            // If the holder or data type does not match, the row is left unbound and no error is
            // raised.
            if (vh instanceof SettingItemViewHolder && data instanceof SettingItem) {
                SettingItemViewHolder holder = (SettingItemViewHolder) vh;
                SettingItem item = (SettingItem) data;
                holder.titleView.setText(item.title);
                ImageHelper.loadImage(holder.iconView, item.icon, 0, 0);
            }
        }

        @Override
        public DataItem createViewHolder(ViewGroup parent) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_common_list, parent, false);
            final SettingItemViewHolder holder = new SettingItemViewHolder(rootView);
            // Created lazily on the first row and reused by every later row of this delegate.
            if (focusHandler == null) {
                focusHandler = new FocusHandler(4, false);
            }
            rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The field is read when the event fires, so the listener uses whatever
                    // handler the delegate holds at that moment.
                    if (focusHandler != null) {
                        focusHandler.onFocusChanged(v, hasFocus);
                    }
                }
            });
            return holder;
        }

        /**
         * Rows hold nothing that needs releasing on recycle.
         */
        @Override
        public void recycleViewHolder(DataItem vh) {
        }
    }

    @Override
    public BaseListAdapter createDataSource() {
        return new SettingItemDelegate();
    }
}
