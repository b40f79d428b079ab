/*
 * Builds a retain panel from a layout holding a text, an image and a list, binds the list to an
 * ExitAdapter, and forwards the list's focus changes to ExitController through the inherited
 * retainCallback. The six static getters all return that same retainCallback field, whatever their
 * names say.
 */
package com.dornelio.tv.exit;
import app.ExitAdapter;
import app.ExitController;
import app.ExitFocusCallback;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.sylatro.R;
import com.tv.core.ui.exit.IExiRetainView;

public class ExitRetainView extends IExiRetainView implements View.OnFocusChangeListener {

    public final Context context;
    public TextView contentText;
    public ExitAdapter adapter;
    public ImageView adLogoImage;
    public ListView choices;

    public ExitRetainView(Context context) {
        // Passes null attributes and a zero default style, so only the layout's own attributes
        // apply.
        this(context, null, 0);
    }

    public ExitRetainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_exit_retain, this, true);
        contentText = view.findViewById(R.id.tv_retain_content);
        adLogoImage = view.findViewById(R.id.iv_retain_ad_logo);
        choices = view.findViewById(R.id.lv_retain_choices);
        adapter = new ExitAdapter(context);
        // The adapter must be set before focus handling matters, since the list shows whatever
        // rows it supplies.
        choices.setAdapter(adapter);
        choices.setOnFocusChangeListener(this);
    }

    // Accessors for the retain callback, used from outside this class.
    public static IExiRetainView.RetainCallback getCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    public static IExiRetainView.RetainCallback getRetainCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    public static IExiRetainView.RetainCallback getExitCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    public static IExiRetainView.RetainCallback getDismissCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    public static IExiRetainView.RetainCallback getCancelCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    public static IExiRetainView.RetainCallback getFocusCallback(ExitRetainView view) {
        return view.retainCallback;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing is forwarded until a retain callback has been set; hasFocus is ignored, so
        // gaining and losing focus both reach the controller.
        IExiRetainView.RetainCallback callback = retainCallback;
        if (callback != null) {
            // The callback must be an ExitFocusCallback, or this cast throws.
            ExitController.handleFocus(((ExitFocusCallback) callback).controller);
        }
    }

}
