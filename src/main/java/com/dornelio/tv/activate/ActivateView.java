/*
 * Builds the account activation screen for a remote-driven UI, where focus and d-pad keys do most
 * of the work. The constructor inflates the layout into this view and looks up each child view
 * once into final fields. It then creates the QR helper and the board helper, each given this
 * view, wires the click, focus and key listeners, fills the account panel and starts the first QR
 * request. showActivateMode reads the activation mode from ApiClient, and onActivated runs it
 * again so the panel follows the current state. onFocusChange swaps bright and dimmed arrows, and
 * onKey decides whether a key moves focus into the board helper's numberBoard and whether the key
 * counts as consumed.
 */
package com.dornelio.tv.activate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activate.ActivateData;
import app.activate.ActivateDialog;
import app.activate.ApiClient;
import app.DrawableLoader;
import app.activate.ImageHelper;
import app.activate.QrCodeApi;
import app.activate.ScanQrActivateView;
import app.activate.Toaster;

import com.sylatro.R;
import com.tv.core.ui.activate.IActivateView;

/**
 * Account activation screen: inflates layout_activate into itself, shows the user's avatar, name
 * and activation state, and hands the QR and board panels to their own helpers. It listens for
 * clicks, focus changes and keys. onKey below checks which of the two layouts raised the event,
 * whether the key is the right d-pad key, and the key action, then may move focus to the dialog's
 * numberBoard.
 */
public class ActivateView extends IActivateView implements ActivateData, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * The constructor's context, stored before the layout is inflated.
     */
    public final Context context;
    /**
     * Loaded once in the constructor and shared by both arrow views: the panel that has focus
     * shows this plain arrow.
     */
    public final Drawable arrowDrawable;
    /**
     * Built by tinting arrowDrawable with the colorWhite_20 resource colour and shown on the arrow
     * of a panel without focus. Both drawables are made once, so onFocusChange only swaps
     * references and never reloads resources.
     */
    public final Drawable tintedArrowDrawable;

    /**
     * The view fields below are final and are each assigned once in the constructor from the
     * inflated layout_activate.
     */
    public final ImageView accountBgView;
    /**
     * Holds the avatar, activation symbol, name and expiry views, which are looked up inside it
     * rather than in the whole root.
     */
    public final LinearLayout accountInfoLayout;
    public final ImageView userHeadImage;
    /**
     * Its background drawable and visibility follow activateMode in showActivateMode.
     */
    public final View activateSymbolView;
    public final TextView accountInfoText;
    /**
     * Visible only while activateMode is 2 and hidden for every other mode.
     */
    public final TextView expireDateText;
    public final ImageView sloganImage;
    /**
     * The QR panel. It receives focus first when the screen opens, and each click on it restarts
     * the QR request.
     */
    public final FrameLayout firstLayout;
    public final View scanArrowView;
    /**
     * The board panel. A click or a key event on it can move focus on to
     * boardController.numberBoard.
     */
    public final FrameLayout boardLayout;
    public final View boardArrowView;
    /**
     * Has click, key and focus listeners, but onClick ignores it. When it gains focus both arrows
     * are dimmed, because it matches neither panel in onFocusChange.
     */
    public final LinearLayout buttonLayout;

    /**
     * Helper for the QR page, bound to the fl_account_scan_qr view and given this view as its
     * ActivateData.
     */
    public final ScanQrActivateView presenter;
    /**
     * Helper for the board page, bound to ll_account_board. onClick and onKey reach into its
     * numberBoard field to move focus.
     */
    public final ActivateDialog boardController;
    /**
     * Last mode read by showActivateMode. A value of 2 or 1 picks a diamond drawable, and any
     * other value hides the symbol.
     */
    public int activateMode;

    /**
     * Constructor for creation from code. It passes no attributes and style 0, so all setup
     * happens in the three-argument constructor.
     */
    public ActivateView(final Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor used when inflating from XML. It passes no default style attribute and otherwise
     * shares the same setup.
     */
    public ActivateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Because attachToRoot is true, the inflated children are added to this view and the
        // returned root is this view, so each lookup below searches this view's own tree.
        final View root = LayoutInflater.from(context).inflate(R.layout.layout_activate, this, true);
        arrowDrawable = DrawableLoader.load(context, R.drawable.ic_right_arrow);
        // The tint colour is read from resources once here, so it does not change when focus
        // moves.
        tintedArrowDrawable = Toaster.tint(arrowDrawable, context.getResources().getColor(R.color.colorWhite_20));

        accountBgView = (ImageView) root.findViewById(R.id.iv_account_bg);
        accountInfoLayout = (LinearLayout) root.findViewById(R.id.ll_account_info);
        // These four lookups go through accountInfoLayout, so that field must be assigned first.
        userHeadImage = (ImageView) accountInfoLayout.findViewById(R.id.iv_user_head_img);
        activateSymbolView = accountInfoLayout.findViewById(R.id.v_user_activate_symbol);
        accountInfoText = (TextView) accountInfoLayout.findViewById(R.id.tv_account_info);
        expireDateText = (TextView) accountInfoLayout.findViewById(R.id.tv_account_expire);
        sloganImage = (ImageView) root.findViewById(R.id.iv_account_slogan);
        firstLayout = (FrameLayout) root.findViewById(R.id.fl_account_scan);
        scanArrowView = root.findViewById(R.id.v_account_scan_arrow);
        boardLayout = (FrameLayout) root.findViewById(R.id.fl_account_board);
        boardArrowView = root.findViewById(R.id.v_account_board_arrow);
        buttonLayout = (LinearLayout) root.findViewById(R.id.ll_account_help_center);

        // The helpers are built only after every view field is set. They must exist before
        // presenter.startRequest is called at the end of the constructor.
        presenter = new ScanQrActivateView(context, this, root.findViewById(R.id.fl_account_scan_qr));
        boardController = new ActivateDialog(context, this, root.findViewById(R.id.ll_account_board));

        // All three panels send clicks to onClick, which tells them apart by reference.
        firstLayout.setOnClickListener(this);
        boardLayout.setOnClickListener(this);
        buttonLayout.setOnClickListener(this);

        // The key listener is set on boardLayout and buttonLayout but not on firstLayout, so onKey
        // receives events from these two panels.
        boardLayout.setOnKeyListener(this);
        buttonLayout.setOnKeyListener(this);

        // All three panels send focus changes to onFocusChange, which keeps both arrows in step
        // with the focused panel.
        firstLayout.setOnFocusChangeListener(this);
        boardLayout.setOnFocusChangeListener(this);
        buttonLayout.setOnFocusChangeListener(this);

        // The account panel is made visible and then filled. The avatar is loaded from QrCodeApi's
        // URL with the ic_user_avatar resource passed alongside, then the mode, then the user
        // name.
        accountInfoLayout.setVisibility(View.VISIBLE);
        ImageHelper.loadImage(context, QrCodeApi.INSTANCE.getAvatarUrl(), R.drawable.ic_user_avatar, userHeadImage);

        // Must run after activateSymbolView and expireDateText are assigned. It also gives
        // activateMode its first value.
        showActivateMode();

        accountInfoText.setText(QrCodeApi.INSTANCE.getUserName());
        ImageHelper.loadResourceImage(context, R.drawable.bg_product, accountBgView);

        ImageHelper.loadResourceImage(context, R.drawable.bg_activate_slogan, sloganImage);

        // Asks for focus both normally and in touch mode. If the request succeeds, onFocusChange
        // brightens the scan arrow and dims the board arrow.
        firstLayout.requestFocus();
        firstLayout.requestFocusFromTouch();
        // The QR page asks for its QR code as the screen opens.
        presenter.startRequest();
    }

    /**
     * Shows the activation mode: the diamond symbol, and the expiry line while activated.
     */
    public void showActivateMode() {
        // The time is read once, so the mode and the formatted date below both come from the same
        // instant.
        final long now = ApiClient.INSTANCE.currentTimeMillis();
        activateMode = ApiClient.INSTANCE.getActivateMode(now);
        // Mode 2: activated with an expiry date; mode 1: activation expired; otherwise not activated
        if (activateMode == 2) {
            activateSymbolView.setBackgroundResource(R.drawable.ic_diamond_activated);
            activateSymbolView.setVisibility(View.VISIBLE);
            // The pattern's yyyy, MM and dd fields are formatted from now. The result is passed as
            // the format argument of the activate_expire_date string resource.
            expireDateText.setText(getResources().getString(R.string.activate_expire_date, ApiClient.INSTANCE.formatDate(now, "yyyy\u5e74MM\u6708dd\u65e5")));
            expireDateText.setVisibility(View.VISIBLE);
        } else {
            // Mode 1 keeps the symbol visible but uses the expired diamond. Every mode other than
            // 2 reaches the line below that hides the expiry text.
            if (activateMode == 1) {
                activateSymbolView.setBackgroundResource(R.drawable.ic_diamond_activated_expired);
                activateSymbolView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the symbol takes no space in accountInfoLayout.
                activateSymbolView.setVisibility(View.GONE);
            }
            expireDateText.setVisibility(View.GONE);
        }
    }

    /**
     * An activation went through: the account panel shows the new mode.
     */
    @Override
    public void onActivated() {
        // Reading the mode again refreshes the symbol and the expiry line. The avatar and the name
        // are not reloaded here.
        showActivateMode();
    }

    /**
     * The QR panel asks for a new QR code when it is clicked (after a failure or a timeout); the
     * board panel hands the focus to its number board.
     */
    @Override
    public void onClick(View v) {
        // The views are compared by reference. A click from buttonLayout matches neither branch
        // and does nothing.
        if (v == firstLayout) {
            // Each click on the QR panel calls resetState before startRequest, so every retry
            // starts after a reset.
            presenter.resetState();
            presenter.startRequest();
        } else if (v == boardLayout) {
            // Uses plain requestFocus here, while onKey has one state that calls
            // requestFocusFromTouch instead.
            boardController.numberBoard.requestFocus();
        }
    }

    /**
     * The focused panel's arrow is drawn bright, the other dimmed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, because the view that gains focus raises its own event and
        // repaints both arrows. For example, if focus moves from firstLayout to boardLayout, the
        // scan arrow gets tintedArrowDrawable and the board arrow gets arrowDrawable. If focus
        // moves to buttonLayout, both arrows are dimmed.
        if (hasFocus) {
            scanArrowView.setBackground(v == firstLayout ? arrowDrawable : tintedArrowDrawable);
            boardArrowView.setBackground(v == boardLayout ? arrowDrawable : tintedArrowDrawable);
        }
    }

    // Key handling runs through a state machine whose states are picked by the hash of a state string.
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The value returned if the return state is reached without first copying consumed. It
        // starts as true.
        boolean result = true;
        // Stays null until the state that copies boardController into it has run. Both focus
        // states dereference it, so on any path they depend on that state running first.
        ActivateDialog activateDialog = null;
        // The entry state. A state string is used only through its hashCode, and each pass of
        // stateLoop dispatches once on that hash.
        String str = "\u06ec\u06db\u06db\u06e8\u06e0\u06e1\u06d8\u06e1\u06d8\u06e6\u06e1\u06d7\u06df\u06e4\u06e4\u06d6\u06d8\u06e7\u06e4\u06d6\u06d8\u06e1\u06df\u06ec\u06e1\u06e7\u06df\u06ec\u06e1\u06d7\u06dc\u06d8\u06d8\u06df\u06d8\u06d8\u06d8\u06e4\u06e0\u06e6\u06d8\u06e6\u06e6\u06d6\u06d8\u06d8\u06ec\u06db\u06e5\u06e8\u06d8\u06d8\u06e6\u06df";
        // Set to true by one state and later copied into consumed by another.
        boolean handled = false;
        // Becomes the result when the state that copies it into result runs. Several states clear
        // it to false.
        boolean consumed = false;
        // Holds event.getAction() once it has been read. It is compared with 0, the value of
        // KeyEvent.ACTION_DOWN.
        int action = 0;
        // Runs until a state returns. Every other state sets str for the next pass or hands
        // control to a nested test block.
        stateLoop:
        while (true) {
            dispatch:
            switch (str.hashCode() ^ 0x282 ^ 0x167 ^ 0x46 ^ 0x46bb0802) {
                // Tests whether the key action is ACTION_DOWN. The innermost switch evaluates
                // action == 0 to choose the next str3. Cases on str3 set str2, and the cases on
                // str2 either choose the next outer state or break out of dispatch.
                case -1506308945: {
                    String str2 = "\u06ec\u06ec\u06e2\u06d6\u06d8\u06dc\u06d8\u06e0\u06e1\u06e8\u06ec\u06e1\u06d8\u06ec\u06d9\u06df\u06e5\u06d7\u06e6\u06e4\u06db\u06db\u06df\u06e8\u06e8\u06d8\u06e8\u06d8\u06da\u06e7\u06df\u06e1\u06da\u06d6\u06d8\u06e4\u06e0\u06db\u06e0\u06e2\u06e1\u06d8\u06e2\u06e2\u06da\u06db\u06d8\u06ec\u06db\u06e6\u06e1\u06d8";
                    actionCheck:
                    while (true) {
                        // str2 is hashed with its own XOR constant. This middle loop is left only
                        // by a labelled continue to stateLoop or by breaking dispatch.
                        switch (str2.hashCode() ^ 0xc74406d2) {
                            case -186181533: {
                                String str3 = "\u06e7\u06eb\u06e5\u06d8\u06e4\u06dc\u06ec\u06db\u06d7\u06e7\u06e0\u06e6\u06e7\u06e8\u06ec\u06df\u06e1\u06d8\u06e0\u06e0\u06e1\u06d8\u06e5\u06e2\u06eb\u06eb\u06e6\u06e4\u06d9";
                                while (true) {
                                    switch (str3.hashCode() ^ 0x3930cb13) {
                                        case -352741701:
                                            // The only branch point in this block: the result of
                                            // action == 0 decides which string str3 takes next.
                                            str3 = action == 0
                                                    ? "\u06db\u06da\u06d6\u06e4\u06e2\u06eb\u06e0\u06e4\u06dc\u06d8\u06e6\u06d6\u06da\u06df\u06d7\u06d6\u06d8\u06d9\u06e4\u06dc\u06d8\u06d8\u06dc\u06df\u06da\u06da\u06da\u06eb\u06e1\u06d9\u06ec\u06d7\u06e1"
                                                    : "\u06d7\u06e8\u06d7\u06e8\u06e0\u06e8\u06e2\u06e2\u06e4\u06d7\u06d8\u06dc\u06d8\u06e6\u06da\u06e7\u06d9\u06e5\u06d8\u06d8\u06d8\u06db\u06d8\u06e2\u06db\u06d8\u06d6\u06d7\u06db\u06ec\u06d7\u06e6\u06e2\u06e4\u06e5\u06d8\u06db\u06ec\u06e2\u06e7\u06e2\u06d8\u06d8\u06d9\u06ec\u06d8\u06d8\u06dc\u06e0\u06d7\u06da\u06db\u06dc\u06d8";
                                            continue;
                                        case -351098796:
                                            str3 = "\u06eb\u06e4\u06da\u06e8\u06d8\u06dc\u06eb\u06e8\u06eb\u06e4\u06e5\u06e7\u06d7\u06e2\u06d7\u06e7\u06ec\u06e8\u06e5\u06d9\u06e7\u06e5\u06d9\u06d6\u06ec\u06da\u06e5\u06df\u06e1";
                                            continue;
                                        case 1232765578:
                                            str2 = "\u06e5\u06d9\u06d7\u06e4\u06d9\u06e0\u06e2\u06e1\u06d6\u06d8\u06ec\u06d6\u06dc\u06d8\u06d8\u06e1\u06d6\u06e2\u06d7\u06e7\u06d6\u06e1\u06d8\u06d6\u06ec\u06e1\u06d8\u06e8\u06d7\u06d7\u06e8\u06e4\u06df\u06e1\u06e1\u06d6\u06d6\u06d9\u06e2\u06e0\u06e2\u06d6\u06d6\u06e5\u06d8\u06d8";
                                            // The labelled continue restarts the middle loop with
                                            // the new str2 instead of staying in the str3 loop.
                                            continue actionCheck;
                                        case 1269107395:
                                            str2 = "\u06e0\u06dc\u06e4\u06e2\u06dc\u06e8\u06d8\u06e2\u06e1\u06e1\u06e1\u06e7\u06e1\u06dc\u06e5\u06d8\u06dc\u06db\u06db\u06e4\u06e0\u06e4\u06e5\u06db\u06e5\u06dc\u06e5\u06d9\u06e1\u06e8\u06e1\u06e7\u06e1\u06d8\u06d8\u06dc\u06e7\u06e2";
                                            continue actionCheck;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 491021386:
                                str = "\u06d9\u06e8\u06d9\u06eb\u06e5\u06d8\u06d8\u06da\u06dc\u06e8\u06d8\u06db\u06d6\u06e7\u06da\u06dc\u06d8\u06e6\u06db\u06d9\u06db\u06d7\u06e5\u06db\u06d6\u06e0\u06e4\u06e2\u06e8\u06d8\u06d9\u06e1\u06e1\u06d8\u06d6\u06e6\u06e8\u06d8\u06d8\u06dc\u06d6\u06d9\u06e8\u06e8\u06d8\u06da\u06e8\u06d6\u06d7\u06e4\u06ec\u06da\u06e5\u06df\u06e7\u06e1\u06da\u06e4\u06e0";
                                // Jumps straight to the next pass of stateLoop with the new state
                                // and skips the assignment after the switch.
                                continue stateLoop;
                            case 1548983206:
                                str2 = "\u06eb\u06e4\u06db\u06e5\u06e1\u06e4\u06ec\u06e5\u06e8\u06d8\u06e2\u06d7\u06dc\u06e8\u06dc\u06d8\u06d8\u06df\u06e2\u06e5\u06e7\u06da\u06e7\u06ec\u06df\u06e8\u06ec\u06e7\u06ec\u06d9\u06d7";
                                continue;
                            case 2079576043:
                                // Leaves the switch for the assignment after it. That assignment
                                // sets the same next state that the handled-to-consumed copy state
                                // sets, so the copy itself is skipped.
                                break dispatch;
                            default:
                                continue;
                        }
                    }
                }
                // Built the same way as the block above, but tests whether the event came from
                // buttonLayout.
                case -1442008083: {
                    String str2 = "\u06ec\u06e0\u06d8\u06e7\u06e0\u06e5\u06df\u06db\u06e1\u06d8\u06d9\u06e8\u06d8\u06d6\u06eb\u06e5\u06da\u06df\u06e4\u06e2\u06df\u06e8\u06d8\u06e5\u06e0\u06eb\u06dc\u06e0\u06dc\u06d8\u06d6\u06e0\u06d6\u06d8";
                    buttonCheck:
                    while (true) {
                        switch (str2.hashCode() ^ 0x1cf14d7) {
                            case -1576161614:
                                break dispatch;
                            case -163770757:
                                str2 = "\u06dc\u06e6\u06da\u06dc\u06e2\u06dc\u06d8\u06d7\u06d8\u06e6\u06d8\u06e8\u06eb\u06e1\u06d8\u06e4\u06d7\u06e6\u06db\u06e1\u06da\u06dc\u06e7\u06e1\u06df\u06e1\u06eb\u06ec\u06e1\u06e0\u06e1\u06eb\u06eb\u06db\u06d6\u06e5\u06d8\u06e2\u06e5\u06d6\u06e6\u06d6\u06d7\u06e4\u06eb\u06d6\u06d8\u06e6\u06e1\u06df\u06d7\u06e0\u06e1\u06e0\u06ec\u06db\u06da\u06e1";
                                continue;
                            case 13384901: {
                                String str3 = "\u06d8\u06d8\u06e2\u06e4\u06e5\u06e8\u06e2\u06e4\u06d6\u06d8\u06da\u06d6\u06e8\u06d8\u06e0\u06e4\u06e4\u06e6\u06e0\u06d9\u06d8\u06e5\u06e7\u06d8\u06d6\u06d9\u06e5\u06db\u06db\u06dc\u06d8\u06e0\u06e1\u06e5\u06d8";
                                while (true) {
                                    switch (str3.hashCode() ^ 0xfa3409ee) {
                                        case -652518574:
                                            str2 = "\u06e1\u06e1\u06e1\u06e8\u06e2\u06e7\u06e5\u06d7\u06e1\u06da\u06d9\u06dc\u06e0\u06ec\u06e2\u06d9\u06e1\u06dc\u06e2\u06db\u06da\u06d6\u06e7\u06e0\u06e1\u06da\u06d7\u06dc\u06d6\u06e1\u06da\u06e8\u06e0\u06e8\u06d7\u06df\u06e4\u06e8\u06d7\u06df\u06eb\u06e5\u06d8";
                                            continue buttonCheck;
                                        case -593003922:
                                            // The reference comparison with buttonLayout chooses
                                            // between two strings, and that choice decides which
                                            // exit this block takes.
                                            str3 = view == buttonLayout
                                                    ? "\u06e6\u06d6\u06e7\u06d8\u06e7\u06e1\u06e1\u06d8\u06db\u06da\u06e5\u06e4\u06eb\u06e8\u06d8\u06df\u06e6\u06e6\u06df\u06dc\u06e6\u06d8\u06e0\u06e4\u06da\u06da\u06e8\u06d6\u06d8\u06db\u06e6\u06e0\u06e7\u06d6\u06e0\u06eb\u06e6\u06db\u06e6\u06e2\u06e7"
                                                    : "\u06d9\u06dc\u06e6\u06d8\u06e4\u06e1\u06e8\u06e1\u06d6\u06eb\u06d9\u06dc\u06e7\u06d9\u06e8\u06e1\u06d8\u06d6\u06dc\u06d9\u06d8\u06e5\u06e7\u06d7\u06e7\u06da\u06da\u06e5\u06e6\u06d8\u06e6\u06d7\u06ec\u06e7\u06d6\u06e5\u06df\u06da\u06e6\u06d8\u06e8\u06db\u06e8\u06d8\u06df\u06ec\u06e6\u06d6\u06e7\u06e7\u06d7\u06d7\u06db\u06e0\u06d6\u06e7\u06e2\u06d8\u06e6";
                                            continue;
                                        case -366913053:
                                            str2 = "\u06dc\u06e5\u06e2\u06d6\u06e0\u06eb\u06e0\u06e1\u06e0\u06eb\u06e2\u06e8\u06d8\u06db\u06e1\u06eb\u06da\u06e2\u06e1\u06e1\u06e8\u06df\u06e5\u06e2\u06dc\u06db\u06d6\u06e2\u06eb\u06e8\u06da\u06e2\u06e0\u06e6\u06d8\u06e5\u06db\u06e4\u06d7\u06db\u06eb\u06d7\u06e0\u06e6\u06dc\u06d7\u06d7\u06d6\u06d9\u06dc\u06d8\u06d7\u06e5\u06db\u06da\u06db\u06e4";
                                            continue buttonCheck;
                                        case 35225860:
                                            str3 = "\u06db\u06e5\u06d8\u06e7\u06df\u06df\u06e2\u06e8\u06df\u06e6\u06d9\u06df\u06e4\u06d6\u06e6\u06e5\u06da\u06e6\u06e7\u06e2\u06d9\u06e5\u06db\u06e1\u06e2\u06df\u06d6\u06e4\u06d9\u06e5";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 1882028057:
                                str = "\u06dc\u06dc\u06e5\u06d8\u06e1\u06dc\u06e5\u06d8\u06e5\u06e4\u06dc\u06d8\u06e5\u06e0\u06dc\u06d8\u06da\u06eb\u06d8\u06d8\u06db\u06db\u06ec\u06e8\u06e6\u06ec\u06eb\u06e5\u06d7\u06dc\u06e6\u06e0\u06e7\u06e4\u06d8\u06e1\u06dc\u06e5\u06e6\u06d9\u06d8\u06db\u06e2\u06da\u06e6\u06e4\u06df\u06db\u06e0\u06e7\u06e0";
                                continue stateLoop;
                            default:
                                continue;
                        }
                    }
                }
                // Tests whether the event came from boardLayout. Unlike the two blocks above, both
                // of its exits set a new outer state and neither breaks dispatch.
                case -1299951671: {
                    String str2 = "\u06e1\u06d9\u06eb\u06d6\u06dc\u06e6\u06d8\u06e6\u06ec\u06e1\u06d9\u06e1\u06dc\u06d8\u06d7\u06df\u06e8\u06d8\u06df\u06e7\u06e7\u06d8\u06dc\u06d9\u06e6\u06ec\u06d6\u06d8\u06e1\u06e5\u06d6\u06d8\u06d6\u06d6\u06d6\u06d8\u06e5\u06e7\u06d6\u06d8\u06df\u06e8\u06e1\u06d8";
                    boardCheck:
                    while (true) {
                        switch (str2.hashCode() ^ 0x5e2db7f9) {
                            case -1806345133:
                                str2 = "\u06df\u06e2\u06d8\u06d8\u06d6\u06e5\u06ec\u06d6\u06e1\u06dc\u06e8\u06da\u06e4\u06e0\u06eb\u06e5\u06e7\u06e6\u06d8\u06e6\u06e8\u06e1\u06d8\u06e4\u06e2\u06d9\u06e0\u06d6\u06e8\u06d8\u06db\u06da\u06e2";
                                continue;
                            case -299991767:
                                str = "\u06e2\u06d7\u06ec\u06e2\u06e4\u06e2\u06e2\u06dc\u06db\u06d8\u06e0\u06e6\u06d8\u06ec\u06dc\u06e1\u06ec\u06e4\u06df\u06e6\u06da\u06d6\u06d8\u06d7\u06da\u06d6\u06d6\u06e1\u06e4\u06d9\u06df\u06d6\u06d8\u06d8\u06e6\u06eb\u06e5\u06e8\u06eb\u06e2\u06d8\u06d7\u06e0\u06d8\u06d6\u06d8";
                                continue stateLoop;
                            case 1158001388:
                                str = "\u06e6\u06d9\u06e5\u06eb\u06e8\u06e2\u06d7\u06d6\u06e7\u06d8\u06ec\u06e4\u06d6\u06d8\u06e2\u06dc\u06d8\u06e1\u06db\u06dc\u06d8\u06d6\u06e5\u06ec\u06e6\u06d8\u06ec\u06e6\u06e7\u06d8\u06e5\u06d8\u06e2\u06d8\u06e7\u06df\u06d6\u06e1";
                                continue stateLoop;
                            case 1473009615: {
                                String str3 = "\u06e7\u06e4\u06dc\u06e4\u06d8\u06d8\u06d8\u06d8\u06d8\u06d8\u06dc\u06db\u06d6\u06d8\u06df\u06e6\u06e7\u06e0\u06e6\u06e4\u06e6\u06d7\u06e6\u06d8\u06e2\u06e6\u06e5\u06e4\u06e7\u06d6\u06d8\u06e6\u06ec\u06da\u06e2\u06da\u06e0\u06e5\u06ec\u06d7\u06e6\u06d7\u06e6\u06e4\u06df\u06db";
                                while (true) {
                                    switch (str3.hashCode() ^ 0xe7a1d3f6) {
                                        case -1867966801:
                                            str3 = "\u06d9\u06db\u06e1\u06d6\u06df\u06d7\u06e8\u06eb\u06dc\u06d8\u06e6\u06d7\u06da\u06e1\u06e5\u06d9\u06d7\u06e6\u06e6\u06d8\u06e1\u06e1\u06e8\u06e0\u06d6\u06e8\u06da\u06da\u06ec\u06e5\u06e7\u06e8\u06d8\u06dc\u06d9\u06e1\u06d8\u06dc\u06e8\u06e1\u06d8\u06d7\u06e5\u06dc\u06ec\u06e7\u06e6\u06d8\u06db\u06e7\u06eb\u06df\u06d7\u06e5";
                                            continue;
                                        case 568412458:
                                            str2 = "\u06dc\u06da\u06eb\u06e6\u06d9\u06e8\u06e4\u06eb\u06e0\u06eb\u06e7\u06d7\u06ec\u06ec\u06e5\u06d8\u06df\u06d8\u06df\u06d8\u06e6\u06e8\u06d8\u06d7\u06e1\u06dc\u06e1\u06e8\u06dc\u06d6\u06e4\u06e0\u06d6\u06eb\u06df\u06e6\u06e6\u06d8\u06d8\u06d7\u06e1\u06d9\u06e1\u06e2\u06d6\u06d8";
                                            continue boardCheck;
                                        case 1766721502:
                                            // The reference comparison with boardLayout chooses
                                            // one of the two strings.
                                            str3 = view == boardLayout
                                                    ? "\u06e7\u06dc\u06e5\u06d8\u06e4\u06e8\u06d6\u06db\u06e6\u06dc\u06dc\u06d8\u06e5\u06d7\u06e5\u06e6\u06e4\u06e1\u06d8\u06e8\u06e6\u06df\u06e8\u06dc\u06e6\u06d8\u06e6\u06dc\u06e0\u06e0\u06d8\u06db\u06d6\u06e6\u06e2\u06d6\u06d8\u06e5\u06dc\u06ec\u06da\u06e8\u06d7\u06d6\u06d7\u06df\u06e1\u06d6\u06d8\u06d8\u06dc\u06ec\u06e1\u06e0\u06d7\u06e1\u06d8"
                                                    : "\u06d7\u06ec\u06d8\u06e5\u06df\u06d6\u06d8\u06e8\u06da\u06d6\u06d8\u06e2\u06e0\u06e6\u06d8\u06dc\u06db\u06d6\u06d8\u06e6\u06d9\u06df\u06db\u06e1\u06e4\u06d6\u06e6\u06dc\u06d7\u06e2\u06dc\u06d8\u06d7\u06d6\u06d8\u06d8";
                                            continue;
                                        case 1786942255:
                                            str2 = "\u06e8\u06ec\u06e5\u06ec\u06da\u06d8\u06d8\u06e6\u06e4\u06e7\u06eb\u06d8\u06e7\u06d7\u06da\u06e2\u06e5\u06d6\u06d6\u06d8\u06ec\u06d9\u06e5\u06e6\u06ec\u06e6\u06d8\u06e6\u06e5\u06d8\u06d8\u06e7\u06ec\u06e1\u06da\u06e8\u06eb\u06e0\u06e0\u06e8\u06eb\u06dc\u06e5\u06e4\u06e2\u06d6\u06d8";
                                            continue boardCheck;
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
                // Takes handled as the pending result. It is true only if the state that sets
                // handled ran earlier on this path, and false otherwise.
                case -1276066177:
                    str = "\u06e7\u06d6\u06e0\u06e7\u06d8\u06d9\u06e4\u06d6\u06e1\u06d8\u06d7\u06d9\u06e8\u06d9\u06dc\u06e5\u06e2\u06d7\u06d8\u06d9\u06d8\u06d8\u06dc\u06e0\u06d9\u06e4\u06e4\u06e8\u06e2\u06e8\u06dc\u06d8";
                    consumed = handled;
                    continue;
                // Focus request on the number board for touch mode. activateDialog is null until
                // the state that assigns boardController has run.
                case -1210875934: {
                    activateDialog.numberBoard.requestFocusFromTouch();
                    str = "\u06df\u06e0\u06d7\u06d9\u06e4\u06eb\u06dc\u06df\u06e1\u06e6\u06da\u06ec\u06ec\u06e1\u06df\u06e1\u06dc\u06e6\u06ec\u06e1\u06ec\u06ec\u06e1\u06e8\u06d8\u06d7\u06d8\u06ec\u06ec\u06d8\u06d6";
                    continue;
                }
                // There is no break after this label. The copy of consumed into result falls
                // through into the return case, so reaching this state returns consumed.
                case -385762362:
                    result = consumed;
                // Reaching this state directly returns result unchanged, which is the initial true
                // unless the case above has just run.
                case -1092130185:
                    return result;
                // Points activateDialog at the board helper, so both focus states can reach its
                // numberBoard.
                case -1070693554:
                    activateDialog = boardController;
                    str = "\u06dc\u06eb\u06e0\u06e7\u06df\u06e2\u06d7\u06d9\u06e6\u06d8\u06e5\u06e7\u06e0\u06e8\u06dc\u06ec\u06e5\u06e2\u06d7\u06d7\u06e0\u06e4\u06df\u06e4\u06ec\u06e6\u06d7\u06e6\u06df\u06ec\u06e5\u06e1\u06da\u06dc\u06e2\u06e8\u06d8";
                    continue;
                // Reads the action from the event here and stores it for the ACTION_DOWN test.
                case -727960073:
                    action = event.getAction();
                    str = "\u06dc\u06e2\u06e6\u06d8\u06da\u06e8\u06e5\u06d8\u06e0\u06d9\u06e6\u06e2\u06dc\u06e4\u06d8\u06d9\u06da\u06e2\u06e7\u06ec\u06e5\u06ec\u06da\u06e4\u06da\u06e8\u06d7\u06e7\u06e6\u06d7\u06ec\u06e8\u06d9\u06d9\u06e8\u06d8\u06d7\u06e7\u06e4\u06eb\u06df\u06e8\u06d8\u06d7\u06dc\u06d6\u06d8\u06d9\u06eb\u06e8\u06d7\u06e4\u06eb\u06da\u06d8\u06e2\u06d7\u06d8\u06e1\u06d8";
                    continue;
                // Tests whether keyCode is 22, the value of KeyEvent.KEYCODE_DPAD_RIGHT. Like the
                // other test blocks, an inner switch evaluates the condition and the middle switch
                // either goes to an outer state or breaks dispatch.
                case -591368353: {
                    String str2 = "\u06da\u06e5\u06e5\u06d8\u06da\u06e7\u06d9\u06ec\u06e0\u06e8\u06e8\u06d8\u06e6\u06d8\u06e8\u06e4\u06eb\u06e0\u06db\u06e6\u06d8\u06e5\u06df\u06e7\u06e7\u06e1\u06d8\u06d8\u06e2\u06db\u06d8\u06dc\u06d7\u06d6\u06d8";
                    rightKeyCheck:
                    while (true) {
                        switch (str2.hashCode() ^ 0x15839305) {
                            case -1305964886:
                                str = "\u06df\u06e4\u06e8\u06d8\u06eb\u06df\u06e0\u06e8\u06e4\u06dc\u06d8\u06e5\u06df\u06d8\u06d8\u06d7\u06e1\u06d8\u06eb\u06e7\u06e5\u06d8\u06e8\u06e4\u06d8\u06e2\u06da\u06e2\u06df\u06d9\u06d9\u06db\u06e0\u06dc\u06d8\u06d6\u06db\u06e1\u06e8\u06d8\u06d6";
                                continue stateLoop;
                            case -1144852232:
                                // Like the other breaks of dispatch, this continues at the
                                // assignment after the switch.
                                break dispatch;
                            case -918908791:
                                str2 = "\u06e1\u06da\u06e6\u06d8\u06ec\u06eb\u06db\u06dc\u06e0\u06d6\u06e5\u06e4\u06eb\u06db\u06d9\u06eb\u06e2\u06e0\u06e6\u06d6\u06e4\u06d6\u06df\u06e5\u06df\u06e2\u06e8\u06e4\u06e4\u06db\u06d9\u06e4\u06dc\u06e2\u06da\u06d7\u06e5\u06d9\u06d7\u06e6\u06d8\u06e5\u06d9\u06e5\u06db\u06e7\u06e7\u06d6\u06ec\u06d8";
                                continue;
                            case -568977972: {
                                String str3 = "\u06d9\u06db\u06db\u06e2\u06eb\u06df\u06eb\u06e7\u06e2\u06e8\u06e1\u06df\u06e0\u06e0\u06e1\u06e6\u06db\u06e1\u06d8\u06e2\u06e4\u06db\u06e6\u06d7\u06dc\u06d8\u06e8\u06e5\u06dc\u06d7\u06d7\u06dc";
                                while (true) {
                                    switch (str3.hashCode() ^ 0xca9bcebf) {
                                        case -1431934082:
                                            str3 = "\u06e6\u06db\u06e2\u06d8\u06d6\u06e5\u06d8\u06d6\u06e7\u06ec\u06e7\u06da\u06e0\u06e5\u06db\u06d7\u06e0\u06e5\u06d8\u06ec\u06da\u06e8\u06db\u06df\u06e6\u06d8\u06df\u06df\u06e5\u06d8\u06eb\u06e8\u06e5";
                                            continue;
                                        case 1150254776:
                                            str2 = "\u06ec\u06da\u06dc\u06d8\u06d6\u06e0\u06e5\u06d7\u06e1\u06e7\u06d8\u06e2\u06e2\u06df\u06d7\u06eb\u06df\u06dc\u06e0\u06dc\u06e0\u06e0\u06d9\u06e5\u06eb\u06d8\u06db\u06d8\u06eb\u06d8\u06df\u06e8";
                                            continue rightKeyCheck;
                                        case 1223185036:
                                            // The only comparison with the right d-pad key code in
                                            // this method.
                                            str3 = keyCode == 22
                                                    ? "\u06e2\u06e4\u06e5\u06d8\u06d8\u06dc\u06e1\u06d8\u06e6\u06da\u06da\u06d8\u06e0\u06d7\u06d7\u06e1\u06e2\u06dc\u06e8\u06e8\u06d8\u06dc\u06d7\u06e7\u06d9\u06d7\u06df\u06d8\u06df\u06e6\u06d8\u06e5\u06e7\u06e2\u06d8\u06e4\u06e0\u06d8\u06e0\u06d8\u06d8\u06e4\u06d6\u06df\u06e2\u06ec\u06d6\u06d7\u06e8\u06ec\u06d8\u06e7\u06e7"
                                                    : "\u06df\u06d9\u06e0\u06e5\u06e0\u06d9\u06e1\u06ec\u06e5\u06d8\u06d8\u06ec\u06da\u06d7\u06d7\u06e0\u06e5\u06d8\u06d8\u06ec\u06e1\u06d6\u06e1\u06db\u06e1\u06db\u06db\u06dc\u06e5\u06d8\u06d6\u06d8\u06e7\u06e4\u06e4\u06da\u06e6\u06e1\u06e1\u06e0\u06e6\u06dc\u06e2\u06e4\u06e4\u06e0\u06df\u06e2\u06d7\u06eb";
                                            continue;
                                        case 1280292561:
                                            str2 = "\u06dc\u06d8\u06e7\u06e4\u06e2\u06ec\u06e0\u06e6\u06dc\u06d8\u06da\u06dc\u06dc\u06e6\u06d9\u06e1\u06db\u06e0\u06e1\u06d6\u06e8\u06d9\u06e1\u06df\u06e8\u06e4\u06e5\u06e0\u06da\u06e7\u06e6\u06d8\u06da\u06d6\u06e7\u06e1\u06db\u06da\u06e5\u06d8\u06d8\u06d8\u06e6\u06eb\u06e2";
                                            continue rightKeyCheck;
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
                // Clears consumed. If the path then reaches the copy into result, onKey returns
                // false, which tells Android the listener did not consume the key.
                case -232202786:
                    str = "\u06d6\u06e8\u06d8\u06e4\u06e6\u06da\u06df\u06dc\u06e5\u06d8\u06df\u06d8\u06e8\u06d8\u06e6\u06e4\u06d6\u06d8\u06d7\u06ec\u06e1\u06d8\u06e4\u06d6\u06dc\u06ec\u06dc\u06e1\u06e0\u06eb\u06d9\u06d6\u06ec\u06e6\u06d6\u06e7\u06df\u06e2\u06e4\u06dc\u06e2\u06d8\u06e6\u06e6\u06d8\u06e6\u06dc\u06d8\u06d7\u06d9";
                    consumed = false;
                    continue;
                // A pure transition: it only moves str to the next state. The cases for 123075006,
                // 232055847, 840237438 and 1556784516 do the same.
                case -74132069:
                    str = "\u06d6\u06e8\u06e5\u06e7\u06df\u06e8\u06d8\u06dc\u06e4\u06e5\u06e7\u06db\u06e6\u06d8\u06e7\u06d7\u06e8\u06e1\u06ec\u06d6\u06d8\u06eb\u06d7\u06d8\u06d8\u06e1\u06dc\u06e0\u06e6\u06e1\u06e1\u06d8\u06e4\u06eb\u06db";
                    continue;
                case 123075006:
                    str = "\u06d7\u06d7\u06d8\u06d8\u06e6\u06e4\u06e8\u06d8\u06e5\u06da\u06e1\u06d8\u06e6\u06eb\u06df\u06e2\u06eb\u06dc\u06e4\u06d8\u06d8\u06eb\u06eb\u06e1\u06d8\u06d7\u06e2\u06d8\u06e8\u06db\u06eb\u06e4\u06d8\u06d8\u06e4\u06e2\u06d9\u06e8\u06e5\u06d6\u06d8\u06e7\u06e6\u06d6\u06d8\u06d7\u06e8\u06dc\u06d8\u06e2\u06e5\u06dc\u06e8\u06e4\u06d8";
                    continue;
                case 232055847:
                    str = "\u06eb\u06e8\u06d6\u06d8\u06e2\u06e5\u06e5\u06e0\u06d8\u06e4\u06e0\u06e4\u06e1\u06d8\u06ec\u06e6\u06e5\u06d8\u06e8\u06e6\u06d6\u06d8\u06e5\u06e0\u06d6\u06d6\u06ec\u06e4\u06e0\u06dc\u06d7\u06e4\u06e6\u06dc\u06d8\u06dc\u06e0\u06e5\u06e5\u06d8\u06d6\u06e7\u06df\u06da\u06d9\u06e2\u06e5\u06d8\u06d6\u06dc\u06e5\u06d8\u06e5\u06d6\u06ec\u06dc\u06d6\u06eb\u06eb\u06d9\u06e6\u06d8";
                    continue;
                case 406714242:
                    str = "\u06e2\u06da\u06d9\u06dc\u06d9\u06d9\u06e1\u06e4\u06e4\u06d7\u06e1\u06d6\u06df\u06d6\u06d6\u06d8\u06da\u06ec\u06db\u06e1\u06e8\u06e6\u06e6\u06d7\u06e1\u06d8\u06e5\u06eb\u06d8\u06d8\u06da\u06d6\u06d8\u06e4\u06e1\u06eb\u06d8\u06e6\u06e6\u06d8\u06db\u06e6\u06e7\u06d8\u06df\u06d7\u06e8\u06d8\u06eb\u06da\u06d9\u06eb\u06ec\u06d9\u06d7\u06eb\u06e2\u06eb\u06e2";
                    // Marks the key as handled. This reaches consumed only if the copying state
                    // runs afterwards.
                    handled = true;
                    continue;
                case 636447269:
                    str = "\u06e0\u06dc\u06e8\u06d8\u06da\u06e7\u06dc\u06d6\u06d8\u06d8\u06d8\u06dc\u06e8\u06d6\u06d8\u06ec\u06e6\u06e1\u06db\u06e5\u06eb\u06eb\u06e0\u06e8\u06dc\u06eb\u06eb\u06e1\u06d8\u06e5\u06d8\u06dc\u06dc\u06ec";
                    // Another state that only clears consumed before moving on.
                    consumed = false;
                    continue;
                case 840237438:
                    str = "\u06e7\u06e8\u06e5\u06d8\u06e6\u06eb\u06df\u06db\u06e1\u06da\u06e0\u06e8\u06df\u06d7\u06e6\u06db\u06ec\u06e1\u06d8\u06d6\u06e8\u06d6\u06d8\u06e5\u06e0\u06d8\u06e0\u06dc\u06eb\u06ec\u06ec\u06e2\u06d7\u06d6\u06e0\u06e8\u06dc\u06d8";
                    continue;
                case 961183714:
                    str = "\u06e0\u06db\u06d6\u06d8\u06d8\u06e5\u06e8\u06d8\u06e1\u06db\u06dc\u06d9\u06eb\u06e1\u06d7\u06e6\u06e5\u06d8\u06d6\u06e1\u06dc\u06dc\u06e2\u06dc\u06e7\u06d9\u06ec\u06e4\u06dc\u06ec\u06dc\u06d6\u06eb\u06db\u06e0\u06e2\u06e5\u06df\u06ec";
                    // Also clears consumed, so a path that returns through the copy state after
                    // this returns false.
                    consumed = false;
                    continue;
                case 1556784516:
                    str = "\u06dc\u06e4\u06d8\u06d8\u06db\u06e1\u06dc\u06e6\u06d7\u06eb\u06eb\u06d7\u06dc\u06d8\u06db\u06dc\u06ec\u06ec\u06d8\u06e2\u06eb\u06ec\u06d8\u06e6\u06e6\u06eb\u06eb\u06da\u06d7\u06e6\u06e2\u06d6\u06d8\u06e5\u06d7\u06e2\u06e4\u06d9\u06e2\u06e8\u06e5\u06dc\u06e4\u06da\u06e4\u06db\u06d7\u06db\u06d7\u06d6";
                    continue;
                // Ordinary focus request on the number board through activateDialog, which must
                // already hold boardController.
                case 2041365296: {
                    activateDialog.numberBoard.requestFocus();
                    str = "\u06ec\u06d7\u06dc\u06eb\u06eb\u06e8\u06e2\u06e0\u06d6\u06d9\u06e1\u06d8\u06d6\u06e6\u06e1\u06df\u06e4\u06d8\u06d8\u06da\u06ec\u06e4\u06e0\u06d6\u06da\u06e4\u06e1\u06d8\u06d8\u06d8\u06e4\u06e1\u06ec\u06e1\u06d8\u06df\u06e8\u06e1\u06db\u06e6\u06db\u06d7\u06d8\u06d9\u06da\u06e7\u06da\u06e4\u06d6";
                    continue;
                }
                default:
                    continue;
            }
            // Reached only when a test block breaks dispatch, because every other case ends in
            // continue or return. It resumes stateLoop at the state that follows the
            // handled-to-consumed copy.
            str = "\u06e7\u06d6\u06e0\u06e7\u06d8\u06d9\u06e4\u06d6\u06e1\u06d8\u06d7\u06d9\u06e8\u06d9\u06dc\u06e5\u06e2\u06d7\u06d8\u06d9\u06d8\u06d8\u06dc\u06e0\u06d9\u06e4\u06e4\u06e8\u06e2\u06e8\u06dc\u06d8";
        }
    }
}
