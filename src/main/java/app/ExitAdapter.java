/*
 * An adapter of two labels, exit at position 0 and stay at position 1, whose row views get the
 * live text colour and button background each time one is produced.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylatro.R;

/**
 * The exit confirmation's choices: exit, or stay on the live screen.
 */
public class ExitAdapter extends ArrayAdapter<String> {

    public ExitAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1,
                new String[]{context.getString(R.string.live_exit_action), context.getString(R.string.live_exit_stay)});
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so this cast holds.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(getContext().getResources().getColor(R.color.live_text));
        view.setBackgroundResource(R.drawable.bg_live_button);
        return view;
    }
}
