/*
 * A code-entry panel: a numeric board sits under one text line, which shows a hint until digits
 * arrive and then shows those digits spread apart. submit first checks the code against the codes
 * saved in preferences. If it is not found there, submit hands it to a background CodeShareTask
 * through the shared CodeSubmitter, whose submitting flag lets only one task start at a time.
 * Results come back through the static post methods, which move to the UI thread, show a toast,
 * and then shake the text or forward to the ISharedView callback. showSpacedText inserts no-break
 * spaces between digits and getPlainText strips them to recover the typed code.
 */
package com.dornelio.tv.shared;

import app.login.AppSettings;
import app.login.ActivationApi;
import app.login.BoardSelectListener;
import app.login.CodeShareTask;
import app.login.CodeSubmitter;
import app.login.DensityUtil;
import app.login.ShakeAnimatorListener;
import app.login.ToastUtil;
import app.login.ViewCallback;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.ui.custom.NumberBoardView;
import com.tv.core.ui.shared.ISharedView;

/**
 * 影视暗语分享视图.
 *
 * @see com.tv.core.ui.shared.ISharedView
 * @see CodeSubmitter
 */
public class SharedView extends ISharedView {

    // 显示提示文本时内边距
    public final int hintPadding;
    // 显示提示文本时文字大小(不间隔)
    public final float textSize;
    // 显示输入码时文字大小(文字间有间隔)
    public final float spacedTextSize;
    // 内容文本
    public final TextView contentView;
    // 数字键盘
    public final NumberBoardView board;

    /**
     * Kept so the static helpers can show toasts from posted runnables without another context.
     */
    public final Context context;
    // 是否正在显示提示文本
    public boolean hintShown = true;
    // 匹配失败提示晃动动画
    public ObjectAnimator animator;

    /**
     * @param context    上下文信息
     * @param attributes 属性集
     * @param style      风格
     */
    public SharedView(final Context context, final AttributeSet attributes, final int style) {
        super(context, attributes, style);
        this.context = context;

        // Each size is read from a dimension resource and then scaled by DensityUtil; the padding
        // is truncated to int before scaling, the two text sizes are not.
        final DensityUtil density = DensityUtil.getInstance();
        final Resources dimens = getResources();
        hintPadding = density.scaleInt((int) dimens.getDimension(R.dimen.p_32));
        textSize = density.scaleFloat(dimens.getDimension(R.dimen.p_36));
        spacedTextSize = density.scaleFloat(dimens.getDimension(R.dimen.p_80));

        final View view = LayoutInflater.from(context).inflate(R.layout.view_shared, this, true);
        contentView = view.findViewById(R.id.tv_shared_content);
        board = view.findViewById(R.id.nbv_shared_board);

        // Must run after contentView is found and the sizes are assigned, because resetHint reads
        // all of them.
        resetHint();

        final NumberBoardView.Adapter adapter = new NumberBoardView.Adapter(this.context);
        // The board reports key selections to BoardSelectListener, which holds this view;
        // setSelection(4) starts the highlight on board index 4.
        board.onSelectListener = new BoardSelectListener(this);
        board.setAdapter(adapter);
        board.setSelection(4);
    }

    /**
     * 提交码.
     *
     * @param code 码
     */
    public static void submit(final SharedView view, final String code) {
        // Fails fast on a null view before any lookup or task creation.
        if (view == null) {
            throw new NullPointerException();
        }
        final CodeSubmitter submitter = CodeSubmitter.INSTANCE;
        final ViewCallback callback = new ViewCallback(view);
        if (submitter == null) {
            throw new NullPointerException();
        }
        // 已保存过的码按匹配失败处理
        if (ActivationApi.INSTANCE.getStatus() != 2) {
            // The saved codes are one string and the test is a substring match, so a code found
            // anywhere inside it, even within a longer code, counts as used; a missing key yields
            // null and skips the check, and an empty code matches any saved string.
            final String codes = AppSettings.instance.prefs.preferences.getString(AppSettings.KEY_SHARED_CODES, null);
            if (codes != null && codes.contains(code)) {
                // A saved code is reported exactly like a failed match and no task is started.
                postMatchError(callback.view);
                return;
            }
        }
        // 同一时间只允许一个提交任务
        if (submitter.submitting.compareAndSet(false, true)) {
            // The network work runs on the app executor, off the UI thread; its outcome returns
            // through the callback.
            AppSettings.instance.executor.execute(new CodeShareTask(submitter, code, callback));
        }
    }

    /**
     * 验证失败.
     */
    public static void postMatchError(final SharedView sharedView) {
        // post moves the work onto the UI thread, so this can be called from the executor thread.
        sharedView.post(() -> {
            ToastUtil.show(sharedView.context, R.string.shared_code_match_error);
            // Built once and reused: the offsets swing from 30 to 0 px with shrinking amplitude
            // over 300 ms and end at 0, leaving the text back in place.
            if (sharedView.animator == null) {
                sharedView.animator = ObjectAnimator.ofFloat(sharedView.contentView, "translationX", 0F, 30F,
                        -30F, 20F, -20F, 10F, -10F, 5F, -5F, 0F).setDuration(300L);
            }

            // A ShakeAnimatorListener for this view is attached before every start.
            sharedView.animator.addListener(new ShakeAnimatorListener(sharedView));
            sharedView.animator.start();
        });
    }

    /**
     * 验证成功.
     */
    public static void postAddSuccess(final SharedView sharedView) {
        sharedView.post(() -> {
            ToastUtil.show(sharedView.context, R.string.shared_code_add_success);
            // The callback is read when the runnable runs, not when it was posted, and may be
            // null.
            final Callback callback = getCallback(sharedView);
            if (callback != null)
                callback.onAddSuccess();
        });
    }

    /**
     * 刷新成功.
     */
    public static void postRefreshSuccess(final SharedView sharedView) {
        sharedView.post(() -> {
            ToastUtil.show(sharedView.context, R.string.shared_code_refresh_success);
            final Callback callback = getCallback(sharedView);
            if (callback != null)
                callback.onRefreshSuccess();
        });
    }

    /**
     * 重复验证.
     */
    public static void postAlreadyHad(final SharedView sharedView) {
        sharedView.post(() -> {
            ToastUtil.show(sharedView.context, R.string.shared_code_already_had);
            final Callback callback = getCallback(sharedView);
            if (callback != null)
                callback.onAlreadyHad();
        });
    }

    /**
     * 关闭.
     */
    public static void notifyDismiss(final SharedView sharedView) {
        // Unlike the post methods, this calls the callback directly on the caller's thread.
        final Callback callback = sharedView.callback;
        if (callback != null)
            callback.onDismiss();
    }

    /**
     * @param context   上下文信息
     * @param attribute 属性集
     */
    public SharedView(final Context context, final AttributeSet attribute) {
        this(context, attribute, 0);
    }

    /**
     * @param context 上下文信息
     */
    public SharedView(final Context context) {
        this(context, null);
    }

    /**
     * This and the three accessors below all return the same callback field.
     */
    public static ISharedView.Callback getCallback(final SharedView sharedView) {
        return sharedView.callback;
    }

    public static ISharedView.Callback callbackOf(final SharedView sharedView) {
        return sharedView.callback;
    }

    public static ISharedView.Callback getListener(final SharedView sharedView) {
        return sharedView.callback;
    }

    public static ISharedView.Callback listenerOf(final SharedView sharedView) {
        return sharedView.callback;
    }

    @Override
    public void setPaddingTop(final int paddingTop) {
        // Only top padding is applied; left, right and bottom are forced to 0.
        setPadding(0, paddingTop, 0, 0);
    }

    /**
     * 恢复成提示内容.
     */
    public void resetHint() {
        hintShown = true;

        // Hint layout: left-aligned with left padding; showSpacedText undoes both by clearing
        // padding and centering.
        contentView.setPadding(hintPadding, 0, 0, 0);
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        contentView.setText(R.string.shared_text_hint);
        contentView.setTextColor(getResources().getColor(R.color.colorWhite_20));
        contentView.setTextSize(textSize);
    }

    /**
     * 显示输入的码(带间隔).
     */
    public static void showSpacedText(final SharedView sharedView, final String codePart) {
        // Marks the text as typed digits, so it no longer counts as the hint.
        sharedView.hintShown = false;

        sharedView.contentView.setPadding(0, 0, 0, 0);
        sharedView.contentView.setGravity(Gravity.CENTER);

        final TextView text = sharedView.contentView;

        // 数字间添加间隔
        final int length = codePart.length();
        // Example: "123" becomes "1", NBSP, "2", NBSP, "3", length 5; a single digit gets no
        // separator.
        final StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(codePart.charAt(i));
            if (i + 1 < length)
                digits.append("\u00A0");
        }
        SpannableString span = new SpannableString(digits.toString());
        final int spanSize = digits.toString().length();
        // Separators sit at every odd index, so for "123" indices 1 and 3 are stretched to double
        // width; a one-digit string has nothing to stretch.
        if (spanSize > 1) for (int i = 1; i < spanSize; i += 2) {
            // 数字间隔拉开
            span.setSpan(new ScaleXSpan(2), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        text.setText(span);
        text.setTextColor(sharedView.getResources().getColor(R.color.colorOrangeFF_90));
        text.setTextSize(sharedView.spacedTextSize);
    }

    /**
     * 去掉空格后的码.
     */
    public static String getPlainText(final SharedView sharedView) {
        final CharSequence text = sharedView.contentView.getText();
        // Removes the no-break separators only; in the hint state it returns the hint text itself.
        return text == null ? null : text.toString().replaceAll("\u00A0", "");
    }

}
