package app.login;

import android.content.Context;

import com.iflytek.xiri.AppService;

/**
 * Tells the voice assistant on the device which channel plays once the channel list is loaded.
 */
public class VoiceAssistInitTask implements Runnable {
    public final ChannelController controller;
    public final Context context;

    public VoiceAssistInitTask(ChannelController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        ProgramInfo channel = ChannelController.currentChannel;
        if (channel != null) {
            AppService.Ԩ(context, channel.title, Boolean.valueOf(true));
        }
    }
}
