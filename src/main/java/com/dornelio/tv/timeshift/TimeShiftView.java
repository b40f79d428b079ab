/*
 * A time-shift overlay for live TV made of three presenters (a date row, a programme row and a
 * seek bar) that report back here through ShiftEventListener. Direction keys and focus events move
 * focus between the rows. Choosing a date loads its programme guide through EpgLoader, and a load
 * slower than 800 ms swaps the rows for a spinner until showContent. Playback is driven through
 * the ChannelController singleton; the paused flag and the seek bar's play button are updated
 * together. Retry, pause state and closing go through the controller of the callback, which must
 * be a ShiftControllerListener.
 */
package com.dornelio.tv.timeshift;

import app.login.AppSettings;
import app.login.BitmapUtil;
import app.login.ChannelController;
import app.login.DensityUtil;
import app.login.EpgLoader;
import app.login.ProgramItem;
import app.login.ProgramPresenter;
import app.login.SeekPresenter;
import app.login.ShiftDateView;
import app.login.ShiftController;
import app.login.ShiftControllerListener;
import app.login.ShiftEvent;
import app.login.ShiftEventListener;
import app.login.ToastUtil;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sylatro.R;
import com.tv.core.entity.ContentEntity;
import com.tv.core.ui.timeshift.ITimeShiftView;

/**
 * 节目回看视图.
 */
public class TimeShiftView extends ITimeShiftView implements ShiftEventListener {

    // 是否暂停
    public boolean paused = false;

    // 日期区视图
    public final ShiftDateView datePresenter;
    // 节目区视图
    public final ProgramPresenter programPresenter;
    // 进度区视图
    public final SeekPresenter seekPresenter;
    // 节目单加载视图
    public final SpinKitView loadingView;
    /**
     * Label shown beside the spinner; it is hidden and shown together with loadingView.
     */
    public final TextView loadingText;
    // 节目单加载延时器
    public final Handler handler;

    // 隐藏节目区和进度区,显示节目单加载视图
    public final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            // Hides the programme and seek rows and shows the spinner; selectProgram posts it with
            // a delay and showContent cancels it.
            TimeShiftView.this.programPresenter.view.setVisibility(View.GONE);
            TimeShiftView.this.seekPresenter.view.setVisibility(View.GONE);
            TimeShiftView.this.loadingView.setVisibility(View.VISIBLE);
            TimeShiftView.this.loadingText.setVisibility(View.VISIBLE);
        }
    };

    /**
     * @param context 上下文信息
     */
    public TimeShiftView(final Context context) {
        this(context, null);
    }

    /**
     * @param context    上下文信息
     * @param attributes 属性集
     */
    public TimeShiftView(final Context context, final AttributeSet attributes) {
        this(context, attributes, 0);
    }

    /**
     * @param context   上下文信息
     * @param attribute 属性集
     * @param style     风格
     */
    public TimeShiftView(final Context context, final AttributeSet attribute, final int style) {
        super(context, attribute, style);

        final View view = LayoutInflater.from(context).inflate(R.layout.view_timeshift, this, true);

        // Each presenter gets this view as its listener and its own part of the inflated layout.
        datePresenter = new ShiftDateView(context, this, view.findViewById(R.id.hgv_shift_program_dates));
        programPresenter = new ProgramPresenter(context, this, view.findViewById(R.id.hgv_shift_programs));
        seekPresenter = new SeekPresenter(context, this, view.findViewById(R.id.fl_shift_seek));

        loadingView = view.findViewById(R.id.skv_shift_epg_loading);
        loadingText = view.findViewById(R.id.tv_shift_epg_loading);

        final DensityUtil density = DensityUtil.getInstance();
        final Resources dimens = context.getResources();
        final ViewGroup.LayoutParams loadingParams = loadingView.getLayoutParams();
        // Width is scaled with scaleInt and height with scaleHeight, from the same 120 dimension.
        loadingParams.width = density.scaleInt((int) dimens.getDimension(R.dimen.p_120));
        loadingParams.height = density.scaleHeight((int) dimens.getDimension(R.dimen.p_120));
        loadingView.setLayoutParams(loadingParams);

        // The no-argument Handler binds to the constructing thread's looper, so the delayed
        // spinner task runs on that thread.
        handler = new Handler();
        // 关闭浮层
        setOnClickListener(v -> onCloseClick());
    }

    /**
     * A null entity means the guide load failed; otherwise the dates and seek range are set from
     * the loaded range.
     */
    public void onEpgLoaded(final long start, final long stop, final boolean loadFirst, final ContentEntity entity) {
        if (entity == null) {
            // Both ends are reduced to day starts before comparing. A span above three days gets
            // the time-exceeded toast; anything else gets the load-failure toast. The overlay
            // closes in both cases.
            final long dayStart = BitmapUtil.toDayStart(start);
            // Example: start on day 1 at 23:00 and stop on day 5 at 01:00 reduce to 4 days apart,
            // 345600000 ms, which exceeds 259200000.
            final long dayEnd = BitmapUtil.toDayStart(stop);
            ToastUtil.show(getContext(), dayEnd - dayStart > 259200000L
                    ? R.string.live_time_shift_time_exceed : R.string.live_time_shift_epg_failed);
            onCloseClick();
        } else {
            // 设置日期
            datePresenter.setupDates(loadFirst, start, stop);
            // 设置进度范围
            seekPresenter.updateRange(loadFirst, entity.getStartTime(), entity.getEndTime(), stop);
            // Posted so the refresh runs on a later message-loop pass, after the date and range
            // updates above.
            post(seekPresenter::scheduleRefresh);
        }
    }

    public void onEntitySelected(final ContentEntity entity) {
        final long entityStart = entity.getStartTime();
        final long entityEnd = entity.getEndTime();
        // The seek range is set to the entity's span with the position at its start, and playback
        // then jumps to that start.
        seekPresenter.setInitialRange(entityStart, entityEnd, entityStart);
        seekToTime(entityStart);
    }

    public void onFocusTarget(final ShiftEvent event) {
        // 选中日期,取消节目焦点
        if (event instanceof ShiftDateView) {
            programPresenter.setProgramsEnabled(false);
            if (seekPresenter == null) {
                throw new NullPointerException();
            }
        }

        // 选中节目,取消日期焦点
        else if (event instanceof ProgramPresenter) {
            datePresenter.updateFocus(true);
            if (seekPresenter == null) {
                throw new NullPointerException();
            }
        }

        // 选中进度
        else if (event instanceof SeekPresenter) {
            // Seek-bar focus refreshes the date row and re-enables the programme row.
            datePresenter.updateFocus(true);
            programPresenter.setProgramsEnabled(true);
        }
    }

    public void onDirectionKey(final int direction) {
        // Direction 1 focuses the date row, 3 refreshes the seek bar, and 0 and 2 step to the
        // previous or next date.
        if (direction == 1) {
            final ShiftDateView presenter = datePresenter;
            // Focus is requested only when dates exist and the grid has laid out children; the
            // listener is then told the date row has focus.
            if (!presenter.dateItems.isEmpty() && presenter.dateGrid.getChildCount() > 0) {
                presenter.dateGrid.requestFocus();
                presenter.dateGrid.requestFocusFromTouch();
                ((TimeShiftView) presenter.listener).onFocusTarget(presenter);
            }
        } else if (direction == 3) {
            seekPresenter.scheduleRefresh();
        } else if (direction == 0) {
            // 选中前一个日期
            final ShiftDateView presenter = datePresenter;
            // This reads the grid's focus position. At position 0 there is no earlier item, so
            // nothing happens.
            int position = presenter.dateGrid.getSelectedPosition();
            if (position != 0) {
                position--;
                // The step is applied only when the adapter entry is a ProgramItem; the direction
                // value 1 passed on marks a backward step.
                final Object item = presenter.dateAdapter.get(position);
                if (item instanceof ProgramItem) {
                    presenter.dateGrid.setSelectedPosition(position);
                    ((TimeShiftView) presenter.listener).selectProgram((ProgramItem) item, 1);
                }
            }
        } else if (direction == 2) {
            // 选中后一个日期
            final ShiftDateView presenter = datePresenter;
            final HorizontalGridView gridView = presenter.dateGrid;
            final int position = gridView.getSelectedPosition();
            // Nothing happens when the focus position is the last day.
            if (position != presenter.dateItems.size() - 1) {
                final int next = position + 1;
                final Object item = presenter.dateAdapter.get(next);
                if (item instanceof ProgramItem) {
                    presenter.dateGrid.setSelectedPosition(next);
                    ((TimeShiftView) presenter.listener).selectProgram((ProgramItem) item, 2);
                }
            }
        }
    }

    public void onProgramEvent(final int event) {
        // Only event 3 is handled; other values are ignored.
        if (event == 3) {
            programPresenter.focusCurrent();
        }
    }

    /**
     * Only playback event 1 refocuses the current programme; other values are ignored.
     */
    public void onPlaybackEvent(final int event) {
        if (event == 1) {
            programPresenter.focusCurrent();
        }
    }

    /**
     * 选中条目,未加载过时延时显示加载视图并加载节目单.
     */
    public void selectProgram(final ProgramItem program, final int direction) {
        final ProgramPresenter presenter = programPresenter;
        final String id = program.id;
        // Reselecting the current id does nothing, so a repeated key press starts no second load;
        // the id must be non-null.
        if (!id.equals(presenter.currentId)) {
            presenter.currentId = id;
            final TimeShiftView view = (TimeShiftView) presenter.listener;
            // The spinner appears only if the load has not finished within 800 ms; the result
            // callback carries the id and direction it was started with.
            view.handler.postDelayed(view.hideLoadingTask, 800L);
            EpgLoader.INSTANCE.load(presenter.channel, id,
                    programs -> presenter.onProgramsLoaded(id, direction, programs));
        }
    }

    public void showContent() {
        // Cancelling first stops a pending spinner task from hiding the rows right after they are
        // shown.
        handler.removeCallbacks(hideLoadingTask);
        programPresenter.view.setVisibility(View.VISIBLE);
        seekPresenter.view.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
    }

    public void onRetry() {
        // The callback is cast, so it must be a ShiftControllerListener or this throws
        // ClassCastException.
        ShiftController.onRetry(((ShiftControllerListener) callback).controller);
    }

    public void togglePause() {
        // The flag is flipped first; the branch below acts on the new state.
        paused = !paused;
        if (paused) {
            // 暂停播放
            ShiftController.onPaused(((ShiftControllerListener) callback).controller);
            ChannelController.INSTANCE.pausePlayback();
        } else {
            // 从暂停位置继续播放
            ShiftController.onResumed(((ShiftControllerListener) callback).controller);
            final ChannelController controller = ChannelController.INSTANCE;
            // Resume point is the current time minus the controller's elapsed time, e.g. 10:00:00
            // minus 30 minutes resumes at 09:30:00.
            final long time = AppSettings.instance.getCurrentTime() - controller.getElapsedTime();
            controller.switchChannel(ChannelController.currentChannel, time);
        }

        // The button shows the action the next press will take: play while paused, pause while
        // playing.
        seekPresenter.playButton.setBackgroundResource(
                paused ? R.drawable.ic_to_play : R.drawable.ic_to_pause);
    }

    /**
     * 跳转到指定时间播放,时间为0时恢复播放.
     */
    public final void seekToTime(final long time) {
        // A seek always clears the pause, so the button below always gets the pause icon.
        paused = false;
        if ((ShiftControllerListener) callback == null) {
            throw new NullPointerException();
        }
        final ChannelController controller = ChannelController.INSTANCE;
        // Zero is treated as a request to restart the current channel rather than as a timestamp.
        if (time == 0L) {
            controller.replayCurrentChannel();
        } else {
            controller.switchChannel(ChannelController.currentChannel, time);
        }

        seekPresenter.playButton.setBackgroundResource(
                paused ? R.drawable.ic_to_play : R.drawable.ic_to_pause);
    }

    /**
     * 进度条确认键: 暂停或继续.
     */
    public void onSeekConfirm() {
        // The confirm key on the seek bar has the same effect as toggling pause.
        togglePause();
    }

    /**
     * 拖动进度时,浮层保持显示.
     */
    public void onSeekProgressChanged() {
        // Delegates to onRetry, which forwards to ShiftController.onRetry.
        onRetry();
    }

    /**
     * 关闭浮层.
     */
    public final void onCloseClick() {
        ((ShiftControllerListener) callback).controller.close();
    }

}
