/*
 * Inflates view_appointment into this view and keeps references to its three children. setData
 * fills the reminder text from the info's adType and loads the ad picture only when a url is
 * present. It then moves focus to the watch button, so the remote's select key acts on that
 * button.
 */
package com.dornelio.tv.appointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.AdDispatcher;
import app.login.ImageLoader;

import com.sylatro.R;
import com.tv.core.ui.appointment.IAppointmentView;

/**
 * The reminder of a booked programme: its ad picture, which programme starts and a "watch" button.
 */
public class AppointmentView extends FrameLayout implements IAppointmentView {
    public final ImageView adImage;
    public final TextView contentText;
    public final TextView watchText;

    public AppointmentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_appointment, this, true);
        adImage = findViewById(R.id.iv_appointment_ad);
        contentText = findViewById(R.id.tv_appointment_content);
        watchText = findViewById(R.id.tv_appointment_watch);
    }

    @Override
    public void setData(AdDispatcher.AdInfo info) {
        // adType is formatted into the appointment_content string as its argument.
        contentText.setText(getContext().getString(R.string.appointment_content, info.adType));
        // Without a url the image view is left as it was; nothing clears it.
        if (info.adUrl != null) {
            ImageLoader.load(getContext(), info.adUrl, adImage, null);
        }
        // Focus moves to the watch button on every call to setData.
        watchText.requestFocus();
    }
}
