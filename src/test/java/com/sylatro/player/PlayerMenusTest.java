/*
 * Tests PlayerActivity's dialogs and popups through the activity, view model, key and wait helpers
 * it inherits. shown waits by tag until a fragment's view is attached, confirm accepts the
 * CommonDialog that asks before a change, and menuOnGroup opens the channel menu on a group row.
 * The tests cover favourites, deleting and pushing custom lists over a local HTTP port, the
 * settings popup, replay with seeking, and the two-step exit. Rows are found by child index in
 * RecyclerViews, so each test first waits for the number of rows it reads.
 */
package com.sylatro.player;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sylatro.data.room.entity.ChannelEntity;
import com.sylatro.databinding.CommonDialogLayoutBinding;
import com.sylatro.databinding.ExitLayoutBinding;
import com.sylatro.databinding.ItemChannelListBinding;
import com.sylatro.databinding.SettingsBinding;
import com.sylatro.widget.ChannelMenuDialog;
import com.sylatro.widget.CommonDialog;
import com.sylatro.widget.ReplayDialog;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PlayerActivity's menus, settings, replay and exit. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenusTest extends PlayerTestBase {

    /**
     * The cast is unchecked: the caller's T decides the type, and a fragment of another type fails
     * with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(String tag) throws InterruptedException {
        // A fragment can be found by tag before it has a view or that view is in a window, and
        // clicks on such views would do nothing, so this waits for the view to be attached.
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && f.getView().isAttachedToWindow();
        });
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void confirm() throws InterruptedException {
        CommonDialog ask = shown("CommonDialog");
        // The dialog's root view was inflated with data binding, which lets its buttons be reached
        // from the binding.
        CommonDialogLayoutBinding b = DataBindingUtil.getBinding(ask.requireView());
        b.rightButton.performClick();
    }

    /**
     * This waits for exactly rows children; RecyclerView counts only the rows it has laid out, so
     * getChildAt(i) is null until then.
     */
    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        waitFor(() -> list.getChildCount() == rows);
    }

    /** OK opens the channel menu; a click picks its group (category) at position. */
    private ChannelMenuDialog menuOnGroup(int position) throws InterruptedException {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        ChannelMenuDialog menu = shown("showChannelListDialog");
        // Six group rows must be laid out before one is clicked by position; the position is a
        // child index and matches the adapter position only while the list is not scrolled.
        waitForRows(menu.getBinding().groupList, 6);
        menu.getBinding().groupList.getChildAt(position).performClick();
        return menu;
    }

    /** OK opens the menu on the playing category; long press makes a favourite; an EPG entry replays. */
    @Test
    public void okOpensTheChannelMenu() throws Exception {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        ChannelMenuDialog menu = shown("showChannelListDialog");
        // The menu opens on the playing category, which has three channel rows.
        waitForRows(menu.getBinding().channelList, 3);
        // The programme title of the first row arrives after the row is bound, so the test polls
        // for it.
        waitFor(() -> "午间剧场".equals(
                DataBindingUtil.<com.sylatro.databinding.ItemChannelListBinding>getBinding(
                        menu.getBinding().channelList.getChildAt(0)).programTitle.getText().toString()));

        // A long press asks through CommonDialog before it adds a favourite; after the confirm,
        // the second row's channel, id 102, is the only favourite.
        menu.getBinding().channelList.getChildAt(1).performLongClick();
        confirm();
        waitFor(() -> vm.getFavoriteChannels().size() == 1);
        assertEquals(102, vm.getFavoriteChannels().get(0).id);

        pass(6000);
        assertFalse(menu.r());

        // OK opens the menu again, and the new dialog is looked up by the same tag.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        ChannelMenuDialog again = shown("showChannelListDialog");
        again.getBinding().timeButton.performClick();
        // Waits for more than one row so that the entry at index 1 exists before it is clicked.
        waitFor(() -> again.getBinding().extraList.getChildCount() > 1);
        again.getBinding().extraList.getChildAt(1).performClick();
        assertEquals(Boolean.FALSE, vm.isLiveMode().getValue());
        waitFor(() -> report("ZB_STATE_PLAYING").get("ext1").startsWith("kdsvod://"));
    }

    /** Unfavouring in 收藏 drops the row; with none left the source goes back to all. */
    @Test
    public void unfavouriteInFavouritesDropsTheRow() throws Exception {
        // The favourite is set in the view model before the menu opens, so group 0 shows it as its
        // only row.
        vm.updateFavorite(vm.findChannelByIds(102, 1), true);
        ChannelMenuDialog menu = menuOnGroup(0);
        waitForRows(menu.getBinding().channelList, 1);
        menu.getBinding().channelList.getChildAt(0).performLongClick();
        confirm();
        // Both conditions are polled together, because removing the favourite and updating the
        // menu happen after the confirm.
        waitFor(() -> vm.getFavoriteChannels().isEmpty() && !menu.r());
        // With no favourites left, the channel source goes back to "all".
        assertEquals("all", vm.getChannelType().getValue());
    }

    /** A custom list is deleted from the menu after CommonDialog asks. */
    @Test
    public void customListIsDeletedAfterAsking() throws Exception {
        // Group 5 is the custom category, whose lists appear in the detail list.
        ChannelMenuDialog menu = menuOnGroup(5);
        assertEquals(View.VISIBLE, menu.getBinding().detailList.getVisibility());
        waitForRows(menu.getBinding().detailList, 1);
        menu.getBinding().detailList.getChildAt(0).performLongClick();
        confirm();
        waitFor(() -> vm.getChannelsByCode("u1").isEmpty());
    }

    /**
     * A list POSTed to the exit dialog's port, UTF-8 with no charset named, shows in the custom category;
     * lists pushed one after another stay apart, each with its own channel ids.
     */
    @Test
    public void pushedListShowsInTheCustomCategory() throws Exception {
        // One line of the pushed text has no comma and url.
        push("手机", "测试台一,http://127.0.0.1/1.m3u8\n不是频道\n测试台二,http://127.0.0.1/2.m3u8");
        // A custom count of 3 is reached before the menu is opened; the later pushes of 12 and 1
        // lines bring it to 3 + 12 + 1 = 16.
        waitFor(() -> Integer.valueOf(3).equals(vm.getCustomChannelCount()));
        ChannelMenuDialog menu = menuOnGroup(5);
        waitForRows(menu.getBinding().detailList, 2);
        // Opening the first list shows its channels in the order they were pushed.
        menu.getBinding().detailList.getChildAt(0).performClick();
        waitForRows(menu.getBinding().channelList, 2);
        for (int i = 0; i < 2; i++) {
            ItemChannelListBinding row = DataBindingUtil.getBinding(menu.getBinding().channelList.getChildAt(i));
            assertEquals(i == 0 ? "测试台一" : "测试台二", row.channelName.getText().toString());
        }
        // Each line has the form name,url and ends with a newline, which is the same form as the
        // lines pushed above.
        StringBuilder longList = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            longList.append("长表台").append(i).append(",http://127.0.0.1/").append(i).append(".m3u8\n");
        }
        push("长表", longList.toString());
        push("手机二", "测试台三,http://127.0.0.1/3.m3u8");
        waitFor(() -> Integer.valueOf(16).equals(vm.getCustomChannelCount()));
        assertEquals(4, vm.getCategoryRepoList().size());
        // Each channel of the custom category found again by its id and cid has the same name, so
        // ids pushed in different lists do not collide.
        for (ChannelEntity ch : vm.getChannelDataList(vm.getCustomCategoryIdLive().getValue())) {
            assertEquals(ch.name, vm.findChannelByIds(ch.id, ch.cid).name);
        }
    }

    private static void push(String name, String list) throws Exception {
        // The list name is URL-encoded into the query, and the body is sent to port 23555 on the
        // local host.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:23555/?name=" + URLEncoder.encode(name, "UTF-8")).openConnection();
        post.setDoOutput(true);
        // The content type names no charset, yet the body is UTF-8 bytes, and the Chinese names
        // must still come through intact.
        post.setRequestProperty("Content-Type", "text/plain");
        post.getOutputStream().write(list.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; the server must answer 200.
        assertEquals(200, post.getResponseCode());
    }

    /** MENU opens the settings; the decoder is saved, CCTV can't be hidden, another category can. */
    @Test
    public void menuOpensTheSettings() throws Exception {
        press(KeyEvent.KEYCODE_MENU);
        // The settings are shown in a PopupWindow, not a fragment, so they are found as the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        SettingsBinding settings = DataBindingUtil.getBinding(popup.getContentView());
        waitForRows(settings.rvSettingRightList, 8);

        // Row 1 lists four decoder options; clicking option 3 stores DECODE as 3.
        settings.rvSettingRightList.getChildAt(1).performClick();
        assertEquals(4, settings.lvSettingOptions.getAdapter().getCount());
        settings.lvSettingOptions.performItemClick(null, 3, 3);
        assertEquals(3, SPUtils.getInstance().getInt("DECODE"));

        // Row 5 lists the categories that can be hidden; clicking the first, CCTV, leaves it not
        // hidden.
        settings.rvSettingRightList.getChildAt(5).performClick();
        settings.lvSettingOptions.performItemClick(null, 0, 0);
        assertFalse(Boolean.TRUE.equals(vm.getCategories().getValue().get(0).isHide));
        // Clicking option 3 hides its category: the list drops to 7 channels, and none has cid 4
        // or sub_cid "4".
        settings.lvSettingOptions.performItemClick(null, 3, 3);
        waitFor(() -> vm.getChannelList().getValue().size() == 7);
        for (ChannelEntity ch : vm.getChannelList().getValue()) {
            assertTrue(ch.name, ch.cid != 4 && !"4".equals(ch.sub_cid));
        }

        // Row 7 asks through CommonDialog, and confirming brings the custom channel count to 0.
        settings.rvSettingRightList.getChildAt(7).performClick();
        confirm();
        waitFor(() -> Integer.valueOf(0).equals(vm.getCustomChannelCount()));
    }

    /** Left shows today's ended programmes; one plays as replay, pauses and seeks; BACK returns to live. */
    @Test
    public void leftOpensReplay() throws Exception {
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        ReplayDialog replay = shown("showReplayDialog");
        RecyclerView list = replay.getBinding().episodeList;
        // Waits for all four ended programmes in the adapter and at least two laid-out rows, so
        // that the row at index 1 exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        View row = list.getChildAt(1);
        row.performClick();
        assertEquals(Boolean.FALSE, vm.isLiveMode().getValue());
        // The replayed programme's title t must match the text of the clicked row.
        assertEquals(DataBindingUtil.<com.sylatro.databinding.ItemReplayLayoutBinding>getBinding(row).primaryText.getText().toString(),
                vm.getReplayEpg().getValue().t);
        waitFor(() -> report("ZB_STATE_PLAYING").get("ext1").startsWith("kdsvod://") && activity.isPlaying());

        // the seek bar: OK pauses, a drag to the middle seeks to the middle
        com.warkiz.tickseekbar.TickSeekBar bar = replay.getBinding().progressSeekBar;
        // The key goes to the dialog's key handler with the seek bar as source; a single key down
        // on OK pauses playback.
        replay.onKey(bar, KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(activity.isPlaying());
        bar.setProgress(50);
        replay.d(bar);
        pass(100);
        // The allowed difference is 1000 ms: with a 60000 ms duration, any position from 29000 to
        // 31000 passes.
        assertEquals(activity.getDuration() / 2, activity.getCurrentPosition(), 1000);

        // BACK in replay returns to live mode, and the live cctv1 stream plays again.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(Boolean.TRUE, vm.isLiveMode().getValue());
        waitFor(() -> report("ZB_STATE_PLAYING").get("ext1").contains("/kotlin/stream/cctv1.m3u8"));
    }

    /** BACK first hides the info bar, then asks with the device id and its QR code; exit finishes. */
    @Test
    public void backAsksThenExits() throws Exception {
        View bar = activity.findViewById(com.sylatro.R.id.layout_bottom_info);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The first BACK only hides the info bar and opens no fragment.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // The second BACK shows ExitDialog; its message starts with the device-number label, its
        // logo image holds the QR code, and its first button finishes the activity.
        press(KeyEvent.KEYCODE_BACK);
        Fragment exit = shown("ExitDialog");
        ExitLayoutBinding b = DataBindingUtil.getBinding(exit.requireView());
        assertTrue(b.messageText.getText().toString().startsWith("设备号："));
        assertNotNull(b.logoImage.getDrawable());
        b.firstButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
