/*
 * Builds and fills an exit screen. The constructor inflates a layout into this view, binds its
 * child views to fields and attaches a channel adapter to the horizontal grid. setData takes one
 * exit banner and runs a state machine keyed by strings. Its steps store the banner, write its
 * content into two text views, show or hide the static and animated ad images by the banner's type
 * and picture URL, give the channel list to the adapter, size the grid from the channel count, set
 * the back-key hint and move focus to the action text. The exit action and focus changes each read
 * the inherited exit callback and, when it is set, cast it to AppConfigListener and call exit on
 * its controller.
 */
package com.dornelio.tv.exit;

import app.activate.AppConfig;
import app.activate.AppConfigListener;
import app.activate.ExitBannerFactory;
import app.activate.ExitController;
import app.login.BitmapUtil;
import app.login.DensityUtil;
import app.login.FieldValidator;
import app.login.ImageLoader;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;

import com.sylatro.R;
import com.tv.core.entity.ExitBannerResponseEntity;
import com.tv.core.ui.exit.IExitView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements View.OnFocusChangeListener so other code can register it as a focus listener. The
 * shown constructor registers only a click listener, on actionText. setData depends on every field
 * below being bound by the constructor, so it must not run on a view built any other way.
 */
public class ExitView extends IExitView implements View.OnFocusChangeListener {

    /**
     * Holds the banner from the latest setData call. It is null until the first call and is
     * replaced by each later one. It is public, so other code can read what the view is showing.
     */
    public ExitBannerResponseEntity.ExitBanner exitBanner;
    /**
     * Final context from construction. setData passes it to BitmapUtil.loadImage when it loads the
     * static ad picture.
     */
    public final Context context;
    /**
     * Receives adData.getContent() in setData; actionText receives the same text in another step.
     */
    public TextView contentView;
    /**
     * Grid for the recommended channels, fed by adapter. setData replaces its layout width with
     * either a fixed scaled value or a per-column value.
     */
    public HorizontalGridView channelGrid;
    /**
     * leftIcon and rightIcon always change together: setData passes both to a single setVisibility
     * call, either to show them or to hide them.
     */
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView actionText;
    /**
     * Created and attached to channelGrid in the constructor. setData replaces its data source
     * with the banner's channel list.
     */
    public ExitBannerFactory adapter;
    /**
     * Static ad image, filled by BitmapUtil.loadImage. setData passes 0 or 8 for its visibility;
     * these match View.VISIBLE and View.GONE.
     */
    public ImageView adLogo;
    /**
     * Animated ad image, filled through ImageLoader.instance().load. setData toggles it with the
     * same 0 and 8 values it uses for adLogo.
     */
    public GifImageView adGifLogo;
    /**
     * Back-to-live label; setData decorates it through BitmapUtil.setKeyHint with the back-key
     * drawable.
     */
    public TextView backLiveButton;

    /**
     * Fills every child view from one banner. Each case does at most one action and then assigns
     * the next state, so the steps run in the order the state literals select, not in source
     * order. Because the state is a string and not a value of the banner, the order is fixed by
     * the literals; only the tests on type, picture URL, channel list and columnCount change the
     * route. A null adData is stored as is, then fails with NullPointerException on the first step
     * that reads it.
     */
    @Override
    public void setData(ExitBannerResponseEntity.ExitBanner adData) {
        // Flattened control flow: the hash of the current state string selects the next step.
        String state = "\u06d8\u06e5\u06e1\u06d8\u06e0\u06e4\u06e5\u06d9\u06e7\u06e7\u06e5\u06e7\u06d7\u06ec\u06e6\u06e8\u06e6\u06d9\u06d7\u06da\u06e8\u06e1\u06e4\u06e4\u06e2\u06d7\u06ec\u06e8\u06df\u06e6\u06d8\u06e2\u06d8\u06e0\u06e7\u06e7\u06da\u06e6\u06e8\u06e1\u06e0\u06d7\u06dc\u06d8\u06e5\u06e8\u06e8\u06da\u06e8\u06d7\u06e2\u06d8\u06e7\u06e0\u06e7\u06df";
        // Both params locals take channelGrid.getLayoutParams(). One route sets width to a fixed
        // scaled value and the other to a per-column value, and each route writes its object back
        // with setLayoutParams.
        FrameLayout.LayoutParams channelParam = null;
        FrameLayout.LayoutParams channelParamCurrent = null;
        // Filled from getChannelRec().size(), which throws if the list is null. A separate step
        // tests getChannelRec() for null and branches on the result.
        int channelSize = 0;
        // Column count for the width formula. It starts at 0, may be reset to 0 or set to
        // channelSize, and is compared with 3 and with 0 in three separate branch tests.
        int columnCount = 0;
        // Outer dispatcher. A plain continue re-runs the switch with the new state. break dispatch
        // leaves the switch and reaches the common assignment below it. break step skips that
        // assignment and reaches the one after the block. Only the return case ends the method.
        loop: while (true) {
            step: {
                // The case is chosen from the state's String.hashCode XORed with fixed masks. The
                // four masks combine into one constant, so changing any literal, mask or case
                // value reroutes the flow. An unmatched state hits default and re-enters with the
                // same state, so every literal assigned here must map to a case.
                dispatch: switch (state.hashCode() ^ 0x39e ^ 0x2a7 ^ 0x16c ^ 0xbbb906b9) {
                    case -2029876134:
                        // Reads the grid's params for the per-column width. The cast throws
                        // ClassCastException unless the grid's params are
                        // FrameLayout.LayoutParams, which depends on the parent the layout puts it
                        // in.
                        channelParamCurrent = (FrameLayout.LayoutParams) channelGrid.getLayoutParams();
                        state = "\u06e7\u06e6\u06eb\u06e4\u06d7\u06db\u06eb\u06d8\u06e8\u06d9\u06da\u06e7\u06e8\u06eb\u06e4\u06ec\u06df\u06df\u06ec\u06ec\u06dc\u06db\u06dc\u06e5\u06e7\u06e6\u06d8\u06d8\u06d6\u06e2\u06e6\u06df\u06e0\u06e6\u06d8\u06d6\u06eb\u06dc\u06d8\u06e1\u06e7\u06e5\u06d9\u06e8\u06e8";
                        continue;
                    case -1875301409:
                        // Same params read as the per-column route, here for the fixed width.
                        // getLayoutParams returns the view's own params object, so the width is
                        // changed on that object.
                        channelParam = (FrameLayout.LayoutParams) channelGrid.getLayoutParams();
                        state = "\u06d8\u06d6\u06e4\u06eb\u06e1\u06d8\u06ec\u06d8\u06d6\u06dc\u06e7\u06e8\u06d8\u06e2\u06e0\u06eb\u06dc\u06db\u06ec\u06d6\u06e8\u06d6\u06df\u06da\u06ec\u06d9\u06ec\u06eb\u06e7\u06da\u06d6\u06d8\u06d7\u06df\u06d8\u06d8\u06d6\u06e2";
                        continue;
                    case -1809156314:
                        // Writes the per-column params back. On Android, setLayoutParams requests
                        // a new layout; assigning the width field alone would not re-measure the
                        // grid.
                        channelGrid.setLayoutParams(channelParamCurrent);
                        state = "\u06e7\u06e1\u06e1\u06d8\u06ec\u06e4\u06e1\u06d8\u06df\u06eb\u06ec\u06eb\u06d9\u06df\u06d6\u06e7\u06e5\u06df\u06e1\u06e0\u06d9\u06d6\u06d8\u06eb\u06e7\u06e8\u06d8\u06db\u06df\u06e1\u06d7\u06eb\u06eb\u06df\u06e6\u06eb\u06d9\u06e8\u06e2";
                        continue;
                    case -1781683436:
                        // Stores the banner before or between the other steps. It needs no
                        // dereference, so this step alone does not throw on a null adData.
                        exitBanner = adData;
                        state = "\u06d9\u06df\u06d9\u06e8\u06e0\u06e5\u06d8\u06df\u06eb\u06e1\u06da\u06e4\u06db\u06db\u06e1\u06d7\u06e6\u06eb\u06dc\u06d9\u06dc\u06db\u06ec\u06d9\u06e1\u06d8\u06da\u06e6\u06dc\u06d8\u06db\u06ec\u06d6";
                        continue;
                    case -1598311499:
                        // Hides the static ad image with value 8 (View.GONE), so it takes no space
                        // in the layout. Another step with the same call and a different next
                        // state serves a second route.
                        BitmapUtil.setVisibility(8, adLogo);
                        state = "\u06ec\u06e4\u06eb\u06ec\u06eb\u06db\u06e5\u06e0\u06ec\u06df\u06df\u06eb\u06e0\u06e4\u06e8\u06e2\u06e6\u06d8\u06d8\u06eb\u06d6\u06e8\u06df\u06d9\u06e4\u06d9\u06d8\u06da\u06e0\u06e1\u06d8";
                        continue;
                    case -1551899027:
                        {
                            // Nested dispatcher for the type-2 test. Control leaves this block
                            // only through continue loop after assigning state. The inner loops
                            // never complete normally, so the outer case below is never reached by
                            // falling through.
                            String innerState = "\u06e5\u06d6\u06d7\u06e2\u06e5\u06d6\u06e2\u06e7\u06da\u06df\u06e8\u06d8\u06d8\u06d8\u06e1\u06d8\u06eb\u06e0\u06e6\u06d8\u06d8\u06e5\u06df\u06dc\u06d6\u06e1\u06e1\u06d7\u06e1\u06d8\u06eb\u06dc\u06e1\u06d8\u06e6\u06e0\u06d7\u06d7\u06d6\u06d8\u06e5\u06dc\u06d6\u06d8\u06e0\u06db\u06e0\u06ec\u06e6\u06ec\u06eb\u06ec\u06e5\u06e8\u06da\u06ec\u06e2\u06e0\u06dc";
                            inner: while (true) {
                                // The inner key uses its own mask, so these literals route only
                                // within this block and never collide with the outer cases.
                                switch (innerState.hashCode() ^ 0xfa85882b) {
                                    case -369921906:
                                        innerState = "\u06db\u06e7\u06d7\u06e7\u06da\u06d6\u06d8\u06d8\u06d6\u06d8\u06db\u06d8\u06e8\u06d8\u06e1\u06da\u06e2\u06d8\u06d6\u06e1\u06d7\u06e8\u06d8\u06d8\u06d7\u06e7\u06e6\u06d8\u06e4\u06e5\u06e1\u06d8\u06d7\u06d8\u06e1\u06d8\u06eb\u06d6\u06db\u06e1\u06ec\u06d8\u06ec\u06e1\u06d8\u06dc\u06e7\u06e6\u06d8\u06ec\u06e1\u06dc\u06d8\u06d7\u06eb\u06e4";
                                        continue;
                                    case -266053749:
                                        // One of the two exits from this block. Which one runs
                                        // depends on the type-2 result handed back through
                                        // innerState.
                                        state = "\u06e8\u06df\u06d6\u06e5\u06e0\u06e2\u06df\u06e4\u06d7\u06df\u06d6\u06e0\u06d8\u06da\u06dc\u06e7\u06d9\u06d6\u06d8\u06e2\u06e6\u06d7\u06e8\u06e1\u06e6\u06d8\u06e0\u06e5\u06e8\u06d8\u06ec\u06e5\u06e5\u06d8\u06e8\u06dc\u06e4\u06e8\u06e0\u06e5\u06d8\u06eb\u06e0\u06e1\u06e6\u06e2\u06e5\u06e1\u06ec\u06d6\u06d8\u06d6\u06ec\u06dc\u06e0\u06d8\u06e1\u06d6\u06d8\u06e4";
                                        continue loop;
                                    case -204685988:
                                        {
                                            String branchState = "\u06d7\u06e7\u06e5\u06d8\u06d7\u06e1\u06dc\u06e7\u06d9\u06e1\u06d8\u06d7\u06da\u06dc\u06e8\u06dc\u06ec\u06e7\u06ec\u06d6\u06eb\u06e0\u06e8\u06da\u06d6\u06d8\u06e8\u06d7\u06e2\u06dc\u06e5\u06e4\u06e5\u06e4\u06df\u06ec\u06e2\u06dc\u06d8\u06db\u06e2\u06e1\u06e2\u06d6\u06dc\u06d8\u06d9\u06d9\u06da\u06dc\u06d6\u06e4";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0xa8eb3abf) {
                                                    case -1957291870:
                                                        branchState = "\u06df\u06d9\u06dc\u06e0\u06db\u06e1\u06e1\u06dc\u06d7\u06da\u06e8\u06e6\u06d8\u06eb\u06da\u06e5\u06ec\u06e8\u06d8\u06e7\u06e1\u06e8\u06dc\u06d6\u06e6\u06e2\u06da\u06e7\u06e4\u06d8\u06e8\u06d8\u06df\u06e7\u06d8\u06d8\u06e1\u06d8\u06d8\u06d8\u06d8\u06e8\u06df\u06e4\u06d8\u06dc\u06d7\u06d6\u06d8\u06e4\u06db\u06e0\u06d8\u06dc\u06eb\u06d9\u06d8\u06e5";
                                                        continue;
                                                    case -57579743:
                                                        innerState = "\u06e8\u06e4\u06d7\u06e4\u06df\u06eb\u06e5\u06e2\u06d8\u06eb\u06e5\u06e1\u06d8\u06dc\u06d7\u06e1\u06e7\u06e4\u06eb\u06ec\u06e6\u06df\u06df\u06e7\u06d6\u06d8\u06e7\u06e4\u06e1\u06d9";
                                                        continue inner;
                                                    case 224517848:
                                                        innerState = "\u06e7\u06d9\u06d8\u06e7\u06e8\u06e1\u06d8\u06e7\u06eb\u06e2\u06dc\u06d7\u06e8\u06d7\u06e1\u06d8\u06ec\u06ec\u06e8\u06d7\u06d6\u06e5\u06e4\u06da\u06e8\u06d8\u06ec\u06d9\u06d9\u06d9\u06e6\u06d6\u06dc\u06e0\u06dc\u06e7\u06e8\u06e5\u06d8";
                                                        continue inner;
                                                    case 2054049228:
                                                        // A banner of type 2 takes the first literal; any
                                                        // other type, including 3, takes the second. The two
                                                        // literals lead to different innerState values and
                                                        // so to different outer states.
                                                        branchState = adData.getType() == 2
                                                                ? "\u06d8\u06e5\u06e5\u06e7\u06d9\u06e5\u06d9\u06d9\u06d6\u06d8\u06d9\u06d7\u06e5\u06d8\u06e2\u06d6\u06db\u06db\u06d7\u06eb\u06ec\u06e1\u06e5\u06d8\u06d8\u06e4\u06e5\u06d6\u06e1\u06da\u06e4\u06e8\u06d6\u06e7\u06dc\u06ec\u06da\u06e0\u06df\u06d6\u06e6\u06d8\u06e5\u06e1\u06e1"
                                                                : "\u06da\u06e2\u06dc\u06ec\u06e5\u06e1\u06d8\u06dc\u06e8\u06d8\u06eb\u06db\u06df\u06dc\u06df\u06e5\u06d9\u06e1\u06e8\u06d8\u06e6\u06db\u06d8\u06d8\u06e8\u06dc\u06d7\u06da\u06e0\u06d9\u06e7\u06df\u06e8\u06ec\u06dc\u06d8\u06e4\u06df\u06dc\u06d8";
                                                        continue;
                                                    // Default keeps branchState unchanged. Any literal
                                                    // assigned in this loop must therefore match one of
                                                    // its cases, or the loop spins without progress.
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    // The second exit from the type-2 block. It also sets an outer
                                    // state and continues the outer loop.
                                    case 882831233:
                                        state = "\u06e6\u06eb\u06d7\u06dc\u06d8\u06d9\u06df\u06d9\u06d6\u06e4\u06dc\u06df\u06d6\u06e5\u06ec\u06df\u06d9\u06e0\u06e7\u06d7\u06e6\u06e1\u06d9\u06e5\u06d8\u06e2\u06e5\u06e8\u06d8\u06d9\u06e2\u06e8\u06db\u06e5\u06e1\u06eb\u06d6\u06dc\u06e1\u06eb\u06e1\u06e5\u06e2";
                                        continue loop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1547623649:
                        // Resets columnCount to 0. Assigning state first changes nothing, because
                        // both statements run before the continue. From 0, the columnCount > 0
                        // test takes its second branch and the per-column width would be
                        // scaleWidth(0).
                        state = "\u06df\u06e6\u06e0\u06dc\u06db\u06e5\u06d8\u06e7\u06e4\u06e4\u06d6\u06e0\u06d6\u06dc\u06d8\u06dc\u06d8\u06e0\u06db\u06d8\u06d8\u06d9\u06e1\u06d8\u06e4\u06e0\u06e5\u06d8\u06e0\u06d8\u06d7\u06df\u06d8\u06d8";
                        columnCount = 0;
                        continue;
                    case -1531323726:
                        {
                            // Nested dispatcher for the first picture-URL test. It leaves only
                            // through continue loop, with one of two outer states.
                            String innerState = "\u06e7\u06db\u06d9\u06e6\u06d9\u06d6\u06e8\u06d9\u06dc\u06e8\u06db\u06e4\u06ec\u06eb\u06da\u06eb\u06e8\u06e7\u06e7\u06df\u06db\u06e6\u06d8\u06d8\u06e0\u06d8\u06e1\u06e5\u06e0\u06d6\u06df\u06e4\u06df\u06ec\u06e0\u06d8\u06d6\u06d9\u06e5\u06eb\u06e8\u06e7\u06e8\u06d8\u06d9\u06db\u06e8\u06d8";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0x79ca68f7) {
                                    case -1154245937:
                                        state = "\u06e7\u06da\u06d6\u06e2\u06dc\u06eb\u06d8\u06e0\u06e6\u06e8\u06e1\u06e0\u06db\u06e0\u06e1\u06d8\u06d6\u06da\u06d7\u06e0\u06e6\u06e4\u06e0\u06d8\u06dc\u06d8\u06e7\u06e6\u06da\u06d8\u06eb\u06d8\u06d8";
                                        continue loop;
                                    case 947959580:
                                        state = "\u06e0\u06e5\u06d8\u06dc\u06d6\u06db\u06d9\u06d9\u06e2\u06d8\u06e0\u06e1\u06d8\u06d8\u06e8\u06e7\u06d8\u06d8\u06e0\u06da\u06e4\u06eb\u06d8\u06d8\u06e8\u06e6\u06d6\u06df\u06eb\u06e6\u06e2\u06e1\u06e7\u06e4\u06e8\u06e2\u06d7\u06d7\u06eb\u06e1\u06db\u06e6\u06d8\u06db\u06db\u06df\u06e0\u06e7\u06df\u06e7\u06e2\u06e7\u06db\u06db\u06eb\u06d6\u06e4\u06dc";
                                        continue loop;
                                    case 1345591886:
                                        innerState = "\u06e1\u06e1\u06e8\u06e5\u06db\u06e6\u06d8\u06df\u06e6\u06e7\u06d8\u06d7\u06e1\u06d7\u06e0\u06ec\u06e5\u06d8\u06eb\u06e6\u06e1\u06e2\u06da\u06e8\u06d8\u06e8\u06d9\u06ec\u06e4\u06e8\u06e0\u06d6\u06d8\u06d8\u06d8\u06e6\u06e6\u06dc\u06d8\u06e6\u06ec\u06dc\u06d8";
                                        continue;
                                    case 1645370475:
                                        {
                                            String branchState = "\u06da\u06e4\u06dc\u06eb\u06d8\u06db\u06d9\u06e4\u06e6\u06ec\u06e5\u06d6\u06ec\u06e7\u06e8\u06df\u06e2\u06d6\u06d8\u06e2\u06dc\u06d6\u06d8\u06e8\u06e2\u06df\u06d9\u06e4\u06d6\u06d8\u06ec\u06eb\u06e1\u06d6\u06e7\u06ec\u06da\u06eb\u06d8\u06d8\u06db\u06e8\u06d8\u06db\u06d9";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0xbe0c991f) {
                                                    case -1657707508:
                                                        innerState = "\u06e7\u06db\u06e1\u06d7\u06e0\u06e1\u06d8\u06e0\u06db\u06d7\u06e0\u06d9\u06d8\u06d8\u06e1\u06e0\u06e4\u06e1\u06db\u06e0\u06e2\u06d9\u06eb\u06e4\u06d9\u06e8\u06e5\u06da\u06e7\u06df\u06e8\u06d8\u06d8\u06d6\u06e1\u06e8\u06e4\u06dc\u06d8\u06d9\u06d9\u06e2\u06db\u06df\u06e6\u06e4\u06e0\u06dc\u06e2\u06d7\u06e6\u06df\u06e8\u06e7\u06e1\u06d9\u06e7";
                                                        continue inner;
                                                    case -218037566:
                                                        // FieldValidator.TextChecks.isEmpty on getPicUrl()
                                                        // splits the route. An empty URL and a present one
                                                        // send innerState, and then the outer state,
                                                        // different ways.
                                                        branchState = FieldValidator.TextChecks.isEmpty(adData.getPicUrl())
                                                                ? "\u06e7\u06e2\u06dc\u06df\u06d9\u06db\u06e2\u06db\u06e6\u06d8\u06d7\u06ec\u06da\u06e4\u06d9\u06d6\u06ec\u06e7\u06ec\u06ec\u06d8\u06dc\u06d8\u06d6\u06e4\u06e6\u06d8\u06ec\u06eb\u06e6\u06d8\u06d9\u06db\u06d7\u06e7\u06e0\u06e4\u06e8\u06df\u06d6\u06d8\u06d6\u06e8\u06df\u06d6\u06e6\u06e6\u06df\u06d9\u06db\u06df\u06e6\u06d8"
                                                                : "\u06da\u06e1\u06e7\u06d6\u06e4\u06e8\u06d8\u06e1\u06d6\u06e7\u06d8\u06db\u06e5\u06e7\u06d8\u06db\u06e7\u06e2\u06e8\u06da\u06d7\u06e5\u06d6\u06d8\u06d8\u06e4\u06db\u06e6\u06d8\u06eb\u06e8\u06d7\u06e5\u06e6\u06df\u06e7\u06ec\u06d7\u06e4\u06df\u06dc\u06d9\u06db\u06e2\u06e8\u06e8\u06d8";
                                                        continue;
                                                    case 142532852:
                                                        branchState = "\u06eb\u06d8\u06e2\u06e5\u06d9\u06d6\u06d8\u06d6\u06df\u06d7\u06df\u06d7\u06d6\u06d8\u06e2\u06ec\u06e8\u06d8\u06ec\u06da\u06e8\u06db\u06d8\u06dc\u06d8\u06e5\u06da\u06da\u06db\u06ec\u06e2\u06df\u06e7\u06dc\u06dc\u06d6\u06d8\u06e5\u06d6\u06e5\u06d8\u06df\u06eb\u06ec\u06d9\u06db\u06e1\u06d8\u06e6\u06e4\u06e1\u06d7\u06e4\u06e5\u06da\u06eb\u06d6\u06eb\u06d6\u06d9";
                                                        continue;
                                                    case 1846917470:
                                                        innerState = "\u06d8\u06e2\u06e8\u06d8\u06e5\u06d8\u06da\u06e4\u06eb\u06e6\u06d8\u06dc\u06e8\u06db\u06e2\u06d9\u06d6\u06d7\u06e7\u06e5\u06d8\u06dc\u06eb\u06d8\u06d9\u06d9\u06eb\u06da\u06e0\u06e6\u06d8\u06d9\u06e5\u06dc\u06e4\u06ec\u06e8\u06e1\u06e6\u06d6\u06d8\u06db\u06e1\u06da\u06ec\u06e4\u06d6\u06d8\u06eb\u06df\u06e5\u06eb\u06e5\u06e0";
                                                        continue inner;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -1425548695:
                        // Loads the banner's picture URL into adLogo with the stored context. Its
                        // next state is the same literal a pure hop step assigns, so the two
                        // routes rejoin there.
                        BitmapUtil.loadImage(context, adData.getPicUrl(), adLogo);
                        state = "\u06e7\u06db\u06eb\u06dc\u06eb\u06d9\u06e8\u06e5\u06e8\u06d8\u06e5\u06dc\u06dc\u06d8\u06e6\u06d6\u06eb\u06d6\u06d8\u06db\u06e0\u06d6\u06d7\u06e6\u06e7\u06d7\u06e5\u06da\u06ec\u06e1\u06e7\u06eb\u06df\u06e8\u06ec\u06df\u06e1\u06db\u06da\u06d8\u06e1\u06d8\u06db\u06eb";
                        continue;
                    case -1253856245:
                        // A second copy of the static-image load with a different next state, so
                        // it belongs to another route through the steps.
                        BitmapUtil.loadImage(context, adData.getPicUrl(), adLogo);
                        state = "\u06e8\u06dc\u06e7\u06d8\u06dc\u06d7\u06e8\u06e1\u06df\u06dc\u06d8\u06e7\u06d9\u06ec\u06d6\u06da\u06d8\u06d8\u06d8\u06d6\u06d8\u06d8\u06d6\u06e0\u06db\u06e7\u06e5\u06dc\u06d8\u06e7\u06e8\u06e7\u06d8\u06db\u06e7\u06e5\u06d8\u06e5\u06e7\u06e4\u06e2\u06df\u06d9";
                        continue;
                    case -1093554832:
                        {
                            // Nested dispatcher for the columnCount > 3 test. It can leave by
                            // continue loop or by break step, which skips the common assignment
                            // after the switch.
                            String innerState = "\u06e2\u06e5\u06e0\u06da\u06e8\u06e8\u06d9\u06d8\u06eb\u06d8\u06eb\u06d8\u06d8\u06e1\u06eb\u06e7\u06df\u06db\u06e1\u06dc\u06d6\u06e7\u06d8\u06dc\u06d7\u06e2\u06df\u06e6\u06d8\u06e7\u06df\u06d8\u06e7\u06e6\u06d7\u06d7\u06ec\u06e6\u06e4\u06e5\u06d7\u06dc\u06ec\u06e1\u06e8\u06e8\u06d8\u06e5\u06d7\u06ec\u06eb\u06db\u06da\u06d9\u06dc\u06d8";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0xe9089ed0) {
                                    case -1684251662:
                                        innerState = "\u06e7\u06d9\u06e8\u06df\u06e2\u06d8\u06e8\u06db\u06db\u06e1\u06d6\u06e5\u06e4\u06dc\u06db\u06d6\u06d6\u06e1\u06d8\u06d7\u06e6\u06d8\u06d7\u06df\u06d8\u06d7\u06e0\u06dc\u06d6\u06e8\u06d8\u06d8\u06df\u06e5\u06e4\u06e2\u06e0\u06e6\u06d8\u06e6\u06da\u06e0\u06e2\u06e1\u06d6\u06dc\u06da\u06d9\u06eb\u06d8\u06d6";
                                        continue;
                                    case -1559402996:
                                        state = "\u06d6\u06d7\u06e0\u06e5\u06da\u06d7\u06db\u06e4\u06d7\u06d8\u06e8\u06e5\u06d8\u06e5\u06df\u06d7\u06d9\u06dc\u06e4\u06e1\u06df\u06e5\u06d8\u06e6\u06e4\u06d8\u06e2\u06d6\u06da\u06e0\u06d7\u06e1\u06d8\u06e1\u06e0\u06e0\u06d9\u06db\u06e8\u06e5\u06e6\u06dc\u06e5\u06d9\u06ec\u06e6\u06d8\u06db\u06d9\u06e2";
                                        continue loop;
                                    case -989298967:
                                        // Leaves the step block directly, so the state set after
                                        // the block is used, not the one after the switch.
                                        break step;
                                    case -138232238:
                                        {
                                            String branchState = "\u06ec\u06e6\u06dc\u06d9\u06e5\u06eb\u06e5\u06d6\u06e5\u06d7\u06d8\u06dc\u06d8\u06e0\u06d7\u06d9\u06e8\u06e7\u06e1\u06d8\u06e4\u06d7\u06e7\u06d6\u06d7\u06d9\u06df\u06eb\u06e7\u06e0\u06da\u06e5\u06e4\u06e8\u06db\u06e0\u06e1\u06e8\u06e4\u06e0\u06e1\u06e7\u06e6";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0x7e10b8f8) {
                                                    case -1428199806:
                                                        innerState = "\u06d9\u06e4\u06ec\u06da\u06da\u06dc\u06df\u06df\u06da\u06e4\u06eb\u06df\u06df\u06e1\u06e7\u06e2\u06ec\u06e8\u06df\u06df\u06e4\u06e4\u06d8\u06e7\u06e0\u06e5\u06e8\u06e5\u06d9\u06df\u06e8\u06db\u06e1\u06d8\u06d8\u06e8\u06d9\u06e0\u06df\u06db\u06e6\u06e8\u06d8\u06d7\u06e8\u06e7\u06e7\u06d8\u06d9";
                                                        continue inner;
                                                    case -1079393789:
                                                        innerState = "\u06e4\u06e7\u06e2\u06eb\u06d8\u06e5\u06d8\u06e7\u06d9\u06e6\u06d8\u06db\u06e8\u06e0\u06e2\u06da\u06e8\u06d8\u06d9\u06e4\u06db\u06e8\u06e1\u06e7\u06d8\u06ec\u06d7\u06d8\u06d8\u06e2\u06dc\u06db\u06da\u06d9\u06dc\u06eb\u06e8\u06eb\u06e6\u06dc\u06e4\u06e8\u06e8\u06eb\u06e4\u06e1\u06d8";
                                                        continue inner;
                                                    case -882803095:
                                                        branchState = "\u06e4\u06d8\u06e8\u06d9\u06e8\u06da\u06e7\u06d7\u06e4\u06d7\u06e5\u06e4\u06e7\u06d7\u06eb\u06e5\u06df\u06e0\u06e2\u06e0\u06df\u06e7\u06da\u06e1\u06d7\u06d9\u06eb\u06e6\u06db\u06e8\u06da\u06d6\u06e2\u06e6\u06e6\u06d8\u06d8\u06da\u06e8\u06d7\u06dc\u06db\u06eb\u06df\u06db\u06e7\u06e7\u06d9\u06df\u06d9\u06d6\u06d8\u06e5\u06eb\u06eb";
                                                        continue;
                                                    case 1901050372:
                                                        // More than three columns takes the first literal.
                                                        // For example, 4 recommended channels give
                                                        // columnCount 4 and the first route; 3 channels give
                                                        // the second.
                                                        branchState = columnCount > 3
                                                                ? "\u06eb\u06e8\u06d6\u06d8\u06ec\u06e7\u06e1\u06d6\u06d7\u06d8\u06e4\u06e1\u06d9\u06e7\u06e6\u06e8\u06d8\u06d7\u06da\u06e8\u06d8\u06d6\u06df\u06dc\u06e5\u06d9\u06e6\u06da\u06d6\u06d9\u06da\u06df\u06d8\u06d7\u06e1\u06d8\u06d7\u06d7\u06dc"
                                                                : "\u06d7\u06da\u06eb\u06df\u06e5\u06e0\u06db\u06d8\u06eb\u06d9\u06d7\u06e5\u06d8\u06e0\u06eb\u06e5\u06e5\u06d7\u06d8\u06e0\u06db\u06e5\u06d7\u06e5\u06e0\u06e7\u06e5\u06d6\u06d8\u06e0\u06e1\u06da\u06dc\u06dc\u06e0\u06eb\u06e7\u06e4\u06d8\u06e1\u06e1\u06d8\u06df\u06e2\u06e6\u06db\u06df\u06e7\u06e7\u06e1\u06ec\u06df\u06e6\u06e6\u06d8\u06e4\u06e5\u06e7";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -979119907:
                        // A step with no action; it only moves to the next state.
                        state = "\u06dc\u06e7\u06e8\u06d8\u06eb\u06e7\u06e8\u06e7\u06d7\u06e4\u06e7\u06d6\u06d8\u06d7\u06e5\u06d8\u06df\u06e1\u06e6\u06d8\u06d6\u06dc\u06e0\u06d8\u06e0\u06ec\u06e0\u06e6\u06e2\u06dc\u06db\u06eb\u06df\u06db\u06d6\u06da\u06ec\u06e5\u06da\u06e5\u06e7\u06d8\u06ec\u06e8\u06e2\u06eb\u06e6\u06dc\u06d8\u06ec\u06e5\u06e6\u06df\u06e4\u06d6\u06d8\u06db\u06da\u06eb";
                        continue;
                    case -946987897:
                        {
                            // Moves input focus to actionText, whose click listener the
                            // constructor set. A click arriving while it holds focus therefore
                            // reaches that listener.
                            actionText.requestFocus();
                            state = "\u06dc\u06dc\u06da\u06e5\u06d9\u06e4\u06e4\u06e5\u06d7\u06ec\u06e4\u06e6\u06e5\u06d9\u06dc\u06e2\u06db\u06e7\u06d6\u06e5\u06dc\u06da\u06eb\u06e0\u06ec\u06ec\u06d6\u06e8\u06e1\u06eb\u06e1\u06d6\u06e7\u06d8\u06d9\u06e5\u06e7\u06d8\u06e8\u06eb\u06e1\u06d8\u06ec\u06e5\u06d7";
                            continue;
                        }
                    case -813067652:
                        {
                            // Nested dispatcher for the type-3 test. It leaves only through
                            // continue loop, with one of two outer states.
                            String innerState = "\u06df\u06eb\u06e1\u06d9\u06e5\u06ec\u06e8\u06e7\u06e0\u06e0\u06eb\u06e7\u06d8\u06e2\u06df\u06d9\u06eb\u06d8\u06d6\u06df\u06da\u06e4\u06db\u06db\u06da\u06e7\u06e2\u06da\u06d7\u06ec\u06d6\u06e8\u06ec\u06ec\u06da\u06e5\u06e8\u06db\u06e1\u06d8\u06d8\u06e4\u06d9\u06e7\u06e1\u06e7\u06d8\u06e1\u06e1\u06db\u06df\u06e6\u06dc\u06ec\u06d6\u06e5";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0xf30083a8) {
                                    case -1760861828:
                                        {
                                            String branchState = "\u06e0\u06e4\u06df\u06d6\u06e0\u06d8\u06db\u06d6\u06e5\u06d8\u06d6\u06d7\u06e4\u06dc\u06e2\u06d8\u06d8\u06ec\u06e0\u06d8\u06e6\u06e7\u06e4\u06e1\u06e0\u06db\u06e5\u06e8\u06d6\u06e6\u06d7\u06d7\u06eb\u06e4\u06d9\u06db\u06e5\u06d6";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0x549c634) {
                                                    case -1954086433:
                                                        innerState = "\u06e5\u06df\u06e2\u06e7\u06d7\u06d6\u06d8\u06e4\u06d6\u06d6\u06d8\u06d9\u06db\u06e0\u06d9\u06e0\u06e5\u06d8\u06e1\u06e6\u06d9\u06e1\u06eb\u06da\u06d9\u06e2\u06d6\u06d8\u06d6\u06e1\u06e8\u06d8\u06d9\u06e0\u06eb\u06ec\u06da\u06e8\u06d8\u06db\u06e2\u06ec\u06e6\u06da\u06d6\u06e5\u06e6\u06db\u06df\u06e7\u06e5\u06d8\u06e6\u06da\u06e4\u06e5\u06d7\u06db\u06e1\u06dc\u06d8";
                                                        continue inner;
                                                    case -1258323218:
                                                        branchState = "\u06d8\u06d7\u06e5\u06d8\u06d7\u06e2\u06d6\u06d8\u06e7\u06d8\u06e8\u06d8\u06e1\u06e0\u06d8\u06d8\u06dc\u06e1\u06db\u06db\u06dc\u06d6\u06df\u06d7\u06d9\u06e0\u06e1\u06d8\u06d9\u06e0\u06e1\u06d8\u06df\u06d9\u06e6\u06e1\u06d8\u06e6\u06d8\u06d6\u06e1\u06e8";
                                                        continue;
                                                    case 1467080622:
                                                        innerState = "\u06eb\u06dc\u06da\u06ec\u06df\u06e8\u06d7\u06e8\u06d9\u06dc\u06ec\u06e0\u06d6\u06db\u06e4\u06df\u06e2\u06e1\u06e7\u06e4\u06e4\u06dc\u06e7\u06e5\u06d8\u06e8\u06e2\u06e6\u06da\u06eb\u06e4\u06d8\u06df\u06d6\u06d6\u06df\u06d7\u06e6\u06d9\u06d9\u06e0\u06eb\u06df\u06e4\u06df\u06ec\u06d7\u06e6";
                                                        continue inner;
                                                    case 1591081888:
                                                        // Tested apart from the type-2 test. A banner of
                                                        // type 2 fails here, so one banner can pass one test
                                                        // and fail the other, and routes can differ by type.
                                                        branchState = adData.getType() == 3
                                                                ? "\u06ec\u06ec\u06e2\u06e5\u06d8\u06db\u06d9\u06da\u06eb\u06e1\u06dc\u06d9\u06d8\u06e4\u06d8\u06d8\u06e6\u06df\u06d7\u06df\u06e1\u06d8\u06eb\u06e5\u06d7\u06e4\u06db\u06e0\u06df\u06dc\u06df\u06e6\u06eb\u06e8\u06ec\u06eb\u06d9\u06e2\u06d6\u06d7\u06e5\u06d6\u06e1\u06d6\u06d8\u06da\u06e8\u06e6"
                                                                : "\u06e7\u06dc\u06e5\u06d8\u06e6\u06e8\u06e4\u06db\u06d6\u06dc\u06d8\u06dc\u06e1\u06e4\u06dc\u06e4\u06eb\u06e2\u06d8\u06e2\u06d6\u06d9\u06e6\u06d8\u06e8\u06e0\u06e2\u06d6\u06da\u06e0\u06d9\u06db\u06eb";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1330073870:
                                        innerState = "\u06e7\u06e8\u06e8\u06d8\u06e5\u06e8\u06e6\u06d9\u06ec\u06e6\u06d8\u06dc\u06eb\u06da\u06d8\u06dc\u06d9\u06e4\u06d6\u06d8\u06e7\u06e6\u06d8\u06d7\u06d6\u06ec\u06d6\u06e8\u06da\u06d8\u06e8\u06eb\u06e4\u06e1\u06e0\u06e4\u06df\u06e8\u06d8\u06eb\u06e8\u06d8\u06d8\u06da\u06df";
                                        continue;
                                    case -303290038:
                                        state = "\u06e4\u06db\u06d8\u06e8\u06eb\u06d9\u06d8\u06eb\u06e5\u06da\u06e1\u06da\u06e5\u06e5\u06e5\u06eb\u06e0\u06e8\u06d8\u06eb\u06d6\u06e7\u06e2\u06dc\u06e8\u06e0\u06e6\u06d8\u06ec\u06df\u06db\u06d9\u06d9\u06e2\u06d9\u06df\u06d6\u06d8\u06e6\u06db\u06e5\u06e5\u06e1\u06e8\u06d8";
                                        continue loop;
                                    case 565768140:
                                        state = "\u06e0\u06d8\u06e6\u06e1\u06da\u06e1\u06d8\u06eb\u06e0\u06e0\u06e6\u06e4\u06e7\u06eb\u06e8\u06e7\u06dc\u06e1\u06e6\u06e8\u06db\u06d8\u06eb\u06d9\u06ec\u06da\u06d9\u06d9\u06e0\u06e6\u06d8\u06d8\u06e4\u06e0\u06d7\u06e6\u06d6\u06e1\u06d8\u06ec\u06e8\u06da\u06df\u06df\u06e4\u06eb\u06e6\u06dc\u06d8\u06da\u06e6\u06e8\u06d8\u06e6\u06e7\u06e1\u06d8\u06d7\u06e1\u06e7";
                                        continue loop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -734975408:
                        // Shows the static ad image with value 0 (View.VISIBLE). A separate step
                        // makes the same call with another next state.
                        BitmapUtil.setVisibility(0, adLogo);
                        state = "\u06df\u06d9\u06e2\u06e5\u06ec\u06ec\u06e8\u06eb\u06d6\u06d9\u06d7\u06d8\u06df\u06e2\u06d9\u06da\u06e0\u06eb\u06e4\u06e6\u06e5\u06df\u06e1\u06e7\u06d8\u06e8\u06d9\u06e5\u06d8\u06e8\u06e5";
                        continue;
                    case -715796304:
                        // A pure hop. Its literal equals the one the columnCount = channelSize
                        // step assigns, so both lead to the same next step.
                        state = "\u06e0\u06ec\u06eb\u06d7\u06da\u06e8\u06d8\u06d7\u06e1\u06d6\u06d8\u06df\u06e2\u06d6\u06d8\u06df\u06e7\u06d7\u06d7\u06e5\u06e6\u06d8\u06e0\u06e5\u06e7\u06e0\u06d9\u06d8\u06e6\u06d9\u06ec\u06e7\u06e0\u06dc\u06d8\u06db\u06e8\u06d6\u06ec\u06e1\u06ec\u06df\u06d6\u06e8\u06d8\u06e7\u06db\u06db\u06d8\u06e0\u06e8\u06d8\u06df\u06dc\u06e6\u06e8\u06e8\u06d8\u06d8\u06da\u06ec\u06e1";
                        continue;
                    case -647516496:
                        // A pure hop whose literal matches the one assigned after the first adLogo
                        // image load, joining that route.
                        state = "\u06e7\u06db\u06eb\u06dc\u06eb\u06d9\u06e8\u06e5\u06e8\u06d8\u06e5\u06dc\u06dc\u06d8\u06e6\u06d6\u06eb\u06d6\u06d8\u06db\u06e0\u06d6\u06d7\u06e6\u06e7\u06d7\u06e5\u06da\u06ec\u06e1\u06e7\u06eb\u06df\u06e8\u06ec\u06df\u06e1\u06db\u06da\u06d8\u06e1\u06d8\u06db\u06eb";
                        continue;
                    case -424111268:
                        {
                            // Nested dispatcher for the channel-list null test. It leaves only
                            // through continue loop, with one of two outer states.
                            String innerState = "\u06d8\u06df\u06e7\u06e7\u06dc\u06e0\u06e6\u06d6\u06e7\u06d8\u06dc\u06e7\u06db\u06e7\u06df\u06e8\u06e5\u06e4\u06e2\u06e7\u06df\u06e0\u06dc\u06da\u06d9\u06ec\u06e1\u06e8\u06d8\u06da\u06da\u06d8\u06d6\u06e1\u06d7\u06e0\u06df\u06d8\u06d8\u06e6\u06dc\u06d7\u06e4\u06dc\u06e0";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0x8df4b5d4) {
                                    case -2054507555:
                                        {
                                            String branchState = "\u06e6\u06d8\u06d9\u06e1\u06e2\u06d6\u06ec\u06e7\u06d9\u06d8\u06d7\u06dc\u06d8\u06e4\u06da\u06ec\u06e5\u06e8\u06d8\u06e8\u06dc\u06da\u06da\u06d7\u06d9\u06e4\u06e6\u06d8\u06dc\u06e7\u06e0\u06db\u06d8\u06db\u06eb\u06e0\u06e6\u06e2\u06e2\u06d8\u06d8\u06ec\u06ec\u06d6\u06d8";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0xeb8a76d) {
                                                    case -1822458631:
                                                        // A null recommendation list takes the first literal
                                                        // and a present list the second. Reading size() and
                                                        // passing the list to the adapter both need the
                                                        // present-list case.
                                                        branchState = adData.getChannelRec() == null
                                                                ? "\u06e2\u06dc\u06d8\u06d8\u06dc\u06d6\u06e4\u06d7\u06e2\u06d6\u06eb\u06d8\u06e1\u06df\u06d6\u06e6\u06d8\u06db\u06d8\u06e5\u06d8\u06e7\u06df\u06e8\u06d8\u06ec\u06da\u06e8\u06eb\u06dc\u06d6\u06d8\u06e6\u06e2\u06da\u06e0\u06e1\u06e6\u06d7\u06d7\u06d6\u06d8\u06d7\u06e7\u06df\u06da\u06e8\u06e4\u06e5\u06d6\u06d8\u06e2\u06d7\u06e2"
                                                                : "\u06e4\u06e7\u06dc\u06d6\u06e6\u06eb\u06da\u06d6\u06d7\u06e8\u06d7\u06d7\u06ec\u06e8\u06e7\u06d7\u06ec\u06e1\u06d8\u06e7\u06d9\u06e1\u06d8\u06e0\u06dc\u06d8\u06e8\u06d7\u06d8\u06d8\u06e1\u06e7\u06df";
                                                        continue;
                                                    case -1713088238:
                                                        innerState = "\u06e8\u06e8\u06da\u06ec\u06e1\u06da\u06e6\u06e5\u06e5\u06d7\u06e8\u06e5\u06d8\u06d9\u06df\u06e6\u06d8\u06d8\u06e4\u06eb\u06da\u06e8\u06e5\u06e1\u06dc\u06d9\u06ec\u06e5\u06d8\u06d7\u06da\u06e5\u06eb\u06e8\u06d8\u06e8\u06db\u06e8\u06d8";
                                                        continue inner;
                                                    case -951184956:
                                                        branchState = "\u06d9\u06e4\u06e4\u06df\u06db\u06da\u06eb\u06d7\u06eb\u06db\u06e4\u06db\u06e5\u06e0\u06eb\u06ec\u06da\u06df\u06e1\u06e8\u06d8\u06d8\u06ec\u06e8\u06eb\u06e6\u06e1\u06e0\u06eb\u06dc\u06e8\u06d7\u06df\u06d7\u06e8\u06e6\u06e6\u06da\u06da\u06d9\u06df\u06db\u06d8\u06d6\u06da\u06e6";
                                                        continue;
                                                    case 1519380104:
                                                        innerState = "\u06e5\u06d8\u06d7\u06df\u06db\u06e1\u06d8\u06e7\u06dc\u06d6\u06d7\u06e5\u06e4\u06e6\u06ec\u06d9\u06e4\u06e7\u06e6\u06da\u06e0\u06e2\u06d7\u06dc\u06d8\u06eb\u06d8\u06d7\u06df\u06db\u06e1\u06d8";
                                                        continue inner;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1276777352:
                                        state = "\u06d8\u06d8\u06dc\u06e7\u06df\u06e0\u06e2\u06e5\u06d6\u06da\u06e5\u06e2\u06d6\u06df\u06e6\u06ec\u06e5\u06ec\u06dc\u06e8\u06d9\u06e2\u06e8\u06d8\u06e6\u06d9\u06dc\u06d8\u06d9\u06df\u06e7\u06db\u06e2\u06eb\u06df\u06d9\u06e6\u06d8\u06e1\u06eb\u06d7\u06d7\u06da\u06db\u06e7\u06e0\u06dc\u06d8\u06e2\u06e4\u06e1";
                                        continue loop;
                                    case 382740424:
                                        state = "\u06e4\u06d6\u06e1\u06d8\u06ec\u06d7\u06e2\u06d6\u06d7\u06e1\u06d8\u06eb\u06df\u06e1\u06d8\u06d9\u06e5\u06e7\u06d8\u06e2\u06ec\u06da\u06df\u06eb\u06d9\u06db\u06e7\u06e7\u06d6\u06e5\u06e8\u06d8\u06e1\u06e1\u06da\u06e0\u06d6\u06e5\u06eb\u06e2\u06e2\u06dc\u06e2\u06d7\u06e7\u06e8\u06e0\u06e7\u06e6\u06d6\u06d8\u06ec\u06e5\u06db\u06e2\u06e7\u06dc\u06eb\u06db\u06e1";
                                        continue loop;
                                    case 1172873726:
                                        innerState = "\u06db\u06ec\u06da\u06da\u06d8\u06e6\u06d8\u06e8\u06d6\u06e6\u06d8\u06e2\u06d8\u06e5\u06e5\u06e5\u06e1\u06d8\u06d7\u06e0\u06e7\u06d9\u06e2\u06d7\u06e8\u06df\u06d7\u06df\u06e8\u06d8\u06d9\u06e8\u06e8\u06d8\u06eb\u06d9\u06df\u06eb\u06ec\u06e6\u06d8\u06e5\u06db\u06e8\u06d8\u06d9\u06e1\u06e5\u06db\u06d8\u06dc\u06e5\u06e7\u06d8\u06da\u06dc\u06db\u06e8\u06e0";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case -288299661:
                        // The width is 330 design units per column, scaled by DensityUtil. For
                        // example, 3 columns give scaleWidth(990), 2 give scaleWidth(660) and 0
                        // give scaleWidth(0). The new width is applied only when these params are
                        // written back.
                        channelParamCurrent.width = DensityUtil.getInstance().scaleWidth(columnCount * 330);
                        state = "\u06d8\u06df\u06e1\u06ec\u06e2\u06d6\u06d6\u06eb\u06ec\u06e5\u06d9\u06d6\u06d8\u06e4\u06d7\u06e0\u06e4\u06e0\u06d6\u06d8\u06d6\u06e1\u06d8\u06e1\u06e0\u06e1\u06e0\u06e1\u06ec\u06dc\u06d8\u06d8\u06d8\u06ec\u06d7\u06ec\u06d6\u06e6\u06e4\u06e1\u06d6\u06d8\u06e8\u06e5\u06dc\u06d8\u06dc\u06e2\u06e8\u06dc\u06e5\u06df\u06e5\u06e5\u06dc\u06d6\u06dc\u06e1\u06d8";
                        continue;
                    // Three hash values share this body, so three different states continue in
                    // exactly the same way.
                    case -251756656:
                    case 407216603:
                    case 890643685:
                        // Assigns the same literal as the key-hint step, so these three states
                        // rejoin the flow at the step that follows the hint.
                        state = "\u06e4\u06dc\u06e4\u06df\u06ec\u06d6\u06d8\u06e6\u06da\u06e6\u06eb\u06d8\u06e6\u06d8\u06e2\u06e0\u06e6\u06d9\u06db\u06e7\u06d6\u06db\u06da\u06d6\u06e7\u06db\u06ec\u06d6\u06d6\u06d8\u06d7\u06db\u06d6\u06d8\u06e7\u06d9\u06e8\u06d8\u06dc\u06d7\u06e0\u06e4\u06e1\u06e0\u06e5\u06e0\u06d6\u06e4\u06d6\u06e4\u06db\u06d8\u06e6\u06d8\u06e1\u06eb\u06da\u06da\u06d7\u06d8";
                        continue;
                    case 43442882:
                        // A step with no action; it only moves to the next state.
                        state = "\u06e6\u06db\u06da\u06d7\u06df\u06e1\u06d9\u06d7\u06e0\u06e6\u06e6\u06d6\u06e6\u06d9\u06e2\u06d7\u06e1\u06e7\u06e5\u06d7\u06d7\u06d9\u06e7\u06e4\u06e8\u06e8\u06dc\u06d9\u06d6\u06d8\u06d8\u06e8\u06e8\u06db\u06e5\u06d7\u06e0\u06db\u06eb\u06e0\u06e5\u06d7\u06e7\u06eb\u06d6\u06e0\u06e5\u06e4\u06e4\u06d7\u06e7\u06d8\u06db\u06e1\u06ec";
                        continue;
                    case 107239402:
                        // A step with no action; it only moves to the next state.
                        state = "\u06ec\u06db\u06dc\u06d8\u06eb\u06e4\u06d6\u06d8\u06ec\u06d6\u06df\u06d7\u06da\u06d7\u06dc\u06e4\u06dc\u06d8\u06db\u06e2\u06df\u06d6\u06e4\u06da\u06e6\u06e6\u06d6\u06d8\u06e4\u06e8\u06d8\u06e2\u06eb\u06d7\u06da\u06e5\u06d7\u06eb\u06d6\u06eb\u06d7\u06ec\u06e7\u06dc\u06e6\u06d9\u06e6\u06d7\u06e6\u06d6\u06d7\u06df";
                        continue;
                    case 220976465:
                        // Sets the back key hint on backLiveButton. It passes three text pieces,
                        // the ic_key_hint_back drawable, and width 68 and height 38, each scaled
                        // by DensityUtil before the call.
                        BitmapUtil.setKeyHint(backLiveButton, "\u6309", "\u8fd4\u56de", "\u952e\u8fd4\u56de\u76f4\u64ad",
                                R.drawable.ic_key_hint_back, DensityUtil.getInstance().scaleWidth(68), DensityUtil.getInstance().scaleHeight(38));
                        state = "\u06e4\u06dc\u06e4\u06df\u06ec\u06d6\u06d8\u06e6\u06da\u06e6\u06eb\u06d8\u06e6\u06d8\u06e2\u06e0\u06e6\u06d9\u06db\u06e7\u06d6\u06db\u06da\u06d6\u06e7\u06db\u06ec\u06d6\u06d6\u06d8\u06d7\u06db\u06d6\u06d8\u06e7\u06d9\u06e8\u06d8\u06dc\u06d7\u06e0\u06e4\u06e1\u06e0\u06e5\u06e0\u06d6\u06e4\u06d6\u06e4\u06db\u06d8\u06e6\u06d8\u06e1\u06eb\u06da\u06da\u06d7\u06d8";
                        continue;
                    case 230076835:
                        // actionText shows the same getContent() value as contentView. A null
                        // content reaches both setText calls unchanged.
                        actionText.setText(adData.getContent());
                        state = "\u06e0\u06e8\u06e5\u06d8\u06df\u06d7\u06e6\u06d8\u06df\u06e5\u06e2\u06d7\u06df\u06e8\u06d7\u06e8\u06ec\u06d6\u06df\u06da\u06e1\u06d7\u06e1\u06ec\u06e5\u06eb\u06e5\u06df\u06e6\u06d8\u06e4\u06d9\u06d6\u06d8\u06eb\u06e1\u06e1\u06e8\u06e5\u06e4\u06e2\u06e7\u06d7\u06dc\u06e1\u06e7\u06d8\u06d9\u06e8\u06e8\u06d8\u06df\u06d8\u06d8";
                        continue;
                    case 295827618:
                        {
                            // Nested dispatcher for the second picture-URL test. It leaves only
                            // through continue loop, with one of two outer states.
                            String innerState = "\u06e4\u06d8\u06e1\u06d8\u06df\u06eb\u06da\u06e4\u06db\u06e6\u06d8\u06ec\u06d9\u06e8\u06d6\u06da\u06d9\u06e1\u06da\u06dc\u06d8\u06e8\u06e2\u06e5\u06db\u06e5\u06db\u06e7\u06e4\u06e6\u06e1\u06d7\u06db\u06da\u06e5\u06e1\u06d8\u06d6\u06eb\u06ec\u06e6\u06e0\u06d6\u06d8\u06dc\u06e5\u06e8\u06e2\u06e2\u06e1\u06d9\u06e6\u06e6\u06d8";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0xf6c9186c) {
                                    case -723966493:
                                        innerState = "\u06d6\u06e5\u06dc\u06d8\u06db\u06d8\u06e7\u06e2\u06e8\u06e1\u06d8\u06e5\u06e4\u06ec\u06e4\u06ec\u06e6\u06d8\u06e1\u06d8\u06db\u06d7\u06e6\u06d8\u06e8\u06d9\u06d9\u06e7\u06da\u06dc\u06d8\u06d9\u06ec\u06d6\u06d8\u06d9\u06d8\u06d8\u06d8\u06db\u06da\u06dc\u06eb\u06dc\u06e6\u06d8\u06e8\u06df\u06e8";
                                        continue;
                                    case 21301177:
                                        {
                                            String branchState = "\u06d7\u06eb\u06e1\u06df\u06e4\u06e6\u06d8\u06d7\u06e0\u06e0\u06e2\u06e8\u06e5\u06d8\u06d8\u06df\u06d8\u06d8\u06e8\u06e8\u06db\u06e5\u06db\u06eb\u06db\u06d7\u06e1\u06d8\u06e4\u06e4\u06e5\u06d8\u06d7\u06da\u06d9\u06da\u06da\u06e8\u06db\u06e8\u06e0\u06d9\u06e8\u06e4\u06e4\u06e2\u06d8\u06df\u06d7\u06d7\u06d9\u06e4\u06e1\u06e5\u06d6\u06eb\u06e0\u06d9\u06dc";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0xad0bbbf8) {
                                                    case -1955062325:
                                                        // A second emptiness test on the same URL, with its
                                                        // own literals. It lets a route that has passed
                                                        // other steps branch on the URL again.
                                                        branchState = FieldValidator.TextChecks.isEmpty(adData.getPicUrl())
                                                                ? "\u06e2\u06ec\u06e1\u06d8\u06d8\u06eb\u06e5\u06d8\u06df\u06d8\u06d9\u06eb\u06eb\u06dc\u06e6\u06e2\u06e7\u06e8\u06df\u06d9\u06e7\u06d9\u06d6\u06d8\u06df\u06eb\u06e6\u06d8\u06e7\u06e1\u06e7\u06eb\u06e1\u06d7\u06eb\u06da\u06db\u06d9\u06dc\u06dc\u06d8\u06d7\u06e1\u06d8\u06d8\u06dc\u06e0\u06e7"
                                                                : "\u06ec\u06da\u06df\u06eb\u06da\u06df\u06db\u06e5\u06d8\u06da\u06d8\u06e2\u06eb\u06d8\u06d8\u06df\u06db\u06e8\u06d8\u06e7\u06e8\u06e7\u06d8\u06e7\u06e4\u06db\u06e7\u06df\u06dc\u06ec\u06da";
                                                        continue;
                                                    case -38845840:
                                                        innerState = "\u06db\u06e2\u06e1\u06d8\u06e7\u06da\u06e7\u06e2\u06e1\u06d8\u06d6\u06df\u06e6\u06d8\u06d9\u06e7\u06ec\u06eb\u06e4\u06dc\u06d8\u06ec\u06eb\u06e5\u06d8\u06e7\u06d9\u06d9\u06d8\u06e5\u06d6\u06d8\u06e2\u06d6\u06eb";
                                                        continue inner;
                                                    case 132021910:
                                                        branchState = "\u06da\u06da\u06e1\u06eb\u06d6\u06ec\u06ec\u06ec\u06e5\u06d8\u06da\u06e2\u06da\u06ec\u06da\u06d6\u06d8\u06db\u06dc\u06e2\u06df\u06e2\u06d8\u06e6\u06d8\u06e5\u06d8\u06d6\u06d8\u06e5\u06d8\u06db\u06df\u06e8\u06e1\u06d7\u06e6\u06e0\u06dc\u06d7\u06da\u06dc\u06e6\u06d8\u06dc\u06e8\u06dc\u06d8\u06e2\u06db\u06e2\u06e5\u06df\u06e0";
                                                        continue;
                                                    case 670380403:
                                                        innerState = "\u06d9\u06d9\u06e1\u06e1\u06db\u06d8\u06d8\u06ec\u06d6\u06d9\u06e0\u06ec\u06e8\u06d6\u06e5\u06df\u06dc\u06ec\u06e5\u06d8\u06ec\u06e7\u06d6\u06e2\u06db\u06d6\u06ec\u06d8\u06d7\u06df\u06e1\u06e5\u06d8\u06e5\u06d8\u06d8\u06d8\u06e4\u06da\u06e5\u06d8";
                                                        continue inner;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1348936448:
                                        state = "\u06e5\u06e4\u06da\u06e7\u06e0\u06d6\u06e2\u06d6\u06e7\u06d8\u06e6\u06eb\u06e0\u06ec\u06d6\u06d8\u06d8\u06e4\u06da\u06d8\u06e5\u06e0\u06d6\u06d8\u06e7\u06e5\u06d8\u06d8\u06e2\u06e7\u06e0\u06d8\u06d9\u06d6";
                                        continue loop;
                                    case 1467749476:
                                        state = "\u06dc\u06df\u06e5\u06eb\u06e8\u06df\u06db\u06e6\u06d7\u06dc\u06eb\u06d9\u06d6\u06d7\u06e8\u06d8\u06e1\u06e1\u06e1\u06d8\u06e1\u06e1\u06d8\u06e8\u06e6\u06e8\u06d8\u06e1\u06e6\u06e7\u06d8\u06d7\u06e8\u06e0\u06db\u06d6\u06e2\u06db\u06e7\u06e2";
                                        continue loop;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 558236344:
                        // Loads the picture URL into the animated image through the ImageLoader
                        // singleton. Unlike the static load, it does not pass the stored context.
                        ImageLoader.instance().load(adGifLogo, adData.getPicUrl());
                        state = "\u06d9\u06e7\u06e6\u06df\u06db\u06e4\u06da\u06d9\u06ec\u06e1\u06e4\u06e4\u06d9\u06d9\u06e7\u06d6\u06e8\u06e7\u06e8\u06e7\u06d8\u06d6\u06e1\u06e4\u06d9\u06e4\u06d7\u06eb\u06dc\u06e7\u06d8";
                        continue;
                    case 670790298:
                        // Counts the recommended channels for the column width. It throws
                        // NullPointerException if getChannelRec() is null on the route that
                        // reaches it.
                        channelSize = adData.getChannelRec().size();
                        state = "\u06e1\u06e1\u06dc\u06d8\u06d8\u06da\u06e8\u06d8\u06e8\u06e5\u06e7\u06eb\u06e2\u06e5\u06df\u06e7\u06d9\u06da\u06e8\u06e8\u06d8\u06e6\u06dc\u06db\u06db\u06e8\u06e0\u06d7\u06e5\u06d8\u06d8\u06df\u06dc\u06e5\u06ec\u06e5\u06e1\u06ec\u06e5\u06e7\u06e8\u06db\u06dc\u06d8\u06e6\u06d6\u06dc\u06d8";
                        continue;
                    case 708430536:
                        // Hides the animated image with value 8 (View.GONE). A twin step with
                        // another next state serves a different route.
                        BitmapUtil.setVisibility(8, adGifLogo);
                        state = "\u06db\u06e1\u06d9\u06d8\u06d7\u06e4\u06e4\u06d8\u06e5\u06df\u06d7\u06d8\u06d8\u06ec\u06e5\u06d8\u06d8\u06e2\u06e8\u06e8\u06d7\u06dc\u06e8\u06d8\u06e8\u06e6\u06df\u06df\u06dc\u06ec\u06ec\u06e8\u06e0\u06e7\u06d7\u06e4\u06da\u06d7\u06d7\u06d8\u06d7\u06e4\u06e2\u06e1\u06d6";
                        continue;
                    case 838606298:
                        // A second animated-image load with a next state different from the first.
                        ImageLoader.instance().load(adGifLogo, adData.getPicUrl());
                        state = "\u06db\u06d9\u06d6\u06e5\u06e5\u06d9\u06ec\u06d9\u06e1\u06d8\u06e4\u06dc\u06e2\u06e5\u06e1\u06e4\u06e2\u06da\u06e1\u06e0\u06e8\u06e4\u06df\u06ec\u06e5\u06df\u06d9\u06d7\u06d8\u06e7\u06da\u06eb\u06d8\u06e1\u06e2\u06d9\u06e4";
                        continue;
                    case 910818780:
                        state = "\u06e0\u06ec\u06eb\u06d7\u06da\u06e8\u06d8\u06d7\u06e1\u06d6\u06d8\u06df\u06e2\u06d6\u06d8\u06df\u06e7\u06d7\u06d7\u06e5\u06e6\u06d8\u06e0\u06e5\u06e7\u06e0\u06d9\u06d8\u06e6\u06d9\u06ec\u06e7\u06e0\u06dc\u06d8\u06db\u06e8\u06d6\u06ec\u06e1\u06ec\u06df\u06d6\u06e8\u06d8\u06e7\u06db\u06db\u06d8\u06e0\u06e8\u06d8\u06df\u06dc\u06e6\u06e8\u06e8\u06d8\u06d8\u06da\u06ec\u06e1";
                        // Copies the channel count into columnCount. For example, 5 channels give
                        // 5, which passes the > 3 and > 0 tests, and the per-column width would be
                        // scaleWidth(1650).
                        columnCount = channelSize;
                        continue;
                    case 928251867:
                        // Hands the channel list to the adapter, which channelGrid shows. It runs
                        // with whatever list the banner holds, so its route relies on the null
                        // test.
                        adapter.setDataSource(adData.getChannelRec());
                        state = "\u06d6\u06da\u06e1\u06d8\u06eb\u06dc\u06e2\u06e0\u06e5\u06e6\u06d8\u06e6\u06da\u06d8\u06e5\u06ec\u06e7\u06d9\u06ec\u06e8\u06d8\u06e5\u06da\u06da\u06d6\u06db\u06e2\u06e2\u06dc\u06e6\u06eb\u06e5\u06d9\u06e2\u06e1\u06d8\u06e4\u06ec\u06d8\u06ec\u06e2\u06e5\u06ec\u06eb\u06e1\u06d8";
                        continue;
                    case 960707748:
                        // Shows the static ad image with value 0 (View.VISIBLE) on a second route.
                        BitmapUtil.setVisibility(0, adLogo);
                        state = "\u06dc\u06e5\u06e6\u06e2\u06e8\u06e5\u06d8\u06e2\u06e2\u06dc\u06df\u06d8\u06d9\u06eb\u06d7\u06e5\u06e6\u06e2\u06e8\u06e2\u06e6\u06da\u06e5\u06e7\u06e6\u06e0\u06d9\u06d8\u06d8\u06da\u06d7\u06db";
                        continue;
                    case 1096587235:
                        // The only case that ends setData. The loop has no other exit.
                        return;
                    case 1169108313:
                        // Hides both side icons in one call.
                        BitmapUtil.setVisibility(8, leftIcon, rightIcon);
                        state = "\u06d8\u06da\u06e5\u06e6\u06d8\u06d9\u06ec\u06e8\u06eb\u06da\u06e2\u06e4\u06eb\u06e6\u06d9\u06e0\u06d6\u06e5\u06d9\u06d9\u06e6\u06d8\u06db\u06e6\u06e1\u06d8\u06df\u06e8\u06dc\u06e7\u06dc\u06dc\u06df\u06e5\u06e1\u06d8\u06e0\u06d6\u06e2\u06dc\u06df\u06e5\u06d8\u06e2\u06e4\u06ec\u06e5\u06dc\u06d8\u06e2\u06e0\u06db";
                        continue;
                    case 1219561638:
                        // Hides the animated image on another route.
                        BitmapUtil.setVisibility(8, adGifLogo);
                        state = "\u06eb\u06e1\u06d8\u06d8\u06d9\u06db\u06e8\u06db\u06d9\u06eb\u06e8\u06e7\u06dc\u06d8\u06db\u06e8\u06e6\u06d8\u06d7\u06e5\u06d8\u06e1\u06d8\u06e6\u06d7\u06df\u06e7\u06df\u06e2\u06d6\u06d8\u06e4\u06e7\u06e8\u06df\u06e6\u06e8\u06d6\u06d7\u06e7\u06db\u06e1\u06e2\u06e0\u06e1\u06df\u06e4\u06da\u06df";
                        continue;
                    case 1274503265:
                        // Shows both side icons in one call. Its next state equals the one set
                        // after break step, so the two routes continue from one point.
                        BitmapUtil.setVisibility(0, leftIcon, rightIcon);
                        state = "\u06db\u06db\u06e8\u06d6\u06d8\u06eb\u06dc\u06d9\u06df\u06e0\u06dc\u06db\u06e5\u06d9\u06e1\u06d8\u06eb\u06e7\u06e2\u06df\u06db\u06dc\u06e2\u06e6\u06e5\u06d8\u06e0\u06d9\u06e2\u06db\u06e0\u06eb";
                        continue;
                    case 1304345264:
                        // Shows the animated image with value 0 (View.VISIBLE).
                        BitmapUtil.setVisibility(0, adGifLogo);
                        state = "\u06e2\u06dc\u06dc\u06d8\u06dc\u06d6\u06eb\u06d8\u06ec\u06e7\u06ec\u06d6\u06d9\u06e5\u06d7\u06e6\u06e4\u06df\u06e1\u06d8\u06eb\u06df\u06e6\u06e2\u06ec\u06e5\u06e5\u06ec\u06e2\u06e6\u06e6\u06dc\u06da\u06ec\u06e4\u06eb\u06e5\u06d8\u06e0\u06e0\u06e0\u06d7\u06ec\u06d9\u06eb\u06e5\u06d8\u06d8\u06e5\u06e2\u06e1\u06d8\u06da\u06e6\u06e1\u06d8\u06e8\u06e2\u06d6\u06d8";
                        continue;
                    case 1310563911:
                        {
                            // Nested dispatcher for the columnCount <= 3 test. It can leave by
                            // break dispatch, reaching the common assignment after the switch, or
                            // by continue loop.
                            String innerState = "\u06dc\u06e2\u06d6\u06d8\u06e5\u06da\u06d9\u06e5\u06e4\u06df\u06d7\u06d6\u06df\u06d7\u06eb\u06d6\u06e1\u06df\u06d7\u06df\u06d7\u06e8\u06d7\u06d9\u06da\u06dc\u06d7\u06d7\u06e7\u06d7\u06d8\u06d8\u06d8\u06df\u06e5\u06d8\u06e8\u06df\u06d8\u06e2\u06e1\u06df\u06e4\u06d7\u06dc\u06d8\u06d7\u06e4\u06e1\u06d8\u06e2\u06d8\u06e1";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0xe9e8ced1) {
                                    case -1519066610:
                                        state = "\u06e0\u06e7\u06e1\u06d8\u06e5\u06eb\u06eb\u06e1\u06e0\u06e5\u06e2\u06dc\u06e1\u06da\u06d9\u06e1\u06e5\u06da\u06e7\u06e0\u06e2\u06e1\u06e6\u06d6\u06d8\u06e8\u06e8\u06d8\u06e0\u06da\u06ec\u06da\u06d9\u06ec\u06d6\u06dc\u06d8\u06e6\u06e4\u06e4\u06e0\u06e7\u06eb\u06e8\u06d6\u06e2\u06e0\u06e2\u06e6\u06e8\u06db\u06eb\u06e6\u06dc\u06db";
                                        continue loop;
                                    case -1088164703:
                                        break dispatch;
                                    case 1620720607:
                                        {
                                            String branchState = "\u06db\u06da\u06e5\u06d8\u06e0\u06eb\u06d7\u06dc\u06e5\u06d9\u06d6\u06da\u06e4\u06e7\u06d6\u06e7\u06db\u06e7\u06db\u06e5\u06d6\u06e6\u06d8\u06e8\u06d6\u06db\u06e6\u06da\u06e5\u06d7\u06d8\u06eb\u06df\u06d7\u06e5\u06df\u06da\u06e5\u06d8\u06e1\u06db\u06ec\u06d7\u06dc\u06e0\u06eb\u06eb\u06d9\u06d9\u06d8\u06da\u06dc\u06e1\u06d6";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0xba81d1d4) {
                                                    case -1849686591:
                                                        branchState = "\u06eb\u06e4\u06e1\u06d8\u06da\u06e6\u06e5\u06d9\u06d9\u06dc\u06d8\u06e8\u06d8\u06ec\u06e8\u06e8\u06e7\u06e1\u06e0\u06d8\u06d8\u06dc\u06d6\u06dc\u06ec\u06e8\u06e7\u06e6\u06e4\u06e2\u06db\u06ec\u06d8\u06d8\u06e4\u06e1\u06d8\u06e4\u06ec\u06d8\u06e4\u06da\u06e6\u06e8\u06e5\u06dc\u06eb\u06e6\u06dc\u06e0\u06e8\u06e5\u06d8\u06da\u06d6\u06e4\u06e1\u06eb\u06e5\u06d8";
                                                        continue;
                                                    case -605379559:
                                                        // The complement of the > 3 test made elsewhere. For
                                                        // example, columnCount 3 or 0 passes here, and 4
                                                        // fails.
                                                        branchState = columnCount <= 3
                                                                ? "\u06d6\u06eb\u06d6\u06d8\u06e1\u06e8\u06eb\u06e6\u06e8\u06d8\u06e4\u06e8\u06e4\u06e7\u06e4\u06d6\u06d7\u06da\u06e4\u06e8\u06e1\u06dc\u06d8\u06e4\u06db\u06dc\u06e8\u06e5\u06e5\u06e4\u06d6\u06e2\u06e5\u06df\u06ec\u06d9\u06d6\u06d6\u06dc\u06ec\u06dc\u06da\u06e1\u06d8\u06db\u06da\u06e8\u06e1\u06df\u06e5\u06d8\u06db\u06db\u06e1\u06e5\u06d7\u06e1\u06d8"
                                                                : "\u06e5\u06e2\u06e5\u06d8\u06e7\u06e1\u06d8\u06e6\u06e8\u06e8\u06d9\u06e2\u06dc\u06e5\u06e7\u06e5\u06d8\u06e6\u06e2\u06d6\u06e8\u06d6\u06e0\u06e2\u06dc\u06e4\u06e8\u06ec\u06d9\u06db\u06eb\u06e2\u06dc\u06e1\u06dc\u06df\u06d6";
                                                        continue;
                                                    case -64000933:
                                                        innerState = "\u06e2\u06da\u06e6\u06e7\u06df\u06d6\u06d8\u06e7\u06ec\u06da\u06d6\u06e1\u06d8\u06db\u06e7\u06d8\u06eb\u06dc\u06e8\u06d8\u06d8\u06eb\u06dc\u06e6\u06e4\u06e5\u06d8\u06e7\u06e0\u06e1\u06e8\u06e2\u06db\u06df\u06dc\u06db\u06d6\u06e2\u06e6\u06d8\u06df\u06e0\u06db\u06e4\u06e4\u06dc\u06ec\u06e6\u06d6\u06d8\u06df\u06da\u06df";
                                                        continue inner;
                                                    case 848529726:
                                                        innerState = "\u06ec\u06e8\u06e1\u06d8\u06d8\u06db\u06d7\u06d8\u06dc\u06d9\u06e2\u06ec\u06df\u06d7\u06ec\u06d6\u06d8\u06e4\u06db\u06e0\u06e0\u06d8\u06e1\u06d7\u06db\u06d6\u06e6\u06e1\u06d8\u06d8\u06d9\u06e5\u06eb\u06d8\u06d9\u06e6\u06e5\u06d9\u06e0\u06ec\u06e8\u06d8\u06eb\u06d9\u06eb\u06e6\u06ec\u06df\u06e6\u06eb\u06e8\u06d8";
                                                        continue inner;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1755659469:
                                        innerState = "\u06e0\u06ec\u06d8\u06e2\u06d8\u06d9\u06e1\u06e5\u06e5\u06e1\u06d8\u06d6\u06d8\u06e8\u06e5\u06db\u06d6\u06e8\u06df\u06df\u06db\u06d7\u06e0\u06e7\u06e1\u06d8\u06e4\u06ec\u06e1\u06d8\u06ec\u06e5\u06e0\u06e4\u06e1\u06e2\u06d9\u06e8\u06d9\u06da\u06ec\u06e5\u06d8\u06e1\u06d7\u06e4\u06ec\u06e8\u06e8\u06d8\u06e6\u06df\u06e1\u06d8";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1318664272:
                        // Hides the static ad image on a further route.
                        BitmapUtil.setVisibility(8, adLogo);
                        state = "\u06e2\u06df\u06d9\u06db\u06e1\u06d6\u06d8\u06e2\u06d6\u06e5\u06d8\u06e0\u06e0\u06d7\u06e6\u06e7\u06e8\u06e5\u06d8\u06df\u06dc\u06d6\u06da\u06d7\u06e2\u06d7\u06eb\u06e5\u06ec\u06d6\u06d9\u06d8\u06df\u06eb\u06d6\u06d8\u06e4\u06df\u06d9\u06d9\u06e6\u06e1\u06d8\u06e7\u06e6\u06e7\u06d8\u06db\u06e0\u06e7\u06e5\u06e6\u06db";
                        continue;
                    case 1325431143:
                        // Skips the common assignment after the switch and takes the state set
                        // after the step block.
                        break step;
                    case 1365500194:
                        // Shows the animated image on a second route.
                        BitmapUtil.setVisibility(0, adGifLogo);
                        state = "\u06dc\u06d7\u06d8\u06d8\u06e7\u06e6\u06d8\u06d8\u06d6\u06d8\u06e5\u06e7\u06d9\u06e8\u06d8\u06da\u06da\u06d7\u06eb\u06e0\u06e8\u06db\u06e8\u06e5\u06d8\u06e8\u06e2\u06e5\u06e2\u06da\u06db\u06e7\u06e2\u06dc\u06dc\u06e8\u06d8\u06d7\u06e8\u06dc\u06d6\u06e5\u06e4\u06d8\u06dc\u06e8\u06d7\u06d6\u06dc\u06d8\u06e0\u06dc\u06d6\u06db\u06d9\u06e8\u06df\u06e7\u06d7";
                        continue;
                    case 1380152311:
                        {
                            // Nested dispatcher for the columnCount > 0 test. It can leave by
                            // break dispatch or by continue loop.
                            String innerState = "\u06e2\u06dc\u06e2\u06d9\u06e4\u06e1\u06d8\u06e4\u06e2\u06e4\u06e1\u06d6\u06d8\u06e1\u06e5\u06d8\u06d8\u06e2\u06ec\u06d6\u06d8\u06da\u06e6\u06e6\u06e5\u06e0\u06d8\u06d8\u06e4\u06e7\u06da\u06da\u06dc\u06e6\u06d8\u06ec\u06e8\u06d8\u06e6\u06e2\u06e8\u06df\u06d8\u06d8\u06eb\u06d7\u06e2";
                            inner: while (true) {
                                switch (innerState.hashCode() ^ 0xca4b85cb) {
                                    case 666945115:
                                        break dispatch;
                                    case 1125298979:
                                        state = "\u06eb\u06dc\u06e0\u06d6\u06d7\u06e1\u06d8\u06e2\u06eb\u06df\u06e6\u06db\u06e0\u06e0\u06e6\u06e1\u06d8\u06e5\u06e4\u06e1\u06e8\u06eb\u06d6\u06d8\u06e0\u06d6\u06da\u06e8\u06da\u06d7\u06e5\u06e7\u06e2\u06d7\u06e6\u06d8\u06d7\u06d7\u06dc\u06e2\u06ec\u06e7\u06d8\u06e4\u06e2\u06e0\u06e6\u06e7\u06e7\u06dc\u06e7\u06d8\u06df\u06eb\u06e2\u06e2\u06eb\u06eb";
                                        continue loop;
                                    case 1144373736:
                                        innerState = "\u06d9\u06e2\u06e7\u06e2\u06e5\u06eb\u06e8\u06e4\u06da\u06e5\u06dc\u06eb\u06e2\u06e1\u06e8\u06e7\u06e6\u06d8\u06e4\u06e6\u06e0\u06e8\u06e0\u06e2\u06d9\u06d8\u06d9\u06d6\u06e7\u06e6\u06d8\u06e0\u06e7\u06df\u06e8\u06e5\u06e4\u06ec\u06e0\u06ec\u06d7\u06d7\u06e0\u06e7\u06e6\u06ec\u06e4\u06df\u06d8";
                                        continue;
                                    case 1406883743:
                                        {
                                            String branchState = "\u06e4\u06df\u06e6\u06e0\u06dc\u06d8\u06df\u06d6\u06d6\u06da\u06d6\u06eb\u06e8\u06ec\u06e5\u06d8\u06d8\u06ec\u06d8\u06d8\u06d6\u06db\u06e5\u06d8\u06d7\u06df\u06dc\u06d8\u06e2\u06e6\u06e4\u06e1\u06df\u06e2\u06dc\u06e0\u06d7\u06e6\u06e0\u06e0\u06e1\u06d8\u06e0\u06d6\u06db\u06dc\u06e1\u06dc\u06d8\u06e1\u06d9\u06dc";
                                            while (true) {
                                                switch (branchState.hashCode() ^ 0x3983b517) {
                                                    case -764170139:
                                                        innerState = "\u06db\u06e1\u06eb\u06dc\u06e0\u06e5\u06e0\u06df\u06d7\u06e5\u06e7\u06d8\u06e1\u06e4\u06e6\u06eb\u06db\u06d6\u06e6\u06da\u06d6\u06d9\u06e5\u06eb\u06e5\u06eb\u06d9\u06d6\u06db\u06e1\u06d8\u06eb\u06e2\u06d6\u06d9\u06e4\u06e5";
                                                        continue inner;
                                                    case -750482147:
                                                        branchState = "\u06ec\u06e4\u06d6\u06d8\u06d7\u06d9\u06e6\u06d8\u06d9\u06e1\u06d9\u06e4\u06e2\u06e1\u06db\u06e8\u06e5\u06e1\u06e0\u06e8\u06e5\u06d6\u06d6\u06e6\u06d7\u06ec\u06e1\u06e5\u06d6\u06d7\u06df\u06e1\u06d8\u06e6\u06e6\u06d9\u06e0\u06e5\u06d8\u06d7\u06d9\u06e5\u06e8\u06e5\u06d8\u06e5\u06dc\u06e8\u06d6\u06eb\u06d9\u06e7\u06e1\u06e8\u06d8\u06d8\u06ec\u06e7";
                                                        continue;
                                                    case 42404995:
                                                        // Zero columns, as after the reset to 0 or with an
                                                        // empty channel list, take the second literal; any
                                                        // positive count takes the first.
                                                        branchState = columnCount > 0
                                                                ? "\u06d8\u06ec\u06e1\u06d8\u06e4\u06e1\u06dc\u06e5\u06e0\u06e5\u06ec\u06eb\u06df\u06db\u06eb\u06e0\u06e2\u06e1\u06d8\u06d6\u06d8\u06e5\u06e4\u06da\u06d8\u06d8\u06e5\u06ec\u06dc\u06d8\u06ec\u06e7\u06eb\u06e0\u06db\u06ec\u06e1\u06df\u06e7\u06e8\u06e7\u06e1\u06d8\u06e0\u06da\u06e5\u06d7\u06da\u06e1\u06e5\u06e7\u06d8\u06d8"
                                                                : "\u06e7\u06e6\u06e5\u06d8\u06d9\u06e6\u06e8\u06d8\u06df\u06da\u06ec\u06da\u06e5\u06d6\u06e0\u06d6\u06d9\u06e7\u06e0\u06d8\u06dc\u06df\u06ec\u06e7\u06d6\u06d8\u06e2\u06e2\u06d9\u06d6\u06ec\u06dc\u06d8\u06da\u06db\u06e8\u06d8\u06d6\u06e1\u06db\u06dc\u06d9\u06eb\u06db\u06da\u06e6";
                                                        continue;
                                                    case 1863035757:
                                                        innerState = "\u06d6\u06d6\u06d6\u06d8\u06ec\u06e2\u06e2\u06e2\u06e7\u06d9\u06da\u06e2\u06eb\u06e7\u06e6\u06e0\u06dc\u06d9\u06df\u06e4\u06e2\u06e2\u06ec\u06df\u06e8\u06eb\u06db\u06e2\u06e5\u06e1\u06e0\u06dc\u06e2\u06e6\u06e6\u06d8\u06e5\u06d8\u06e0\u06eb\u06db\u06e1\u06db\u06e5";
                                                        continue inner;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1735450790:
                        // Writes the banner content into contentView.
                        contentView.setText(adData.getContent());
                        state = "\u06eb\u06da\u06d7\u06eb\u06d8\u06e0\u06d6\u06e4\u06db\u06e7\u06e1\u06e6\u06e5\u06e7\u06eb\u06da\u06ec\u06e0\u06e0\u06e1\u06e5\u06d8\u06da\u06e8\u06d7\u06ec\u06e0\u06d8\u06e8\u06e4\u06db\u06e7\u06e1\u06e7\u06e7\u06e0\u06e5\u06d8\u06df\u06d8\u06e7\u06da\u06db\u06e7";
                        continue;
                    case 1881636558:
                        // Writes the fixed-width params back, which makes Android lay the grid out
                        // again at the new width.
                        channelGrid.setLayoutParams(channelParam);
                        state = "\u06e4\u06e4\u06db\u06e6\u06e4\u06e8\u06e1\u06eb\u06d9\u06da\u06d9\u06e5\u06d9\u06e1\u06e7\u06eb\u06eb\u06e2\u06db\u06e0\u06e2\u06eb\u06d8\u06ec\u06ec\u06e5\u06eb\u06d8\u06dc\u06d6\u06d8\u06eb\u06db\u06ec\u06d8\u06e4\u06e6\u06d8";
                        continue;
                    case 2010161799:
                        // Fixed width of 1250 design units, scaled by DensityUtil and independent
                        // of the channel count. By comparison, the per-column width for 4 channels
                        // would be scaleWidth(1320).
                        channelParam.width = DensityUtil.getInstance().scaleWidth(1250);
                        state = "\u06eb\u06e7\u06d6\u06d8\u06e4\u06e8\u06e7\u06e4\u06d8\u06ec\u06e0\u06d6\u06e7\u06d8\u06da\u06e4\u06e8\u06e6\u06e1\u06df\u06e6\u06df\u06e4\u06eb\u06da\u06e0\u06e8\u06db\u06e2\u06e4\u06d9\u06e0";
                        continue;
                    default:
                        continue;
                }
                // The common next state for every case that uses break dispatch.
                state = "\u06e2\u06d6\u06d8\u06d8\u06e2\u06e1\u06e5\u06df\u06eb\u06da\u06e8\u06eb\u06d8\u06df\u06e7\u06e8\u06d7\u06d9\u06db\u06eb\u06eb\u06e7\u06dc\u06e6\u06da\u06e1\u06d6\u06e8\u06e8\u06ec";
                continue;
            }
            // The state after break step. It is the same literal the step that shows leftIcon and
            // rightIcon assigns, so both routes continue from there.
            state = "\u06db\u06db\u06e8\u06d6\u06d8\u06eb\u06dc\u06d9\u06df\u06e0\u06dc\u06db\u06e5\u06d9\u06e1\u06d8\u06eb\u06e7\u06e2\u06df\u06db\u06dc\u06e2\u06e6\u06e5\u06d8\u06e0\u06d9\u06e2\u06db\u06e0\u06eb";
        }
    }

    /**
     * Constructor for code-created views. It passes null attributes and style 0 to the full
     * constructor.
     */
    public ExitView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflates the exit layout and binds every field that setData uses, so this view is ready for
     * setData as soon as construction returns.
     */
    public ExitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate adds the layout's views under this view and returns
        // this, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_exit, this, true);
        // Each lookup needs its ID in view_exit. A missing ID leaves the field null, and the first
        // setData step that touches it throws.
        adLogo = view.findViewById(R.id.iv_exit_ad);
        adGifLogo = view.findViewById(R.id.giv_exit_ad);
        contentView = view.findViewById(R.id.tv_exit_content);
        leftIcon = view.findViewById(R.id.iv_exit_left);
        rightIcon = view.findViewById(R.id.iv_exit_right);
        channelGrid = view.findViewById(R.id.hgv_exit_channels);
        actionText = view.findViewById(R.id.tv_exit_action);
        backLiveButton = view.findViewById(R.id.tv_exit_back_live);
        // The adapter is created empty and attached before any data arrives. setData later
        // supplies the list through setDataSource.
        adapter = new ExitBannerFactory(context);
        channelGrid.setAdapter(adapter);
        // Registers a click listener built around this view. What a click does is defined in
        // app.login.ExitClickListener.
        actionText.setOnClickListener(new app.login.ExitClickListener(this));
    }

    /**
     * A click on the exit action ends the app through the exit callback's controller.
     */
    public void handleExitAction(View view) {
        // Reads the inherited callback once into a local, so the null test and the cast see the
        // same object. Nothing happens when no callback is set.
        ExitCallback callback = exitCallback0;
        // The cast assumes the callback is an AppConfigListener and throws ClassCastException for
        // any other type; only its controller's exit is called.
        if (callback != null) {
            ((AppConfigListener) callback).controller.exit();
        }
    }



    // Flattened control flow over string states: takes the exit callback and, if set, calls exit() on its controller.
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Start state for the focus handler's dispatcher. As in setData, only the literal's hash
        // decides the first case.
        String s = "\u06d6\u06db\u06ec\u06e4\u06d8\u06e8\u06d8\u06e2\u06eb\u06d6\u06d9\u06db\u06d8\u06da\u06d7\u06eb\u06e5\u06df\u06dc\u06d8\u06e2\u06db\u06e6\u06d8\u06e8\u06df\u06d8\u06e5\u06e5\u06e1\u06d8\u06df\u06e8\u06e7\u06d8\u06e4\u06dc\u06d6\u06d8\u06d8\u06e0\u06dc\u06ec\u06e4\u06d6\u06d8\u06d9\u06e1\u06e1";
        // Filled from the callback's controller before exit is called on it. The exit step would
        // throw NullPointerException if it ran before that assignment.
        ExitController exitController = null;
        // A snapshot of exitCallback0, taken in one step and then tested for null in the nested
        // check.
        ExitCallback exitCallback = null;
        exit:
        while (true) {
            // The key is hashCode XORed with four masks, combined as in setData but with other
            // constants. The two methods' literals therefore do not route into each other's cases.
            switch (s.hashCode()^0x32ba5c39^0x170^0x1bf^0x2d0) {
                case -1370939302: {
                    s = "\u06ec\u06d8\u06da\u06df\u06e2\u06dc\u06d8\u06e0\u06df\u06e0\u06e6\u06e1\u06e5\u06d8\u06eb\u06df\u06eb\u06e8\u06e7\u06d8\u06e2\u06df\u06e2\u06e7\u06e5\u06ec\u06e4\u06e7\u06e6\u06d8\u06d7\u06d6\u06d8\u06dc\u06e2\u06ec\u06df\u06e8\u06e5\u06d8";
                    continue;
                }
                case -1051253104: {
                    int configValue = AppConfig.configValue;
                    s = "\u06da\u06e2\u06d9\u06d8\u06d8\u06d6\u06d8\u06d6\u06e2\u06e6\u06d8\u06df\u06e5\u06db\u06e6\u06e8\u06d9\u06e5\u06d7\u06e4\u06e7\u06d6\u06e8\u06db\u06d9\u06e6\u06d8\u06dc\u06e8\u06d8\u06eb\u06da\u06e6\u06d9\u06db\u06d8\u06e7\u06e7\u06eb\u06df\u06e5\u06d7\u06d6\u06d8\u06d7\u06ec\u06d9\u06e0\u06e1";
                    continue;
                }
                case -980259228: {
                    // Casts the snapshot to AppConfigListener to reach its controller field. The
                    // cast throws ClassCastException for any other callback type.
                    exitController = ((AppConfigListener) exitCallback).controller;
                    s = "\u06d9\u06e8\u06dc\u06d8\u06dc\u06da\u06e2\u06eb\u06e7\u06dc\u06d8\u06db\u06e6\u06e6\u06d9\u06e8\u06db\u06dc\u06e4\u06e5\u06d8\u06e8\u06ec\u06e4\u06e0\u06dc\u06e1\u06d8\u06dc\u06d7\u06da\u06ec\u06e4\u06d7";
                    continue;
                }
                case -632777875: {
                    s = "\u06e2\u06e1\u06d8\u06e5\u06d9\u06d9\u06d7\u06e2\u06e2\u06d7\u06d6\u06d9\u06ec\u06e4\u06db\u06e6\u06d7\u06e6\u06d8\u06d6\u06d6\u06d8\u06e4\u06da\u06da\u06e2\u06e8\u06d8\u06d8\u06e6\u06e6\u06d8\u06e2\u06e6\u06dc\u06e5\u06db\u06e7";
                    continue;
                }
                case 1024159470: {
                    // Copies the inherited field once, so later steps work on one value even if
                    // the field changes during the method.
                    exitCallback = exitCallback0;
                    s = "\u06e2\u06e5\u06dc\u06d8\u06df\u06e5\u06e1\u06d8\u06da\u06e2\u06e4\u06df\u06e8\u06e7\u06d8\u06eb\u06df\u06e2\u06da\u06d9\u06eb\u06db\u06da\u06e8\u06d8\u06e1\u06e4\u06e1\u06e8\u06d6\u06df\u06dc\u06e0\u06d9\u06eb\u06d8\u06d8\u06e5\u06ec\u06e8\u06d8";
                    continue;
                }
                case 1189020557: {
                    s = "\u06d9\u06db\u06d8\u06d8\u06db\u06d6\u06d8\u06d8\u06e5\u06e8\u06e8\u06e7\u06da\u06e5\u06dc\u06e8\u06d9\u06e1\u06e8\u06e5\u06d8\u06e7\u06eb\u06d9\u06e0\u06dc\u06e7\u06df\u06d6\u06dc\u06d8\u06db\u06da\u06e1\u06db\u06dc\u06ec\u06e1\u06db\u06e7\u06da\u06db\u06df\u06d7\u06e1\u06e5\u06e0\u06dc\u06e1\u06d8\u06df\u06db\u06eb\u06e4\u06da\u06e2\u06d8\u06e8\u06e6";
                    continue;
                }
                case 1298198387: {
                    // The only case that ends the focus handler.
                    return;
                }
                case 1500806561: {
                    // Nested dispatcher for the null test on the callback snapshot. It leaves only
                    // through continue exit, after setting the outer state.
                    String s1 = "\u06e1\u06e5\u06e2\u06e4\u06d7\u06e1\u06d8\u06ec\u06d7\u06e6\u06d8\u06d7\u06e7\u06da\u06da\u06d7\u06dc\u06d8\u06e2\u06d9\u06dc\u06e2\u06eb\u06e5\u06d8\u06e4\u06e8\u06dc\u06d8\u06d9\u06ec\u06e5\u06d8\u06e7\u06df\u06e6\u06d8\u06e1\u06db\u06e5\u06d8\u06d6\u06dc\u06d8\u06e4\u06e5\u06e6\u06d8\u06dc\u06e7\u06d9\u06e8\u06e4\u06e8\u06d8\u06da\u06e6\u06e5\u06d8\u06e6\u06e2\u06db\u06eb\u06e6\u06e7\u06d8";
                    check:
                    while (true) {
                        switch (s1.hashCode()^0xd946df60) {
                            case -1618924113: {
                                s = "\u06ec\u06d9\u06e1\u06d8\u06e7\u06df\u06e6\u06e8\u06db\u06da\u06dc\u06e1\u06d8\u06d7\u06e1\u06e7\u06d8\u06d8\u06e2\u06e1\u06d8\u06ec\u06d7\u06e1\u06d8\u06d8\u06d7\u06dc\u06d8\u06d8\u06ec\u06da\u06dc\u06e1\u06dc\u06e0\u06e8\u06e5\u06e2\u06e7";
                                continue exit;
                            }
                            case -1421933204: {
                                s1 = "\u06d6\u06e7\u06e7\u06e1\u06eb\u06dc\u06d8\u06e0\u06df\u06e4\u06d9\u06eb\u06ec\u06e2\u06e0\u06e8\u06e7\u06d8\u06e5\u06d8\u06da\u06e7\u06e0\u06df\u06d6\u06d8\u06e4\u06dc\u06e5\u06d8\u06e1\u06e6\u06dc\u06e5\u06db\u06e1\u06db\u06d8\u06e0\u06eb\u06d9\u06dc\u06d8\u06d8\u06e7\u06e7\u06e7\u06e0\u06dc\u06d8\u06d6\u06d7\u06da";
                                continue;
                            }
                            case 1453510743: {
                                String s2 = "\u06eb\u06e8\u06e1\u06d8\u06d7\u06e7\u06e8\u06d9\u06e6\u06e8\u06d8\u06e5\u06e4\u06e0\u06e1\u06e6\u06dc\u06df\u06e6\u06e2\u06d9\u06e2\u06eb\u06eb\u06e8\u06e7\u06d8\u06e0\u06e8\u06e2\u06eb\u06e1\u06e6\u06e2\u06e5\u06d8\u06e2\u06e4\u06e7\u06e5\u06dc\u06e8\u06db\u06df\u06d6\u06eb\u06d6\u06e7\u06d8\u06e4\u06e4\u06e4";
                                while (true) {
                                    switch (s2.hashCode()^0x91cb4d74) {
                                        case -1658671295: {
                                            // A present callback and a missing one pick different
                                            // literals. They lead to different values of s1 and so
                                            // to different outer states.
                                            s2 = (exitCallback != null) ? "\u06e0\u06e6\u06dc\u06e5\u06d7\u06e1\u06d8\u06e7\u06e2\u06df\u06e6\u06d6\u06e2\u06d6\u06df\u06eb\u06d7\u06e1\u06e2\u06d9\u06df\u06e8\u06dc\u06e1\u06e8\u06d8\u06d7\u06df\u06e8\u06d8\u06d9\u06df\u06d6\u06ec\u06e4\u06dc\u06e7\u06e5\u06e2\u06ec\u06e7\u06e0\u06df\u06da\u06e5\u06d8\u06d6\u06ec\u06d9\u06e4\u06d8\u06d8" : "\u06db\u06d7\u06eb\u06e1\u06e8\u06df\u06e0\u06dc\u06e8\u06e4\u06e6\u06dc\u06d8\u06da\u06e4\u06e6\u06e5\u06d6\u06d8\u06d7\u06e7\u06e7\u06eb\u06e8\u06d8\u06d8\u06e0\u06e8\u06e0\u06e0\u06d8\u06db";
                                            continue;
                                        }
                                        case 102658660: {
                                            s2 = "\u06d8\u06e2\u06e6\u06e8\u06e5\u06e8\u06d8\u06e7\u06e8\u06db\u06e7\u06df\u06df\u06e7\u06d9\u06e2\u06e0\u06d6\u06df\u06db\u06e5\u06db\u06e8\u06d8\u06d8\u06ec\u06df\u06e1\u06e2\u06ec\u06db";
                                            continue;
                                        }
                                        case 724826439: {
                                            // One outcome of the null test, returned to the check
                                            // loop as a new s1.
                                            s1 = "\u06e2\u06dc\u06d6\u06d8\u06df\u06e0\u06da\u06db\u06ec\u06e5\u06dc\u06e5\u06e6\u06e7\u06e4\u06e4\u06e0\u06ec\u06ec\u06ec\u06e5\u06e0\u06e2\u06ec\u06e5\u06d8\u06d9\u06e8\u06d8\u06d8\u06e7\u06e0\u06e6\u06d8\u06e5\u06dc\u06d8\u06d8\u06d7\u06dc\u06e0\u06e5\u06da\u06d9\u06ec\u06da\u06d8\u06d8\u06e2\u06e8\u06dc\u06e5\u06e1\u06d9\u06e6\u06d7\u06d7\u06e1\u06e1";
                                            continue check;
                                        }
                                        case 817065181: {
                                            // The other outcome of the null test, returned to the
                                            // check loop as a different s1.
                                            s1 = "\u06eb\u06db\u06d8\u06d8\u06eb\u06e0\u06d8\u06d8\u06d7\u06e5\u06e7\u06d7\u06d9\u06d9\u06e4\u06e0\u06d7\u06e7\u06e8\u06e8\u06d8\u06e8\u06e4\u06e6\u06d8\u06e0\u06d7\u06e5\u06d7\u06df\u06eb\u06e7\u06d6\u06e7";
                                            continue check;
                                        }
                                    }
                                }
                            }
                            case 2006755538: {
                                // Assigns the same literal as the step after exit() is called, so
                                // this route and the exit route continue from one state.
                                s = "\u06d9\u06e8\u06e0\u06eb\u06e1\u06d8\u06d8\u06da\u06d6\u06e5\u06d8\u06d9\u06dc\u06e4\u06ec\u06da\u06dc\u06d8\u06db\u06e6\u06e5\u06d8\u06eb\u06d6\u06e1\u06d8\u06e7\u06e1\u06e2\u06eb\u06d9\u06e7\u06d7\u06e1\u06d8\u06da\u06db\u06db\u06e4\u06e7\u06d8\u06d8";
                                continue exit;
                            }
                        }
                    }
                }
                case 2052241626: {
                    // Ends the app through the controller. It needs exitController to have been
                    // set from a non-null callback on this route first.
                    exitController.exit();
                    s = "\u06d9\u06e8\u06e0\u06eb\u06e1\u06d8\u06d8\u06da\u06d6\u06e5\u06d8\u06d9\u06dc\u06e4\u06ec\u06da\u06dc\u06d8\u06db\u06e6\u06e5\u06d8\u06eb\u06d6\u06e1\u06d8\u06e7\u06e1\u06e2\u06eb\u06d9\u06e7\u06d7\u06e1\u06d8\u06da\u06db\u06db\u06e4\u06e7\u06d8\u06d8";
                    continue;
                }
            }
        }
    }
}
