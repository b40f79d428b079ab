package com.tv.core.ui.appointment;

import common.AdManager;

/**
 * View of a program appointment ad.
 */
public interface IAppointmentView {

    void setData(AdManager.AdInfo info);
}
