package com.sylatro.live9;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;

import app.login.BridgeAdapter;
import app.login.GridItemAdapter;
import app.login.ShiftDateView;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import common.MenuDialog;
import common.TimeShiftDialog;

import static org.junit.Assert.assertEquals;

/** Rules the menu and time-shift jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TimeShiftRulesTest {

    /** A guide that can't be had closes the overlay with "failed" within three days and "too far back" beyond. */
    @Test
    public void missingGuideToastDependsOnSpan() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        TimeShiftView view = ((TimeShiftDialog) a.getDialogManager().findByTag("TimeShiftDialog")).view;
        long day = 86400000L;
        long now = System.currentTimeMillis();
        view.onEpgLoaded(now - 2 * day, now, false, null);
        assertEquals(a.getString(R.string.live_time_shift_epg_failed), ShadowToast.getTextOfLatestToast());
        view.onEpgLoaded(now - 5 * day, now, false, null);
        assertEquals(a.getString(R.string.live_time_shift_time_exceed), ShadowToast.getTextOfLatestToast());
    }

    /** Setting the dates up again (a new guide) gives the same week, not a second one after it. */
    @Test
    public void datesSetUpAgainStayOneWeek() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        ShiftDateView dates = ((TimeShiftDialog) a.getDialogManager().findByTag("TimeShiftDialog")).view.datePresenter;
        long now = System.currentTimeMillis();
        dates.setupDates(false, now, now);
        assertEquals(7, dates.dateItems.size());
        assertEquals(7, dates.dateAdapter.getItemCount());
    }

    /** In a grid of 4 columns DOWN moves one row (4 items), or to the last item under a short row; UP moves one row back. */
    @Test
    public void gridUpDownMoveByRows() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerticalGridView grid = new VerticalGridView(a);
        grid.setNumColumns(4);
        a.setContentView(grid);
        GridItemAdapter listener = new GridItemAdapter();
        listener.columnCount = 4;
        listener.edgeListener = (parent, holder, edge) -> { };
        BridgeAdapter adapter = new BridgeAdapter(new MenuDialog.TextPresenter(), listener);
        grid.setAdapter(adapter);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) items.add("item " + i);
        adapter.setItems(items);
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 600);

        key(grid, 1, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(5, grid.getSelectedPosition());
        key(grid, 6, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(9, grid.getSelectedPosition());
        key(grid, 6, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, grid.getSelectedPosition());
    }

    static void key(VerticalGridView grid, int position, int code) {
        View item = grid.getLayoutManager().findViewByPosition(position);
        BridgeAdapter.Holder holder = (BridgeAdapter.Holder) grid.getChildViewHolder(item);
        // bound while in the grid (as on a rebind of a shown item), so the grid's own key handling applies
        ((BridgeAdapter) grid.getAdapter()).listener.onBindItem(holder);
        item.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }
}
