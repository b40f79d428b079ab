package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activate.AppConfigListener;
import app.activate.ExitController;

import com.dornelio.tv.exit.ExitView;
import com.tv.core.entity.ExitBannerResponseEntity;

import org.json.JSONObject;

/**
 * Exit dialog with the exit banner ad (view: ExitView): its action ends the app, Back returns to
 * live.
 */
public class ExitDialog extends BaseDialog {
    public JSONObject banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExitView view = new ExitView(getContext());
        view.exitCallback0 = new AppConfigListener(new ExitController(this));
        view.setData(ExitBannerResponseEntity.ExitBanner.from(banner));
        return view;
    }
}
