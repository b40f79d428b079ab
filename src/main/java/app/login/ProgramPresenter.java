/*
 * Fills a horizontal grid with one day's programmes and keeps its selection on the programme
 * playing at the shifted time, which is the clock less the player's elapsed time. The owning
 * TimeShiftView sets currentId before asking for a day's guide and hands the answer to
 * onProgramsLoaded. Item views report focus, clicks and edge keys back to that view, which moves
 * focus between the overlay's rows.
 */
package app.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.sylatro.R;
import com.tv.core.entity.ContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Programme row of the time-shift overlay: the programmes of the day picked in the date strip.
 * A past or playing programme plays from its start when clicked.
 */
public class ProgramPresenter extends ShiftEvent {
    public String currentId;
    public ProgramInfo channel;
    public HorizontalGridView gridView;
    public final List<ContentEntity> programs = new ArrayList<>();
    /**
     * Read on each bind, so a change reaches item views only as they are bound again.
     */
    public boolean programsEnabled = true;

    public ProgramPresenter(Context context, ShiftEventListener listener, View view) {
        super(context, listener, view);
    }

    @Override
    public void initViews() {
        gridView = (HorizontalGridView) view;
        gridView.setAdapter(new Adapter());
    }

    @Override
    public void initListeners() {
    }

    public void onProgramsLoaded(String id, int direction, List<ContentEntity> list) {
        // an answer for a day that is no longer picked is dropped
        if (!id.equals(currentId)) {
            return;
        }
        TimeShiftView shiftView = (TimeShiftView) listener;
        shiftView.showContent();
        programs.clear();
        // A failed load leaves the row empty and shows a toast.
        if (list == null) {
            ToastUtil.show(context, R.string.live_time_shift_epg_failed);
        } else {
            programs.addAll(list);
        }
        gridView.getAdapter().notifyDataSetChanged();
        // Selection goes to the playing programme; failing that, direction 1 picks the last item
        // and any other direction the first. Example: 12 programmes, none playing, direction 1
        // gives position 11; an empty list gives 0.
        int current = currentIndex();
        gridView.setSelectedPosition(current >= 0 ? current : direction == 1 ? Math.max(programs.size() - 1, 0) : 0);
    }

    /** The programme playing at the shifted time, or -1. */
    public int currentIndex() {
        // Example: a clock at 21:00 and an elapsed time of 30 minutes give 20:30, which falls in a
        // 20:00–21:00 programme; the end is excluded, so 21:00 would match the next programme
        // instead.
        long time = AppSettings.instance.getCurrentTime() - ChannelController.INSTANCE.getElapsedTime();
        for (int i = 0; i < programs.size(); i++) {
            if (programs.get(i).getStartTime() <= time && time < programs.get(i).getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    public void setProgramsEnabled(boolean enabled) {
        programsEnabled = enabled;
        gridView.setAlpha(enabled ? 1f : 0.5f);
    }

    public void focusCurrent() {
        int current = currentIndex();
        // Without a playing programme the selection stays where it is, but the grid still takes
        // focus.
        if (current >= 0) {
            gridView.setSelectedPosition(current);
        }
        gridView.requestFocus();
        ((TimeShiftView) listener).onFocusTarget(this);
    }

    public class Adapter extends RecyclerView.Adapter<ItemPresenter.ItemHolder> {
        @Override
        public int getItemCount() {
            return programs.size();
        }

        @Override
        public ItemPresenter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemPresenter.ItemHolder holder = new ItemPresenter.ItemHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_shift_program, parent, false));
            holder.view.setFocusable(true);
            // Focus paints the item's background and tells the view which row holds focus; losing
            // focus clears the background.
            holder.view.setOnFocusChangeListener((v, hasFocus) -> {
                v.setBackgroundResource(hasFocus ? R.drawable.bg_shift_program_date_focused : 0);
                if (hasFocus) {
                    ((TimeShiftView) listener).onFocusTarget(ProgramPresenter.this);
                }
            });
            holder.view.setOnClickListener(v -> {
                // The position is checked because a holder being removed reports -1; only
                // programmes that have started by the current time, past or playing, can be
                // played.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < programs.size()
                        && programs.get(position).getStartTime() <= AppSettings.instance.getCurrentTime()) {
                    ((TimeShiftView) listener).onEntitySelected(programs.get(position));
                }
            });
            holder.view.setOnKeyListener((v, keyCode, event) -> {
                // Only key presses are handled; releases fall through to the default handling.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                TimeShiftView shiftView = (TimeShiftView) listener;
                int position = holder.getAdapterPosition();
                // Up and down always go to the view; left and right do so only at the first and
                // last items, so inside the row the grid moves the selection itself.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    shiftView.onDirectionKey(1);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    shiftView.onDirectionKey(3);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position == 0) {
                    shiftView.onDirectionKey(0);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && position == programs.size() - 1) {
                    shiftView.onDirectionKey(2);
                } else {
                    return false;
                }
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemPresenter.ItemHolder holder, int position) {
            ContentEntity entity = programs.get(position);
            ((TextView) holder.view.findViewById(R.id.tv_shift_program_time)).setText(entity.getPlayTime());
            ((TextView) holder.view.findViewById(R.id.tv_shift_program_title)).setText(entity.getTitle());
            holder.view.setFocusable(programsEnabled);
        }
    }
}
