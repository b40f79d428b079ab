package com.dornelio.tv.login;

import app.login.AccountBoard;
import app.login.LoginEventListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.tv.core.ui.login.ILoginView;

public class LoginView extends ILoginView implements LoginEventListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    public final FrameLayout entryLayout;
    public final AccountBoard accountBoard;

    //方向右键按下时，把焦点移到账号键盘
    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        // Only key-down on entryLayout is handled; key-up and other views return false so default
        // handling still runs.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramInt == KeyEvent.KEYCODE_DPAD_RIGHT
                && paramView == entryLayout) {
            AccountBoard board = accountBoard;
            board.focusView.requestFocus();
            board.focusView.requestFocusFromTouch();
            // Returning true consumes the key, so default focus search does not move focus
            // afterwards.
            return true;
        }
        return false;
    }
}
