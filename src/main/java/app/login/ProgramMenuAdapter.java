/*
 * List adapter that renders a program guide. Each row shows a ContentEntity's play time and title,
 * plus one status marker chosen by comparing the entry's start and end times with the current
 * time. The caller assigns entries, programInfo and liveMode directly. Rows are recycled through a
 * ViewHolder stored as the row view's tag.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.entity.ContentEntity;
import com.tv.core.ui.custom.RhythmView;

import java.util.List;

public class ProgramMenuAdapter extends BaseListAdapter {
    public final Context context;

    /**
     * When true, the row whose interval contains the playback time shows the rhythm animation
     * instead of a text tag.
     */
    public boolean liveMode;

    /**
     * getCount and getItem treat null as an empty list.
     */
    public List<ContentEntity> entries;

    /**
     * Supplies channel-level flags; while it is null, rows get no text or markers.
     */
    public ProgramInfo programInfo;

    public ProgramMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        List<ContentEntity> list = this.entries;
        return (list == null) ? 0 : list.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public ContentEntity getItem(int i) {
        List<ContentEntity> list = this.entries;
        // Negative or out-of-range positions return null instead of throwing; for a 3-item list,
        // positions 0 to 2 resolve and 3 yields null.
        return (list == null || i < 0 || i > list.size() - 1) ? null : this.entries.get(i);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // New rows are inflated without a parent and have their child views cached in a
        // ViewHolder. Recycled rows reuse the holder from their tag, so a view passed in must have
        // been created here.
        if (view == null) {
            viewHolder = new ViewHolder();

            view = LayoutInflater.from(this.context).inflate(R.layout.item_menu_program, null);

            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_program_time);

            viewHolder.tagView = view.findViewById(R.id.v_program_tag);

            viewHolder.tagText = (TextView) view.findViewById(R.id.tv_program_tag);

            viewHolder.appointmentTagView = (TextView) view.findViewById(R.id.tv_program_appointment_tag);

            viewHolder.rhythmView = (RhythmView) view.findViewById(R.id.rv_program_rhythm);

            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_program_content);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ContentEntity contentEntity = getItem(i);
        // With no entry or no programInfo, the view is returned untouched, and a recycled row
        // keeps its previous contents.
        if (contentEntity != null && this.programInfo != null) {
            long now = AppSettings.instance.getCurrentTime();
            // Playback time is the current time minus the channel's elapsed offset; with now
            // 10,000 and elapsed 3,000, the live check uses 7,000.
            long playbackTime = now - ChannelController.INSTANCE.getElapsedTime();
            long startTime = contentEntity.getStartTime();
            long endTime = contentEntity.getEndTime();

            viewHolder.timeView.setText(contentEntity.getPlayTime());
            viewHolder.contentView.setText(contentEntity.getTitle());

            View tagView = viewHolder.tagView;
            TextView tagText = viewHolder.tagText;
            TextView appointmentTagView = viewHolder.appointmentTagView;
            RhythmView rhythmView = viewHolder.rhythmView;

            // Live means liveMode is on and the playback time lies in [start, end). With start
            // 6,000 and end 8,000, playback 7,000 qualifies and 8,000 does not.
            boolean liveProgram = (this.liveMode) && playbackTime >= startTime && playbackTime < endTime;
            if (liveProgram) {
                // 8 is View.GONE and 0 is View.VISIBLE; the playing row hides every tag and shows
                // only the rhythm animation.
                tagView.setVisibility(8);
                tagText.setVisibility(8);
                appointmentTagView.setVisibility(8);
                rhythmView.setVisibility(0);

            } else {
                // The remaining cases compare against now rather than playback time: ended
                // programs first, then started ones, then future ones.
                if (endTime < now) {
                    // An ended program shows the look-back label only when the channel allows
                    // look-back; otherwise it shows no marker.
                    if (this.programInfo.lookBackEnabled) {

                        tagView.setVisibility(8);
                        tagText.setVisibility(0);
                        appointmentTagView.setVisibility(8);
                        tagText.setText(R.string.menu_program_look_back);
                    } else {

                        tagView.setVisibility(8);
                        tagText.setVisibility(8);
                        appointmentTagView.setVisibility(8);
                    }


                } else if (startTime <= now) {
                    // Started but not yet ended relative to now, yet not the live row above (for
                    // example, liveMode is off), so a text live label is shown.
                    tagView.setVisibility(8);
                    tagText.setVisibility(0);
                    appointmentTagView.setVisibility(8);
                    tagText.setText(R.string.menu_program_live);
                } else if (!this.programInfo.enabled) {

                    // A future program on a channel whose enabled flag is false: the marker
                    // depends on whether this program's key is already in AdDispatcher's pending
                    // keys.
                    tagView.setVisibility(8);
                    AdDispatcher appDispatcher = AdDispatcher.INSTANCE;
                    String channelId = this.programInfo.channelId;
                    if (appDispatcher == null) {
                        throw null;
                    } else {
                        // The key joins channel id and start time with an underscore, e.g. channel
                        // c1 starting at 5000 gives c1_5000.
                        String str = String.format("%s_%s", new Object[]{channelId, Long.valueOf(startTime)});

                        // A pending key shows the appointment tag view; otherwise the text tag
                        // shows the appointment prompt.
                        if (appDispatcher.pendingKeys.contains(str)) {
                            tagText.setVisibility(8);
                            appointmentTagView.setVisibility(0);
                        } else {

                            tagText.setVisibility(0);
                            appointmentTagView.setVisibility(8);
                            tagText.setText(R.string.menu_program_appointment);
                        }

                    }

                } else {
                    // A future program on an enabled channel shows only the generic tag view.
                    tagView.setVisibility(0);
                    tagText.setVisibility(8);
                    appointmentTagView.setVisibility(8);

                }

                // Every non-live branch hides the rhythm view, so a recycled row that was live
                // does not keep its animation.
                rhythmView.setVisibility(8);
            }
        }

        return view;
    }

    /**
     * Child view references cached per row, so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {
        public TextView timeView;

        public View tagView;

        public TextView tagText;

        public TextView appointmentTagView;

        public RhythmView rhythmView;

        public TextView contentView;
    }
}
