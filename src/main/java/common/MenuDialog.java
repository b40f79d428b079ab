/*
 * Builds the three-column channel menu of category grid, channel grid and programme list, linked
 * through focus. Focusing a category puts its channels in the channel grid and stores it in
 * category. Focusing a channel loads that day's programmes through EpgLoader. Edge events move
 * focus between the columns. On creation the menu selects the controller's current category and
 * channel, and it fetches the corner ad on the shared executor, adding its view on the UI thread.
 */
package common;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.login.AdDispatcher;
import app.login.AdLoader;
import app.login.AppSettings;
import app.login.AuthSession;
import app.login.BitmapUtil;
import app.login.BridgeAdapter;
import app.login.CategoryManager;
import app.login.ChannelController;
import app.login.EpgLoader;
import app.login.GridItemAdapter;
import app.login.ItemPresenter;
import app.login.MenuCornerCallBack;
import app.login.ProgramEntry;
import app.login.ProgramInfo;
import app.login.ProgramMenuAdapter;

import com.dornelio.tv.menu.ad.MenuCornerView;
import com.sylatro.R;
import com.tv.core.entity.ContentEntity;
import com.tv.core.entity.ad.MenuCornerInfo;
import com.tv.core.main.LiveActivity;

import java.util.List;

/**
 * Channel menu: categories, the channels of the focused category and today's programmes of the
 * focused channel, with the menu-corner ad. OK on a channel plays it; OK on a past programme of a
 * look-back channel plays it from its start; OK on a bookable programme books a reminder.
 */
public class MenuDialog extends BaseDialog {
    public VerticalGridView categoryGrid;
    public VerticalGridView channelGrid;
    public ListView programList;
    public BridgeAdapter categoryAdapter;
    public BridgeAdapter channelAdapter;
    public ProgramMenuAdapter programAdapter;
    public FrameLayout cornerFrame;
    /**
     * This is the category whose channels the channel grid shows. showChannels sets it, and
     * channel clicks and replays play within it.
     */
    public ProgramEntry category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_menu, container, false);
        categoryGrid = root.findViewById(R.id.vgv_menu_categories);
        channelGrid = root.findViewById(R.id.vgv_menu_channels);
        programList = root.findViewById(R.id.lv_menu_programs);
        cornerFrame = root.findViewById(R.id.fl_menu_corner);
        programAdapter = new ProgramMenuAdapter(getContext());
        programList.setAdapter(programAdapter);
        // A row click passes that row's adapter entry to onProgramClick.
        programList.setOnItemClickListener((parent, view, position, id) -> onProgramClick(programAdapter.getItem(position)));

        GridItemAdapter categoryListener = new GridItemAdapter();
        categoryListener.focusListener = (view, hasFocus) -> {
            if (hasFocus) {
                // The row is taken from the grid itself instead of the focused view.
                showChannels(focusedPosition(categoryGrid));
            }
        };
        categoryListener.edgeListener = (parent, holder, edge) -> {
            // Edge 2 moves focus from the categories on to the channel grid.
            if (edge == 2) {
                channelGrid.requestFocus();
            }
        };
        categoryListener.clickListener = (parent, position, holder, item) -> onCategoryClick((ProgramEntry) item);
        categoryAdapter = new BridgeAdapter(new TextPresenter(), categoryListener);
        categoryGrid.setAdapter(categoryAdapter);

        GridItemAdapter channelListener = new GridItemAdapter();
        channelListener.focusListener = (view, hasFocus) -> {
            if (hasFocus) {
                showPrograms(channelAt(focusedPosition(channelGrid)));
            }
        };
        channelListener.clickListener = (parent, position, holder, item) -> {
            // Plays the clicked channel within the shown category with a start time of 0, then
            // closes the menu.
            ChannelController.INSTANCE.playChannelAt(category, (ProgramInfo) item, 0);
            dismissDialog();
        };
        channelListener.edgeListener = (parent, holder, edge) -> {
            // From the channel grid, edge 0 goes back to the categories and edge 2 goes on to the
            // programmes.
            if (edge == 0) {
                categoryGrid.requestFocus();
            } else if (edge == 2 && programAdapter.getCount() > 0) {
                programList.requestFocus();
            }
        };
        channelAdapter = new BridgeAdapter(new TextPresenter(), channelListener);
        channelGrid.setAdapter(channelAdapter);

        List<ProgramEntry> categories = CategoryManager.instance.visibleCategories;
        categoryAdapter.setItems(categories);
        // Finds the current category's row in the visible list. For example, current index 3 whose
        // entry sits at visible row 1 gives 1. It falls back to 0 when no category is current,
        // when the controller has no categories, or when indexOf returns -1.
        int categoryIndex = ChannelController.currentCategoryIndex < 0 || ChannelController.categories == null ? 0
                : Math.max(categories.indexOf(ChannelController.categories.get(ChannelController.currentCategoryIndex)), 0);
        categoryGrid.setSelectedPosition(categoryIndex);
        showChannels(categoryIndex);
        // The controller's channel index is used as the row in the selected category, and a
        // negative index becomes 0.
        channelGrid.setSelectedPosition(Math.max(ChannelController.currentChannelIndex, 0));
        // The playing channel's programmes load at once, before any focus event arrives.
        showPrograms(ChannelController.currentChannel);
        loadCornerAd();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // after the window has given its first focus
        channelGrid.post(channelGrid::requestFocus);
    }

    /** The adapter position of the grid's focused item, else its selected one. */
    public static int focusedPosition(VerticalGridView grid) {
        // With no focused child, for example while focus is in another column, the selected
        // position is used.
        View focused = grid.getFocusedChild();
        return focused != null ? grid.getChildAdapterPosition(focused) : grid.getSelectedPosition();
    }

    public ProgramInfo channelAt(int position) {
        // Returns null for a missing category, missing items or a position out of range, such as
        // the -1 returned for a child that has no adapter position.
        return category == null || category.items == null || position < 0 || position >= category.items.size()
                ? null : category.items.get(position);
    }

    /** The user-info entry opens the activation screen, or sign-in first; the shared entry the share-code board. */
    public void onCategoryClick(ProgramEntry entry) {
        // Only the rows at positions 6 and 4 act on click. Other categories ignore the click,
        // because focus already shows their channels.
        if (entry.position == 6) {
            ((LiveActivity) requireActivity()).showActivateDialog(AuthSession.instance.isAuthenticated());
            dismissDialog();
        } else if (entry.position == 4) {
            new SharedDialog().show(((LiveActivity) requireActivity()).getDialogManager(), "SharedDialog");
            dismissDialog();
        }
    }

    public void showChannels(int categoryIndex) {
        List<ProgramEntry> categories = CategoryManager.instance.visibleCategories;
        // Out-of-range rows and the category already shown are ignored, so focusing the same row
        // again keeps its channel selection.
        if (categories == null || categoryIndex < 0 || categoryIndex >= categories.size()
                || categories.get(categoryIndex) == category) {
            return;
        }
        category = categories.get(categoryIndex);
        channelAdapter.setItems(category.items);
        // A newly shown category starts at its first channel.
        channelGrid.setSelectedPosition(0);
    }

    /** Loads the channel's programmes of today into the programme list. */
    public void showPrograms(final ProgramInfo channel) {
        programAdapter.programInfo = channel;
        // Live mode is on only for the channel that is playing now.
        programAdapter.liveMode = channel != null && channel == ChannelController.currentChannel;
        // Old rows are cleared at once, so another channel's programmes never stay visible while
        // loading.
        programAdapter.entries = null;
        programAdapter.notifyDataSetChanged();
        if (channel == null) {
            return;
        }
        // The day key is the current app time as eight digits: year, month, day.
        String day = BitmapUtil.formatTime(AppSettings.instance.getCurrentTime(), "yyyyMMdd");
        EpgLoader.INSTANCE.load(channel, day, programs -> {
            // Results that arrive after the menu closed, or after focus moved to another channel,
            // are dropped, because programInfo then no longer matches.
            if (isAdded() && programAdapter.programInfo == channel) {
                programAdapter.entries = programs;
                programAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Past programmes replay on look-back channels, and future programmes on channels whose
     * enabled flag is false toggle a reminder. A programme on air now, or a future one on an
     * enabled channel, does nothing.
     */
    public void onProgramClick(ContentEntity entity) {
        ProgramInfo channel = programAdapter.programInfo;
        if (entity == null || channel == null) {
            return;
        }
        long now = AppSettings.instance.getCurrentTime();
        if (entity.getEndTime() < now) {
            if (channel.lookBackEnabled && category != null) {
                // Plays the channel from the programme's start time within the shown category.
                ChannelController.INSTANCE.playChannelAt(category, channel, entity.getStartTime());
                dismissDialog();
            }
        } else if (entity.getStartTime() > now && !channel.enabled) {
            // book (or unbook) a reminder at the programme's start
            AdDispatcher dispatcher = AdDispatcher.INSTANCE;
            // The key joins channel id and start time, so channel 12 at 1000 gives 12_1000. Its
            // hash code is the handler message's what, which allows one pending reminder per
            // programme.
            String key = String.format("%s_%s", channel.channelId, entity.getStartTime());
            // A key that is already pending means the reminder is being unbooked, so its delayed
            // message is removed.
            if (dispatcher.pendingKeys.remove(key)) {
                dispatcher.handler.removeMessages(key.hashCode());
            } else {
                AdDispatcher.AdInfo info = new AdDispatcher.AdInfo();
                info.adId = channel.channelId;
                info.adType = entity.getTitle();
                info.timestamp = entity.getStartTime();
                dispatcher.pendingKeys.add(key);
                AppSettings.instance.executor.execute(() -> {
                    org.json.JSONObject ad = AdLoader.load("appointment");
                    // The reminder picture URL comes from the appointment ad, or is null when the
                    // server offers none.
                    info.adUrl = ad == null ? null : ad.optString("picUrl", null);
                    Message msg = dispatcher.handler.obtainMessage(key.hashCode(), info);
                    // The delay is the time left until the start, floored at 0. A start 60000
                    // ahead of now waits 60000 ms, and a start already reached fires at once.
                    dispatcher.handler.sendMessageDelayed(msg, Math.max(0, entity.getStartTime() - AppSettings.instance.getCurrentTime()));
                });
            }
            // Redraws the rows so they can reflect the changed booking.
            programAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the menu-corner ad the ad server offers, if any. */
    public void loadCornerAd() {
        // The context is captured now, while the dialog is still attached, because the ad loads
        // later on the executor.
        final Context context = getContext();
        AppSettings.instance.executor.execute(() -> {
            final MenuCornerInfo info = AdLoader.loadMenuCorner();
            if (info == null) {
                return;
            }
            cornerFrame.post(() -> {
                // The menu may have closed while the ad was loading, and then the ad view is not
                // added.
                if (!isAdded()) {
                    return;
                }
                final MenuCornerView view = new MenuCornerView(context);
                view.info = info;
                view.setCallBack(new MenuCornerCallBack() {
                    @Override
                    public void verifyCallBack() {
                    }

                    @Override
                    public void onRelease() {
                        // Releasing the ad empties the corner frame.
                        cornerFrame.removeAllViews();
                    }
                });
                view.setOnClickListener(v -> MenuCornerView.handleClick(view));
                cornerFrame.addView(view);
                view.loadMaterial(info);
            });
        });
    }

    /** Item view of the category and channel grids: one line of text. */
    public static class TextPresenter extends ItemPresenter {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent) {
            // Each row is a full-width line of white text at size 18 on the menu item background.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(24, 14, 24, 14);
            view.setTextSize(18);
            view.setTextColor(0xFFFFFFFF);
            view.setBackgroundResource(R.drawable.bg_menu_item);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, Object item) {
            // Categories and channels show their title, and any other item shows its string form.
            String text = item instanceof ProgramEntry ? ((ProgramEntry) item).title
                    : item instanceof ProgramInfo ? ((ProgramInfo) item).title : String.valueOf(item);
            ((TextView) holder.view).setText(text);
        }
    }
}
