package app.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.ui.custom.NumberBoardView;
import com.umeng.analytics.MobclickAgent;

public class ActivateFragment extends BaseBoardView implements
        View.OnClickListener, View.OnFocusChangeListener {

    public TextView accountContentView;
    public NumberBoardView numberBoard;
    public LinearLayout actionLayout;
    public TextView actionTextView;
    public boolean actionEnabled = true;
    public final String contentText;
    public final int contentColor;


    @Override
    public void findViews() {
        accountContentView = (TextView) rootView.findViewById(R.id.tv_account_board_content);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.ll_account_board_action);
        actionTextView = (TextView) rootView.findViewById(R.id.tv_account_board_action);
        numberBoard = (NumberBoardView) rootView.findViewById(R.id.nbv_account_board);
    }

    public final void trackBoardEvent(int index) {
        // Any Throwable from the analytics call is swallowed, so a tracking failure never
        // interrupts the board.
        try {
            // The value is "1_" followed by the index, so index 3 reports "1_3" under event id
            // "a_m_b".
            MobclickAgent.onEvent(context, "a_m_b", String.format("1_%s", index));
        } catch (Throwable t) {
        }

    }

    /**
     * Reports the board event with the default value "0".
     */
    public final void trackBoardDefault() {
        try {
            MobclickAgent.onEvent(context, "a_m_b", String.format("0"));
        } catch (Throwable t) {
        }
    }

    /**
     * Re-enables the action with its default label and puts back the content text and color kept
     * in the final fields.
     */
    public void resetActionButton() {
        actionLayout.setEnabled(true);
        actionTextView.setText(R.string.activate_action);
        actionEnabled = true;
        accountContentView.setTextColor(contentColor);
        accountContentView.setText(contentText);
    }

}
