/*
 * Shows a corner ad as a background image with a square QR-code frame, and decides what a click
 * does. The view passes itself to ImageLoader, so load results arrive at onResourceReady and
 * onLoadFailed. Those results and handleClick post their follow-up work to a main-thread handler.
 * The fields info, callBack, isShowing and retryCount are read there. handleClick needs info to be
 * set first, and removal only happens through relayoutParentMenu when a callBack is present.
 */
package com.dornelio.tv.menu.ad;

import app.activate.ActivateRepository;
import app.activate.RequestTask2;
import app.login.AppSettings;
import app.login.DensityUtil;
import app.login.DataSourceType;
import app.login.ImageLoadListener;
import app.login.ImageLoader;
import app.login.LoadRequest;
import app.login.LoadTarget;
import app.login.MenuCornerCallBack;
import app.login.MenuCornerFadeInRunner;
import app.login.QrCodeCallback;
import app.login.RemoveSelfTask;
import app.login.UrlJumpTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylatro.R;
import com.tv.core.entity.ad.MenuCornerInfo;

public class MenuCornerView extends FrameLayout implements ImageLoadListener {

    public final ImageView backgroundImage;
    public final ImageView qrCodeImage;
    public FrameLayout qrCodeContainer;

    public MenuCornerInfo info;
    public MenuCornerCallBack callBack;
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gates checkMaterialUrl; removeSelf resets it to false.
     */
    public boolean isShowing = false;
    /**
     * handleClick treats 5 or more as exhausted and goes straight to relayoutParentMenu;
     * removeSelf resets it to 0.
     */
    public int retryCount = 0;

    public MenuCornerView(Context context) {
        this(context, null, 0);
    }

    public MenuCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_menu_coner, this, true);
        this.backgroundImage = view.findViewById(R.id.iv_bg);
        this.qrCodeImage = view.findViewById(R.id.iv_qrcode);
        this.qrCodeContainer = view.findViewById(R.id.fl_qr_code);

        setBackgroundResource(R.color.colorBlack_0);
        // The cast holds only while fl_qr_code's parent in the layout is a FrameLayout.
        FrameLayout.LayoutParams qrParams = (FrameLayout.LayoutParams) qrCodeContainer.getLayoutParams();
        // The 280 and 70 design units are scaled by DensityUtil into a square size and into right
        // and bottom margins.
        int qrSize = DensityUtil.getInstance().scale(280);
        int qrPadding = DensityUtil.getInstance().scale(70);
        qrParams.width = qrSize;
        qrParams.height = qrSize;
        qrParams.rightMargin = qrPadding;
        qrParams.bottomMargin = qrPadding;
        qrCodeContainer.setLayoutParams(qrParams);
    }

    /**
     * Outcomes: retryCount 5 or more removes the view. A null jump posts verifyCallBack and then a
     * MenuCornerFadeInRunner. Type 3 with a url posts verifyCallBack and runs a UrlJumpTask on the
     * app executor. Type 2 runs a RequestTask2 and returns, and other types just return.
     */
    public static void handleClick(MenuCornerView view) {
        if (view.retryCount < 5) {
            if (view.info.getJump() == null) {
                view.verifyCallBack();
                view.handler.post(new MenuCornerFadeInRunner(view));
                return;
            }
            // Jump type 3 carries a url, type 2 starts a scan task; anything else does nothing.
            if (view.info.getJump().getType() == 3) {

                // A missing or empty url does not return, so control drops to relayoutParentMenu
                // below and the corner is removed.
                if (view.info.getJump().getValue() != null && view.info.getJump().getValue().getString("url") != null && !TextUtils.isEmpty(view.info.getJump().getValue().getString("url"))) {
                    view.verifyCallBack();
                    String url = view.info.getJump().getValue().getString("url");
                    AppSettings.instance.executor.execute(new UrlJumpTask(view, url));
                    return;
                }
            } else {
                if (view.info.getJump().getType() == 2) {
                    // Unlike type 3, no verifyCallBack is posted; the request runs on the executor
                    // with a QrCodeCallback wrapping this view.
                    AppSettings.instance.executor.execute(new RequestTask2(ActivateRepository.instance, "3", new QrCodeCallback(view)));
                }
                return;
            }
        }
        view.relayoutParentMenu();
    }

    /**
     * Does nothing when no callBack is set; otherwise the call is deferred to the main thread.
     */
    public final void verifyCallBack() {
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.verifyCallBack();
                }
            });
        }
    }

    public static void postVerifyCallBack(MenuCornerView view) {
        view.verifyCallBack();
    }

    public void setCallBack(MenuCornerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Passing this as the listener routes the outcome to onResourceReady or onLoadFailed.
     */
    public void loadMaterial(MenuCornerInfo info) {
        ImageLoader.load(getContext(), info.getMaterialUrl(), backgroundImage, this);
    }

    /**
     * Any failure while detaching is swallowed, and the flags are reset regardless, so a reused
     * view starts with no retries and not showing.
     */
    public void removeSelf() {
        try {
            ViewGroup container = (ViewGroup) getParent();
            if (container != null) container.removeView(this);
        } catch (Throwable ignored) {
        }
        isShowing = false;
        retryCount = 0;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, DataSourceType dataSource, LoadRequest request, boolean isFirstResource) {
        return checkMaterialUrl(model);
    }

    @Override
    public boolean onLoadFailed(LoadTarget target, Object model, DataSourceType dataSource, boolean isFirstResource) {
        // A failed image load removes the corner and releases it through the callback.
        relayoutParentMenu();
        return false;
    }

    /**
     * Posts a RemoveSelfTask only while showing and when the loaded model equals info's material
     * url. Exceptions such as a null info or a non-String model are swallowed, and the result is
     * always false.
     */
    public boolean checkMaterialUrl(Object model) {
        try {
            if (isShowing && info.getMaterialUrl().equals((String) model)) {
                handler.post(new RemoveSelfTask(this));
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Without a callBack nothing happens and the view stays attached; with one, removal and
     * onRelease run in that order on the main thread.
     */
    public final void relayoutParentMenu() {
        if (callBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeSelf();
                    callBack.onRelease();
                }
            });
        }
    }
}
