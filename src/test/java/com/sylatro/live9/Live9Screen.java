package com.sylatro.live9;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.login.ChannelController;

import com.sylatro.live8.LiveScreen;
import com.tv.core.main.LiveActivity;


import java.util.ArrayList;
import java.util.List;


/** Starts the live screen from its launcher against the content server stand-in and plays the host's part. */
final class Live9Screen {

    static LiveActivity start(boolean guideShown) throws Exception {
        LiveActivity a = launch(guideShown);
        // this activity's splash has ended and a channel plays (tasks of an earlier test may still finish)
        for (int t = 0; t < 150 && !(a.liveMode && ChannelController.playingChannel != null); t++) {
            run(100);
        }
        run(300);
        return a;
    }

    /** Starts the live screen as its launcher does, without waiting for the splash to end. */
    static LiveActivity launch(boolean guideShown) throws Exception {
        return LiveScreen.launch(null, guideShown).get();
    }

    static void run(long ms) throws InterruptedException {
        LiveScreen.run(ms);
    }

    /** A key as the remote sends it: to the dialog on top, else to the activity. */
    static void press(LiveActivity a, int code) throws InterruptedException {
        Dialog d = topDialog(a);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, code);
            if (d != null) d.dispatchKeyEvent(e);
            else a.dispatchKeyEvent(e);
        }
        run(1500);
    }

    static Dialog topDialog(LiveActivity a) {
        Dialog top = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                top = ((DialogFragment) f).getDialog();
            }
        }
        return top;
    }

    /** The visible texts of a view tree. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
