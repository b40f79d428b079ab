package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornelio.tv.login.LoginView;

/**
 * Sign-in dialog of the live screen: QR sign-in and the phone number board.
 */
public class LoginDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LoginView(getContext());
    }
}
