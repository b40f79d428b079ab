/*
 * Started service that takes a drive path from the mounted_path extra and reads channel lists on
 * the shared executor from the .txt files directly in that folder. Each "name,url" line becomes a
 * channel, numbered upward from 9001. A non-empty result replaces any earlier "U盘" category in
 * CategoryManager, and a local broadcast announces it. A null intent or path stops the service at
 * once; otherwise it stops by startId after the background read. It returns START_NOT_STICKY, so a
 * killed service is not recreated without a new start.
 */
package com.tv.core.channel.usb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.ActionConstants;
import app.login.AppSettings;
import app.login.CategoryManager;
import app.login.ProgramEntry;
import app.login.ProgramInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads DIY channel lists ("name,url" lines in .txt files) from the root of a mounted USB drive
 * into a "U盘" category, then tells the live screen.
 */
public class USBService extends Service {
    public static final String CATEGORY = "U盘";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String path = intent == null ? null : intent.getStringExtra("mounted_path");
        if (path == null) {
            // Passing startId stops the service only if no newer start has arrived since.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        AppSettings.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<ProgramInfo> channels = read(new File(path));
                // An empty result leaves any existing category untouched and sends no broadcast.
                if (!channels.isEmpty()) {
                    addCategory(channels);
                    LocalBroadcastManager.getInstance(USBService.this)
                            .sendBroadcast(new Intent(ActionConstants.usbDiySuccessAction));
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    static List<ProgramInfo> read(File root) {
        List<ProgramInfo> channels = new ArrayList<>();
        File[] files = root.listFiles();
        if (files == null) {
            return channels;
        }
        // Numbers run on across all files in listing order, so the first accepted line gets 9001,
        // the next 9002; skipped lines take no number.
        int number = 9001;
        for (File f : files) {
            if (!f.isFile() || !f.getName().toLowerCase().endsWith(".txt")) {
                continue;
            }
            try {
                for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                    String[] parts = line.replace("\uFEFF", "").split(",", 2);
                    if (parts.length != 2 || parts[0].trim().isEmpty() || parts[1].trim().isEmpty()) {
                        continue;
                    }
                    String name = parts[0].trim();
                    String url = parts[1].trim().split("#")[0];
                    channels.add(new ProgramInfo("usb\u0310" + CATEGORY + "\u0310" + name, number++, name, url,
                            null, null, 0, 0, false, true));
                }
            } catch (Exception e) {
                // A file that cannot be read as UTF-8 is skipped with a warning; the other files
                // still load.
                Log.w("USBService", "Could not read channel list " + f.getName(), e);
            }
        }
        return channels;
    }

    /** Puts the channels in the "U盘" category among the added sources, replacing an earlier one. */
    static synchronized void addCategory(List<ProgramInfo> channels) {
        // The method is synchronized on the class, so two reads finishing together do not
        // interleave their remove and add steps.
        CategoryManager manager = CategoryManager.instance;
        // A copy is iterated, so the loop does not depend on what removeCategory does to
        // manager.categories.
        for (ProgramEntry old : new ArrayList<>(manager.categories)) {
            if (CATEGORY.equals(old.title)) {
                manager.removeCategory(old);
            }
        }
        manager.addCategory(new ProgramEntry(manager.categories.size(), CATEGORY, channels, 0));
    }
}
