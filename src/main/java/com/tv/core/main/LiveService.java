package com.tv.core.main;

import android.content.Context;
import android.content.Intent;

import app.login.ActionConstants;

/**
 * Opens a channel on the live screen from outside it (the live screen is started, or brought to the
 * front, with the change-channel intent).
 */
public class LiveService {

    public static void openChannelByNumber(Context context, String number) {
        context.startActivity(new Intent(context, LiveActivity.class)
                .setAction(ActionConstants.changeChannelByNumAction)
                .putExtra("channel_num", Integer.parseInt(number))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openChannelByName(Context context, String name) {
        context.startActivity(new Intent(context, LiveActivity.class)
                .setAction(ActionConstants.changeChannelByNameAction)
                .putExtra("channel_name", name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
