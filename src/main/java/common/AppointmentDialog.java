package common;

import com.tv.core.ui.appointment.IAppointmentView;

/**
 * Program appointment ad dialog (its view is added by the flow that owns it).
 */
public class AppointmentDialog extends BaseDialog {
    public AdManager.AdInfo adInfo;
    public IAppointmentView appointmentView;
}
