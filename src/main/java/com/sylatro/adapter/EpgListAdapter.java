/*
 * Lists ProgramBean schedule entries, showing each program's start clock, name and a status label.
 * The label and colors come from comparing the program's st and et with the current time that
 * CommonUtils.getServerTime returns. A program on air is drawn in blue and labeled live. A program
 * that has ended is drawn grey and gets a replay label only when its path has one of two prefixes.
 * A program yet to start is drawn grey with no label.
 */
package com.sylatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatro.R;
import com.sylatro.bean.ProgramBean;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.TimeFormat;

import java.util.List;

public class EpgListAdapter extends BaseAdapter {
    protected static final String TAG = "PalyerListAdpaer";

    List<ProgramBean> programbeans;


    public EpgListAdapter(List<ProgramBean> programbeans) {
        this.programbeans = programbeans;

    }

    @Override
    public int getCount() {
        return programbeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView timeV, nameV, staueV;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProgramBean program = programbeans.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_list, null);
            holder = new ViewHolder();
            holder.timeV = convertView.findViewById(R.id.epgStartTime);
            holder.nameV = convertView.findViewById(R.id.epgTitle);
            holder.staueV = convertView.findViewById(R.id.item_player_path);
            convertView.setTag(holder);
        }

        // Parsed again for every row bound. A value that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        int nowTime = Integer.parseInt(CommonUtils.getServerTime());//当前的时间

        // The long st and et are narrowed to int so they can be compared with nowTime. For
        // example, with st 100 and et 200, a nowTime of 150 is live, 200 counts as ended because
        // et <= now, and 99 is not yet started.
        int startTime = (int) program.st;//节目的开始时间
        int endTime = (int) program.et;//节目的结束时间

        holder = (ViewHolder) convertView.getTag();

        // One of the branches below always runs, so a recycled row never keeps the label and
        // colors of the program it showed before.
        holder.nameV.setText(program.name);
        // 节目的开始时间小于等于当前的时间   节目的结束时间大于当前的时间   那么就是直播
        if (startTime <= nowTime && endTime > nowTime) {
            holder.staueV.setText("直播");
            holder.timeV.setTextColor(0xFF1BC1F4);
            holder.nameV.setTextColor(0xFF1BC1F4);
            holder.staueV.setTextColor(0xFF1BC1F4);

        } else if (endTime <= nowTime) {
            // 节目的结束时间小于等于当前的时间    表示节目已经过去了   那么可以看回看
            if (program.path.startsWith("cntvlbk#") || program.path.startsWith("ikdslbk#")) {
                holder.staueV.setText("回看");
            } else {
                holder.staueV.setText("");
            }
            holder.timeV.setTextColor(0xFF909090);
            holder.nameV.setTextColor(0xFF909090);
            holder.staueV.setTextColor(0xFF909090);
        } else if (startTime > nowTime) {
            // 节目的开始时间大于当前时间   表示节目暂时还未开始
            // 那么这个时候就不添加任何的标签
            holder.staueV.setText("");
            holder.timeV.setTextColor(0xFF909090);
            holder.nameV.setTextColor(0xFF909090);
            holder.staueV.setTextColor(0xFF909090);
        }

        // Set after the branches and formatted from the original long st, not from the narrowed
        // startTime.
        holder.timeV.setText(TimeFormat.formatClock(program.st));

        return convertView;
    }
}
