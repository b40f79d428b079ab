package com.tv.core.ui.appointment;

import app.login.AdDispatcher;

/**
 * View of a program appointment ad.
 */
public interface IAppointmentView {

    void setData(AdDispatcher.AdInfo info);
}
