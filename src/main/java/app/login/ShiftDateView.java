/*
 * Date strip of the time-shift screen. It fills a horizontal grid with one entry per day and
 * forwards focus changes and key presses to the time-shift view. initViews must run before
 * initListeners, because the listeners attach to the adapter that initViews creates. setupDates
 * builds the day list and themes the adapter. updateFocus keeps the focus styling on the grid's
 * current position and tracks that position in the adapter.
 */
package app.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.sylatro.R;
import com.dornelio.tv.timeshift.TimeShiftView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShiftDateView extends ShiftEvent {
    public DateAdapter dateAdapter;
    public HorizontalGridView dateGrid;
    /**
     * Capacity 10 matches the longest date list setupDates builds.
     */
    public final List<ProgramItem> dateItems = new ArrayList<>(10);

    @Override
    public void initViews() {
        this.dateGrid = (HorizontalGridView) this.view.findViewById(R.id.hgv_shift_program_dates);
        this.dateGrid.addItemDecoration(new DateSpacing(this.context));
        this.dateAdapter = new DateAdapter(this.context);
        this.dateGrid.setAdapter(this.dateAdapter);
    }

    @Override
    public void initListeners() {
        // The adapter calls these method references when an item's focus changes or a key is
        // pressed on it.
        this.dateAdapter.callbacks.itemSelectedCallback = this::onDateFocusChanged;
        this.dateAdapter.callbacks.keyCallback = this::onDateKey;
    }

    public void onDateFocusChanged(View view, ItemPresenter.ItemHolder itemHolder, Object obj, int i, boolean z) {
        this.dateAdapter.onItemFocused(itemHolder, z, i);
        // Only gaining focus triggers a reload; losing focus only updates the item's styling.
        if (z) {
            ((TimeShiftView) this.listener).onRetry();
            if (obj instanceof ProgramItem) {
                ((TimeShiftView) this.listener).selectProgram((ProgramItem) obj, 0);
            }
        }
    }

    /**
     * Always returns true, so the key counts as handled. The key code goes to the time-shift view
     * as a playback event.
     */
    public boolean onDateKey(View view, ItemPresenter.ItemHolder itemHolder, int i) {
        ((TimeShiftView) this.listener).onRetry();
        ((TimeShiftView) this.listener).onPlaybackEvent(i);
        return true;
    }

    public void setupDates(boolean z, long j, long j2) {
        // Cleared first, so calling this again replaces the list instead of appending to it.
        this.dateItems.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        // Field 5 is Calendar.DAY_OF_MONTH. The list starts six days before j.
        calendar.add(5, -6);
        // z selects the longer list. Starting six days back, 7 entries end on j's day, while 10
        // entries run three days past it.
        int i = z ? 10 : 7;
        for (int i2 = 0; i2 < i; i2++) {
            long timeInMillis = calendar.getTimeInMillis();
            this.dateItems.add(new ProgramItem(BitmapUtil.getDayLabel(timeInMillis), BitmapUtil.formatTime(timeInMillis, "MM-dd"), BitmapUtil.formatTime(timeInMillis, "yyyyMMdd")));
            calendar.add(5, 1);
        }
        // 518400000 ms is six days and 86400000 ms is one day. The result is the number of whole
        // days from the first entry to j2, so j2 on the same day as j gives index 6.
        int selected = (int) ((BitmapUtil.startOfDay(j2) - BitmapUtil.startOfDay(j - 518400000L)) / 86400000L);
        // A day outside the list, before its first day or after its last, falls back to the first
        // entry.
        if (selected < 0 || selected > i - 1) {
            selected = 0;
        }
        DateAdapter dateAdapter = this.dateAdapter;
        Resources resources = dateAdapter.context.getResources();
        int lineRes;
        // The same flag that lengthens the list also switches the focus colour, focus background
        // and line to the advance set.
        if (z) {
            dateAdapter.focusedColor = resources.getColor(R.color.colorAdvanceStart);
            dateAdapter.focusedDrawable = resources.getDrawable(R.drawable.bg_shift_program_date_focused_advance);
            lineRes = R.drawable.bg_shift_program_date_line_advance;
        } else {
            dateAdapter.focusedColor = resources.getColor(R.color.colorModuleFocused);
            dateAdapter.focusedDrawable = resources.getDrawable(R.drawable.bg_shift_program_date_focused);
            lineRes = R.drawable.bg_shift_program_date_line;
        }
        dateAdapter.lineDrawable = resources.getDrawable(lineRes);
        // The adapter's index is set before the items, so binding can already mark the chosen day.
        dateAdapter.selectedIndex = selected;
        this.dateAdapter.setItems(this.dateItems);
        this.dateGrid.setSelectedPosition(selected);
    }

    public void updateFocus(boolean z) {
        // Focus position held by the grid
        int selectedPosition = this.dateGrid.getSelectedPosition();
        DateAdapter dateAdapter = this.dateAdapter;
        // Null or a holder of another type means the row is not bound, and its styling is left
        // alone.
        ItemPresenter.ItemHolder viewHolder = dateAdapter.getViewHolder(selectedPosition);
        if (viewHolder instanceof DateAdapter.DateHolder) {
            DateAdapter.DateHolder dateHolder = (DateAdapter.DateHolder) viewHolder;
            if (z) {
                dateAdapter.applyFocus(dateHolder);
            } else {
                dateAdapter.clearFocus(dateHolder);
            }
        }
        // When focus has moved to a new day, the old day's styling is cleared and the new position
        // becomes the adapter's index.
        if (selectedPosition != dateAdapter.selectedIndex) {
            ItemPresenter.ItemHolder viewHolder2 = dateAdapter.getViewHolder(dateAdapter.selectedIndex);
            if (viewHolder2 instanceof DateAdapter.DateHolder) {
                dateAdapter.clearFocus((DateAdapter.DateHolder) viewHolder2);
            }
            dateAdapter.selectedIndex = selectedPosition;
        }
    }

    public ShiftDateView(Context context, ShiftEventListener shiftEventListener, View view) {
        super(context, shiftEventListener, view);
    }
}
