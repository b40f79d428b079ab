package com.dornelio.tv.login;

import app.activate.LoginPresenter;
import app.login.AccountBoard;
import app.login.LoginEventListener;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sylatro.R;
import com.tv.core.ui.login.ILoginView;

public class LoginView extends ILoginView implements LoginEventListener, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    public final FrameLayout entryLayout;
    public final AccountBoard accountBoard;
    public final LoginPresenter presenter;

    public LoginView(Context context) {
        this(context, null, 0);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_login, this, true);
        entryLayout = (FrameLayout) root.findViewById(R.id.fl_login_entry);
        accountBoard = new AccountBoard(context, this, root.findViewById(R.id.ll_login_board));
        presenter = new LoginPresenter(context, entryLayout);
        entryLayout.setOnClickListener(this);
        entryLayout.setOnFocusChangeListener(this);
        entryLayout.setOnKeyListener(this);
        entryLayout.requestFocus();
    }

    /** The QR panel asks for a new sign-in QR code when it is clicked (after a failure or a timeout). */
    @Override
    public void onClick(View v) {
        if (v == entryLayout) {
            presenter.requestLoginQr();
        }
    }

    /** The QR panel asks for its sign-in QR code when it gets the focus. */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == entryLayout && hasFocus && presenter.qrContent == null) {
            presenter.requestLoginQr();
        }
    }

    //方向右键按下时，把焦点移到账号键盘
    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        // Only key-down on entryLayout is handled; key-up and other views return false so default
        // handling still runs.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramInt == KeyEvent.KEYCODE_DPAD_RIGHT
                && paramView == entryLayout) {
            AccountBoard board = accountBoard;
            board.numberBoard.requestFocus();
            board.numberBoard.requestFocusFromTouch();
            // Returning true consumes the key, so default focus search does not move focus
            // afterwards.
            return true;
        }
        return false;
    }
}
