package app.activate;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.ui.custom.NumberBoardView;

// Holds the view fields, the main-thread handler and the hint text and colours,
// which are read from resources in the constructor.
public class ActivateDialog extends ActivateBaseFragment
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Used only as the format argument of the hint string, so changing it changes the number shown
     * there.
     */
    private static final int MAX = 20;

    public boolean ready = true;
    public TextView contentView;
    public LinearLayout actionLayout;
    public NumberBoardView numberBoard;
    public TextView actionText;
    public final Handler mainHandler;
    public final String activationHint;
    public final int defaultColor;
    public final int brightTextColor;

    public ActivateDialog(Context context, ActivateData dto, View rootView) {
        super(context, dto, rootView);
        // Bound to the main looper so that anything posted through it runs on the UI thread,
        // whichever thread builds the dialog.
        mainHandler = new Handler(Looper.getMainLooper());

        Resources resources = context.getResources();
        activationHint = resources
                .getString(R.string.activate_board_code_hint, MAX);

        // Both colours are read once here and cannot change afterwards.
        defaultColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
    }

}
