package app.login;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.sylatro.api.ApiUrls;

/**
 * Plays a channel's stream in a video view at the bottom of the live layout and reports its
 * buffering and end to the channel loader's listeners.
 */
public class Player {
    public final PlayerConfig config = PlayerConfig.INSTANCE;
    public VideoView videoView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile String url;

    /** The aspect-ratio helper's callback (AspectRatioHelper stands in this class); ConnectInterceptorFactory takes it. */
    public interface Callback {
    }

    public Player(Context context, final ViewGroup layout, final common.ChannelLoader loader) {
        config.displayMode = toAspectRatio(AppSettings.instance.prefs.preferences.getInt("key_aspect_ratio", 1));
        // The view is made on the main thread (the loader runs on a worker); calls that follow are
        // posted after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoView = new VideoView(layout.getContext());
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (loader.loadListener != null) {
                            loader.loadListener.onLoaded();
                        }
                    }
                });
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (loader.loadListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            loader.loadListener.onLoading();
                        } else if (loader.loadListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            loader.loadListener.onLoaded();
                        }
                        return false;
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (loader.channelListener != null) {
                            loader.channelListener.onChannelEnded();
                        }
                    }
                });
                layout.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                setAspectRatio(config.displayMode);
            }
        });
    }

    /**
     * Plays the channel's stream; a start time other than 0 asks the server for the stream from that
     * time (time shift).
     */
    public void play(String channelId, long startTimeMs) {
        ProgramInfo channel = ChannelController.playingChannel;
        if (channel == null || !channelId.equals(channel.channelId) || channel.streamUrl == null) {
            return;
        }
        String stream = channel.streamUrl;
        if (!stream.contains("://")) {
            stream = ApiUrls.getBaseUrl() + (stream.startsWith("/") ? "" : "/") + stream;
        }
        if (startTimeMs != 0) {
            stream += (stream.contains("?") ? "&" : "?") + "starttime=" + startTimeMs / 1000;
        }
        final String target = stream;
        url = target;
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoURI(Uri.parse(target));
                videoView.start();
            }
        });
    }

    public void pause() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoView.pause();
            }
        });
    }

    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoView.stopPlayback();
            }
        });
    }

    /** A stream that ended, whatever player played it, goes to the live channel loader's listener. */
    public static void onPlaybackCompleted() {
        common.ChannelLoader loader = ChannelController.INSTANCE.loader;
        if (loader != null && loader.channelListener != null) {
            loader.channelListener.onChannelEnded();
        }
    }

    /** The decoder the settings chose (0 system, 1 hardware, 2 software); the system player has one. */
    public int decoderIndex;

    public void setDecoderIndex(int index) {
        decoderIndex = index;
    }

    /**
     * Settings aspect-ratio index to display mode, the reverse of LiveActivity.showSettingsDialog's
     * mapping: 0 stretch (3), 1 original (0), 2 4:3 (5), 3 16:9 (4), 4 fill (1).
     */
    public int toAspectRatio(int index) {
        int[] modes = {3, 0, 5, 4, 1};
        return index >= 0 && index < modes.length ? modes[index] : 0;
    }

    /** Lays the video view out for the display mode: 4:3 and 16:9 get that width, centred. */
    public void setAspectRatio(final int mode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoView == null) {
                    return;
                }
                ViewGroup parent = (ViewGroup) videoView.getParent();
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                if ((mode == 4 || mode == 5) && parent != null && parent.getHeight() > 0) {
                    width = parent.getHeight() * (mode == 4 ? 16 : 4) / (mode == 4 ? 9 : 3);
                }
                android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
                        width, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
                videoView.setLayoutParams(lp);
            }
        });
    }
}
