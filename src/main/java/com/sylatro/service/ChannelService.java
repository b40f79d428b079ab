package com.sylatro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sylatro.utils.Logger;
import com.sylatro.utils.WeakCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Lets a phone on the same network push a custom channel list: a small web page on port 23456
 * (the address the player's exit dialog shows) takes the list as text, one "name,url" a line. The
 * list goes to WeakCache "self_channel" and the text to the broadcast's extra "self_channel_str";
 * the player's ChannelReceiver stores both.
 */
public class ChannelService extends Service {
    public static final String ACTION = "com.sylatro.service.ChannelService";
    public static final int PORT = 23456;
    private static final String PAGE = "<html><head><meta charset=\"utf-8\"><title>自定义频道</title></head><body>"
            + "<form method=\"post\" action=\"/\"><p>每行一个频道：名称,地址</p>"
            + "<textarea name=\"self_channel_str\" rows=\"20\" cols=\"60\"></textarea><br>"
            + "<input type=\"submit\" value=\"推送到电视\"></form></body></html>";
    private ChannelServer server;
    /** The last pushed list: WeakCache holds it only weakly, so the service keeps it until the player reads it. */
    private List<String> published;

    public static void start(Context context) {
        context.startService(new Intent(context, ChannelService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ChannelService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        server = new ChannelServer();
        try {
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    @Override
    public void onDestroy() {
        server.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands a pushed list to the player; the number of channel lines in it. */
    int publish(String text) {
        final List<String> channels = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            if (line.trim().split(",").length == 2) channels.add(line.trim());
        }
        if (channels.isEmpty()) return 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            published = channels;
            WeakCache.getInstance().put("self_channel", channels);
            sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("self_channel_str", text));
        });
        return channels.size();
    }

    private class ChannelServer extends NanoHTTPD {
        ChannelServer() {
            super(PORT);
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (Method.POST.equals(session.getMethod())) {
                Map<String, String> body = new HashMap<>();
                try {
                    session.parseBody(body);
                } catch (IOException | ResponseException e) {
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e));
                }
                String text = session.getParms().get("self_channel_str");
                if (text == null) text = body.get("postData");
                int count = text == null ? 0 : publish(text);
                return newFixedLengthResponse(count > 0 ? Response.Status.OK : Response.Status.BAD_REQUEST,
                        "text/plain; charset=utf-8", count > 0 ? "已推送 " + count + " 个频道" : "没有可用的频道（每行：名称,地址）");
            }
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", PAGE);
        }
    }
}
