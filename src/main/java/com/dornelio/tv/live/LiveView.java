/*
 * Builds the live screen's layers in code. Later children draw on top: the full-size player layer,
 * the channel info bar at the bottom, the typed number at the top end, the clock at the top start,
 * the centred loading indicator, the full-size offline notice and the key hint at the top centre.
 * showChannelInfo shows the bar and restarts a five-second hide timer. showNumber and hideNumber
 * drive the typed number, and Controls hides the bar and the hint together.
 */
package com.dornelio.tv.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.ProgramInfo;

import com.sylatro.R;
import com.tv.core.ui.ILiveView;
import com.tv.core.ui.custom.DigitalClockView;

/**
 * The live screen: the player layer, the channel info bar, the typed number, the clock, the loading
 * and offline notices and the key hint.
 */
public class LiveView extends ILiveView {
    /**
     * Controls is an inner class so that hideControls can reach this view's infoView and hintView.
     */
    public final Controls controls = new Controls();
    /** The player layer. */
    public final FrameLayout infoLayout;
    /** Channel info bar: number and name of the playing channel. */
    public final LinearLayout infoView;
    public final TextView channelNumberText;
    public final TextView channelNameText;
    public final TextView numberView;
    public final PlayLoadingView loadingView;
    public final NetworkOfflineView offlineView;
    public final TextView hintView;
    public final DigitalClockView timeView;
    /**
     * A single shared runnable, so that showChannelInfo can cancel the pending hide by identity
     * before posting a new one.
     */
    private final Runnable hideInfo = new Runnable() {
        @Override
        public void run() {
            infoView.setVisibility(GONE);
        }
    };

    /**
     * Both shorter constructors chain to the three-argument one, which builds every layer.
     */
    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.live_background));
        infoLayout = new FrameLayout(context);
        // The player layer is added first, so every later layer draws above it.
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        infoView = new LinearLayout(context);
        infoView.setBackgroundColor(getResources().getColor(R.color.live_panel));
        channelNumberText = text(context, 40);
        channelNameText = text(context, 32);
        infoView.addView(channelNumberText);
        infoView.addView(channelNameText);
        // The bar stays hidden until showChannelInfo is called.
        infoView.setVisibility(GONE);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        numberView = text(context, 64);
        numberView.setVisibility(GONE);
        // END rather than RIGHT, so the number moves to the left edge in right-to-left layouts.
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        timeView = new DigitalClockView(context);
        timeView.setTextColor(getResources().getColor(R.color.live_text));
        // the settings' "Show time" (key_show_time; the settings show or hide it at once)
        timeView.setVisibility(app.login.AppSettings.instance.isShowTime() ? VISIBLE : GONE);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        loadingView = new PlayLoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        offlineView = new NetworkOfflineView(context);
        // The offline notice is added after the loading view, so when it becomes visible it covers
        // both the player and the spinner. It is created hidden.
        addView(offlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hintView = text(context, 24);
        hintView.setText(R.string.live_key_hint);
        // The hint starts visible; in this class, only Controls.hideControls hides it.
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /**
     * The one-argument setTextSize takes sp units, while the padding is in raw pixels.
     */
    private TextView text(Context context, int sizeSp) {
        TextView t = new TextView(context);
        t.setTextSize(sizeSp);
        t.setTextColor(getResources().getColor(R.color.live_text));
        t.setPadding(24, 12, 24, 12);
        return t;
    }

    /** Shows the channel's number and name for five seconds. */
    public void showChannelInfo(ProgramInfo channel) {
        // A null channel leaves the bar and its timer untouched.
        if (channel == null) {
            return;
        }
        // The bar shows the channel's serviceId as its number.
        channelNumberText.setText(String.valueOf(channel.serviceId));
        channelNameText.setText(channel.title);
        infoView.setVisibility(VISIBLE);
        // Removing the earlier pending hide restarts the countdown. For example, calls at 0 s and
        // 3 s hide the bar at 8 s, not at 5 s.
        removeCallbacks(hideInfo);
        postDelayed(hideInfo, 5000);
    }

    /**
     * The number stays visible until hideNumber is called; no timer hides it.
     */
    public void showNumber(int number) {
        numberView.setText(String.valueOf(number));
        numberView.setVisibility(VISIBLE);
    }

    public void hideNumber() {
        numberView.setVisibility(GONE);
    }

    /** The overlays shown over the player. */
    public class Controls {

        public void hideControls() {
            infoView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
    }
}
