package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.ShiftController;

import com.dornelio.tv.timeshift.TimeShiftView;

/**
 * Time-shift overlay over the player: dates, programmes and the seek bar of the playing channel.
 */
public class TimeShiftDialog extends BaseDialog {
    public TimeShiftView view;
    public ShiftController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TimeShiftView(getContext());
        controller = new ShiftController(this, view);
        controller.start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        view.seekPresenter.scheduleRefresh();
    }

    @Override
    public void onDestroyView() {
        controller.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
