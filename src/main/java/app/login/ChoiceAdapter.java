/*
 * Settings list adapter over a string list in which checkedPosition marks the chosen row. Each row
 * is a plain TextView from row, and the chosen one gets a check mark and a highlight colour.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A settings list of which one row is the chosen one (marked with a check).
 */
public class ChoiceAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> items;
    /**
     * -1 marks no row as chosen.
     */
    public int checkedPosition = -1;

    public ChoiceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setCheckedPosition(int position, boolean notify) {
        // With notify false, the change shows only when the list next redraws its rows.
        checkedPosition = position;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        TextView view = row(context, convertView);
        // Rows that are not chosen get three spaces in place of the check mark.
        view.setText((position == checkedPosition ? "\u2713 " : "   ") + items.get(position));
        view.setTextColor(position == checkedPosition ? Color.rgb(0xFF, 0xB3, 0x00) : Color.WHITE);
        return view;
    }

    /** One row of the settings lists. */
    static TextView row(Context context, View convertView) {
        // A recycled row is reused as it is, keeping its text size and padding.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Padding is 12dp across and 6dp up and down, so at density 2.0 it is 24 and 12 pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }
}
