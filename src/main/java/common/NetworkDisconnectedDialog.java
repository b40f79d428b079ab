/*
 * Builds the disconnected notice and wires its settings action to open the system settings from
 * the dialog. Focus starts on the settings button.
 */
package common;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornelio.tv.network.NetworkDisconnectedView;
import com.tv.core.ui.network.INetworkDisconnectedView;

/**
 * "Network disconnected" dialog (view: NetworkDisconnectedView) with a way to the system's network
 * settings.
 */
public class NetworkDisconnectedDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NetworkDisconnectedView view = new NetworkDisconnectedView(getContext());
        view.listener = new INetworkDisconnectedView.Listener() {
            @Override
            public void onToSettings() {
                try {
                    // Opens the Wi-Fi settings first. If starting that activity throws, for
                    // example on a device without that screen, the general settings screen is
                    // opened instead.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        // Focus starts on the settings button so the remote can press it at once.
        view.findViewById(com.sylatro.R.id.tv_to_settings).requestFocus();
        return view;
    }
}
