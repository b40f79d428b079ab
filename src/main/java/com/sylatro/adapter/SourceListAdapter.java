/*
 * Shows the available playback source strings for a channel, one per row inflated from
 * item_source_list. The source at mCurrentIndex is drawn orange and all other rows white.
 * TextViews are cached in a ViewHolder attached to each row's tag, so recycled rows skip the
 * findViewById lookup.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;

import java.util.List;

public class SourceListAdapter extends BaseAdapter {
    protected static final String TAG = "SourceListAdpaer";
    private List<String> sourceBeans;
    /**
     * Public so the player screen can mark the current source. It starts at 0, so the first source
     * is highlighted until it is changed and the list is redrawn.
     */
    public int mCurrentIndex = 0;//记录了现在选中项的索引

    public SourceListAdapter(List<String> sourceBeans) {

        this.sourceBeans = sourceBeans;
    }

    @Override
    public int getCount() {
        return sourceBeans.size();
    }

    @Override
    public String getItem(int position) {
        return sourceBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView timeV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String source = sourceBeans.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_list, null);
            holder = new ViewHolder();

            holder.timeV = convertView.findViewById(R.id.item_source);
            convertView.setTag(holder);
        }

        // Needed for recycled rows, where the holder was created on an earlier call.
        holder = (ViewHolder) convertView.getTag();

        holder.timeV.setText(source);

        // Because white is set explicitly in the else branch, a recycled row does not stay orange
        // after the selection moves.
        if (mCurrentIndex == position) {
            holder.timeV.setTextColor(0xFFE98F36);
        } else {
            holder.timeV.setTextColor(0xFFFFFFFF);
        }
        return convertView;
    }
}
