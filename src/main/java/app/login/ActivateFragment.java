package app.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatro.R;
import com.tv.core.ui.custom.NumberBoardView;
import com.umeng.analytics.MobclickAgent;

public class ActivateFragment extends BaseBoardView implements View.OnClickListener, View.OnFocusChangeListener {

    public TextView accountContentView;
    public NumberBoardView numberBoard;
    public LinearLayout actionLayout;
    public TextView actionTextView;
    public boolean actionEnabled = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String codeHint;
    public final int contentColor, brightTextColor;

    public ActivateFragment(final Context context, final ActivateListener listener, final View contentView) {
        super(context, listener, contentView);
        final Resources resources = this.context.getResources();
        // The 20 here must stay equal to the length checked in onClick.
        codeHint = resources.getString(R.string.activate_board_code_hint, Integer.valueOf(20));
        contentColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
    }

    @Override
    public void onClick(View v) {
        if (v == actionLayout) {
            if (actionEnabled) {
                final String code = accountContentView.getText().toString();
                // An activation code is exactly 20 digits
                if (code.length() == 20 && TextUtils.isDigitsOnly(code)) {
                    // Disabled before the request is queued so that repeated clicks cannot send a
                    // second request for the same code.
                    actionLayout.setEnabled(false);
                    final ActivationApi api = ActivationApi.instance;
                    final ActivationResultListener resultListener = new ActivationResultListener(this);
                    AppComponents.appSettings.executor.execute(new ActivationRequest(api, code, resultListener));
                    // Any analytics error is swallowed because the request is already queued and
                    // must not be affected.
                    try {
                        MobclickAgent.onEvent(context, "a_m", "1");
                    } catch (Throwable e) {
                        // analytics failures are ignored
                    }
                    return;
                }
            }
            // Reached when actionEnabled is false or the text is not exactly 20 digits, including
            // empty text, so the user sees the expected format.
            ToastUtil.show(context, codeHint, Toast.LENGTH_SHORT);
        }
    }
}
