package com.dornelio.tv.activate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activate.AccountActivateView;
import app.activate.ActivateCallback;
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
 * and activation state, and hands the QR and board panels to their own helpers.
 */
public class ActivateView extends IActivateView implements ActivateCallback, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    public final Context context;
    public final Drawable arrowDrawable;
    public final Drawable tintedArrowDrawable;

    public final ImageView accountBgView;
    public final LinearLayout accountInfoLayout;
    public final ImageView userHeadImage;
    public final View activateSymbolView;
    public final TextView accountInfoText;
    public final TextView expireDateText;
    public final ImageView sloganImage;
    public final FrameLayout firstLayout;
    public final View scanArrowView;
    public final FrameLayout boardLayout;
    public final View boardArrowView;
    public final LinearLayout buttonLayout;

    public final ScanQrActivateView presenter;
    public final AccountActivateView boardController;
    public int activateMode;

    public ActivateView(final Context context) {
        this(context, null, 0);
    }

    public ActivateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // attachToRoot is true, so root is this view and every lookup below searches its children.
        final View root = LayoutInflater.from(context).inflate(R.layout.layout_activate, this, true);
        arrowDrawable = DrawableLoader.load(context, R.drawable.ic_right_arrow);
        tintedArrowDrawable = Toaster.tint(arrowDrawable, context.getResources().getColor(R.color.colorWhite_20));

        accountBgView = (ImageView) root.findViewById(R.id.iv_account_bg);
        accountInfoLayout = (LinearLayout) root.findViewById(R.id.ll_account_info);
        // These four lookups are scoped to ll_account_info, so their ids must live inside that
        // layout or the casts below get null.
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

        // Both helpers receive this as their callback while activateMode still holds 0; it is set
        // only after the mode is read below.
        presenter = new ScanQrActivateView(context, this, root.findViewById(R.id.fl_account_scan_qr));
        boardController = new AccountActivateView(context, this, root.findViewById(R.id.ll_account_board));

        firstLayout.setOnClickListener(this);
        boardLayout.setOnClickListener(this);
        buttonLayout.setOnClickListener(this);

        // firstLayout gets click and focus listeners but no key listener.
        boardLayout.setOnKeyListener(this);
        buttonLayout.setOnKeyListener(this);

        firstLayout.setOnFocusChangeListener(this);
        boardLayout.setOnFocusChangeListener(this);
        buttonLayout.setOnFocusChangeListener(this);

        accountInfoLayout.setVisibility(View.VISIBLE);
        ImageHelper.loadImage(context, QrCodeApi.INSTANCE.getAvatarUrl(), R.drawable.ic_user_avatar, userHeadImage);

        // One timestamp feeds both the mode check and the formatted date, so they cannot disagree
        // across a clock tick.
        final long now = ApiClient.INSTANCE.currentTimeMillis();
        activateMode = ApiClient.INSTANCE.getActivateMode(now);
        // Mode 2: activated with an expiry date; mode 1: activation expired; otherwise not activated
        if (activateMode == 2) {
            activateSymbolView.setBackgroundResource(R.drawable.ic_diamond_activated);
            activateSymbolView.setVisibility(View.VISIBLE);
            expireDateText.setText(getResources().getString(R.string.activate_expire_date, ApiClient.INSTANCE.formatDate(now, "yyyy\u5e74MM\u6708dd\u65e5")));
            expireDateText.setVisibility(View.VISIBLE);
        } else {
            if (activateMode == 1) {
                activateSymbolView.setBackgroundResource(R.drawable.ic_diamond_activated_expired);
                activateSymbolView.setVisibility(View.VISIBLE);
            } else {
                activateSymbolView.setVisibility(View.GONE);
            }
            // The expiry line is hidden for both the expired and the not-activated modes.
            expireDateText.setVisibility(View.GONE);
        }

        accountInfoText.setText(QrCodeApi.INSTANCE.getUserName());
        ImageHelper.loadResourceImage(context, R.drawable.bg_product, accountBgView);

        ImageHelper.loadResourceImage(context, R.drawable.bg_activate_slogan, sloganImage);

        // requestFocusFromTouch also leaves touch mode, where a plain requestFocus fails on views
        // not focusable in touch mode.
        firstLayout.requestFocus();
        firstLayout.requestFocusFromTouch();
    }
}
