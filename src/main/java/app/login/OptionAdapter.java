/*
 * Backs a list view of option names. Each row is a TextView taken from ChoiceAdapter.row, which is
 * handed convertView for reuse. The row at index selected is drawn blue and the others white, and
 * the colour is worked out on every getView.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The settings' option list: one row per option name; the open option is drawn highlighted.
 */
public class OptionAdapter extends BaseAdapter {
    public final Context context;
    public final String[] options;
    /**
     * May be out of range, for example -1, in which case no row is highlighted. After it changes,
     * notifyDataSetChanged is needed before the rows redraw.
     */
    public int selected;

    public OptionAdapter(Context context, String[] options, int selected) {
        this.context = context;
        this.options = options;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change if the options array were reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = ChoiceAdapter.row(context, convertView);
        view.setText(options[position]);
        // The colour is set on every bind because reused rows would otherwise keep the highlight
        // of the row they showed before.
        view.setTextColor(position == selected ? Color.rgb(0x2F, 0x8C, 0xFF) : Color.WHITE);
        return view;
    }
}
