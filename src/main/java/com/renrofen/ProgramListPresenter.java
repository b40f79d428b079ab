/*
 * Shows each ProgramBean as a row with its start time, name and a status word chosen by comparing
 * the program's window against the server time: replay, live or preview. onCreateViewHolder
 * inflates the row layout and caches its three text views. onBindViewHolder reads the server time
 * on every bind, so a reused row gets a fresh status, and it tags the view with the bean.
 */
package com.renrofen;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.sylatro.R;

import com.sylatro.bean.ProgramBean;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.TimeFormat;

public class ProgramListPresenter extends Presenter {

    @Override
    public ProgramListViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_program_list, viewGroup, false);
        return new ProgramListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ProgramListViewHolder holder = (ProgramListViewHolder) viewHolder;
        // Server time is parsed from a numeric string into an int. st and et below are narrowed to
        // int to compare with it, so all three must fit in int for the status to be right.
        int nowtime = Integer.parseInt(CommonUtils.getServerTime());
        ProgramBean programBean = (ProgramBean) item;
        int starttime = (int) programBean.st;
        int endtime = (int) programBean.et;
        holder.nameView.setText(programBean.name);
        Resources resources = holder.view.getContext().getResources();
        String epgStatus = "";
        // Status comes from comparisons against now. A program starting exactly now is live, and
        // one ending exactly now is shown as replay.
        if (endtime <= nowtime) {
            // With now=1000: st=900 and et=1000 give replay, st=1000 and et=1100 give live, and
            // st=1100 gives preview. These three branches cover every case.
            epgStatus = "回看";
        } else if (starttime <= nowtime && endtime > nowtime) {
            epgStatus = "直播";
        } else if (starttime > nowtime) {
            epgStatus = "预告";
        }
        holder.statusView.setText(epgStatus);
        // The clock text is formatted from the original long start value, not from the narrowed
        // int.
        holder.timeView.setText(TimeFormat.formatClock(programBean.st));
        final View itemView = viewHolder.view;
        itemView.setTag(programBean);
        // Both branches set the same background, so focus changes only the selected state of the
        // row and the name.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    itemView.setSelected(true);
                    holder.statusView.setBackground(resources.getDrawable(R.drawable.player_background_round));
                    holder.nameView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                    holder.nameView.setSelected(false);
                    holder.statusView.setBackground(resources.getDrawable(R.drawable.player_background_round));
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    static class ProgramListViewHolder extends ViewHolder {
        private TextView timeView;
        private TextView statusView;
        private TextView nameView;

        public ProgramListViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.program_time);
            statusView = view.findViewById(R.id.program_status);
            nameView = view.findViewById(R.id.program_name);
        }
    }
}
