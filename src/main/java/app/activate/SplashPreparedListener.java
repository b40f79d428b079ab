/*
 * Records on the shared SplashState that the splash video player has finished preparing, by
 * setting its prepared flag when onPrepared fires.
 */
package app.activate;

import com.dornelio.tv.splash.SplashView$2$1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SplashPreparedListener implements VideoPlayerView.OnPreparedListener {
    public final SplashState state;

    public SplashPreparedListener(SplashState state) {
        this.state = state;
    }
    
    @Override
    public void onPrepared(IMediaPlayer mp) {
        state.prepared = true;
        if (state.callback != null) {
            ((SplashView$2$1) state.callback).getClass();
        }
    }
}
