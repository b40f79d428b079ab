/*
 * Adapter for a list of on/off rows. items and states are parallel lists read by the same
 * position, so they must stay the same length. getView reuses ChoiceAdapter's row view and appends
 * the localized on or off word to the name. SettingsView flips an entry in states and then calls
 * notifyDataSetChanged to redraw the rows.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tv.core.R;

import java.util.List;

/**
 * A settings list of on/off switches: each row's name with its state.
 */
public class SwitchAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> items;
    public final List<Boolean> states;

    public SwitchAdapter(Context context, List<String> items, List<Boolean> states) {
        this.context = context;
        this.items = items;
        this.states = states;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = ChoiceAdapter.row(context, convertView);
        // This unboxes the Boolean, so a null entry in states throws a NullPointerException.
        boolean on = states.get(position);
        view.setText(items.get(position) + "  " + context.getString(on ? R.string.settings_on : R.string.settings_off));
        // On rows are drawn in amber (red FF, green B3, blue 00) and off rows in white.
        view.setTextColor(on ? Color.rgb(0xFF, 0xB3, 0x00) : Color.WHITE);
        return view;
    }
}
