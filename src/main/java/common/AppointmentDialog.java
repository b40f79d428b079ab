/*
 * Builds the reminder view and wires its watch action, which plays the channel whose id the ad
 * carries and then closes the dialog. adInfo must be set before the view is created for the view
 * to show it; while adInfo is null, watch only closes the dialog.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.ChannelController;

import com.dornelio.tv.appointment.AppointmentView;
import com.tv.core.ui.appointment.IAppointmentView;

/**
 * Reminder of a booked programme (view: AppointmentView); "watch" plays its channel.
 */
public class AppointmentDialog extends BaseDialog {
    public app.login.AdDispatcher.AdInfo adInfo;
    public IAppointmentView appointmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppointmentView view = new AppointmentView(getContext());
        appointmentView = view;
        // adInfo is read when the click happens, so a value set after creation still decides which
        // channel plays.
        view.watchText.setOnClickListener(v -> {
            if (adInfo != null) {
                ChannelController.INSTANCE.playChannelById(adInfo.adId);
            }
            dismissDialog();
        });
        if (adInfo != null) {
            view.setData(adInfo);
        }
        return view;
    }
}
