/*
 * RecyclerView adapter listing programmes that have already ended, each shown as a time range
 * prefixed with 今日, plus a name. setPrograms filters the input and must run before the adapter is
 * attached, since getItemCount reads the list without a null check. A row tap goes to the listener
 * set through setOnClickListener, which must be set before any tap.
 */
package com.sylatro.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sylatro.R;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatro.bean.ProgramBean;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class RvLookBackAdapter extends RecyclerView.Adapter<RvLookBackAdapter.ProgramViewHolder> {

    private List<ProgramBean> programs;

    private int currentTime;

    private int endTime;

    private OnProgramClickListener clickListener;

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_back, null);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProgramBean program = programs.get(position);
        holder.timeView.setText("今日" + TimeFormat.formatClock(program.st) + "-" + TimeFormat.formatClock(program.et));
        holder.nameView.setText(program.name);
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the row's place in the filtered list, captured at bind
                // time, not its index in the list given to setPrograms.
                clickListener.onProgramClick(program, position);
            }
        });
    }

    class ProgramViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;

        private TextView nameView;

        private LinearLayout containerView;

        public ProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            nameView = itemView.findViewById(R.id.name);
            containerView = itemView.findViewById(R.id.layout);
        }
    }

    public void setPrograms(List<ProgramBean> programs) {
        // The server time must parse as an int; otherwise parseInt throws and the shown list is
        // left unchanged.
        currentTime = Integer.parseInt(CommonUtils.getServerTime());
        List<ProgramBean> list = new ArrayList<>();
        for (int i = 0; i < programs.size(); i++) {
            endTime = (int) programs.get(i).et;
            // Only programmes ending strictly before now are kept, with both values compared in
            // the same unit. At a server time of 1000, an end of 999 stays and an end of 1000 is
            // dropped.
            if (endTime < currentTime) {
                list.add(programs.get(i));
            }
        }
        this.programs = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void setOnClickListener(OnProgramClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnProgramClickListener {

        void onProgramClick(ProgramBean program, int position);
    }
}
