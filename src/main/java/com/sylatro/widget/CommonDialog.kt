/*
 * A confirmation dialog with a title, a message, an icon and up to two buttons. Builder collects
 * the texts, focus flags and callback, and build() stores the builder on a new dialog;
 * showDialog() shows it through the builder's activity. e() inflates the layout and tags each
 * button with its DialogAction, and onViewCreated fills the views from the builder. v() sizes and
 * places the window, and both click methods pass the clicked view's tag to the callback.
 */
package com.sylatro.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.kevin.dialog.BaseDialog
import com.sylatro.R
import com.sylatro.baselib.utils.AppLog
import com.sylatro.databinding.CommonDialogLayoutBinding

class CommonDialog : BaseDialog() {

    private var builder: Builder? = null

    /**
     * The action comes from the clicked view's tag set in e(), not from which method ran, so a
     * view without a DialogAction tag makes the cast throw. With no builder or no callback, a
     * click does nothing.
     */
    fun onNegativeClick(v: View) {
        builder?.callback?.let { it(this, v.tag as DialogAction) }
    }


    fun onPositiveClick(v: View) {
        builder?.callback?.let { it(this, v.tag as DialogAction) }
    }


    /**
     * The tags set here are the values the click methods later pass to the callback.
     */
    override fun e(context: Context?, inflator: LayoutInflater, parent: ViewGroup?): View {
        val layoutBinding = CommonDialogLayoutBinding.inflate(LayoutInflater.from(this.context), parent, false)
        layoutBinding.leftButton.tag = DialogAction.NEGATIVE
        layoutBinding.rightButton.tag = DialogAction.POSITIVE
        layoutBinding.dialog = this
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is looked up again from the root view returned by e(); if none is found,
        // every view update below is skipped.
        val vb = view.let { DataBindingUtil.getBinding<CommonDialogLayoutBinding>(it) }
        builder?.apply {
            val content = this.content
            vb?.messageText?.text = content
            val title = this.title
            vb?.titleText?.text = title
            val iconRes = this.iconRes
            // A failed icon load is only logged, so the buttons are still set up.
            try {
                vb?.iconImage?.let {
                    Glide.with(view.context).load(iconRes).into(it)
                }
            } catch (e: Exception) {
                AppLog.d(Log.getStackTraceString(e))
            }
            val lb = vb?.leftButton
            // A null negativeText, the Builder default, hides the left button so that only the
            // positive button shows.
            negativeText.let {
                if (it==null) {
                    lb?.visibility = View.GONE
                } else {
                    lb?.visibility = View.VISIBLE
                    lb?.text = it
                }
            }

            val positiveText = this.positiveText

            vb?.rightButton?.text = positiveText
            // If both focus flags are set, the left button requests focus last, and both buttons
            // end up selected.
            if (positiveFocused) {
                vb?.rightButton?.requestFocus()
                vb?.rightButton?.isSelected = true
            } else {
                vb?.rightButton?.isSelected = false
            }
            if (negativeFocused) {
                vb?.leftButton?.requestFocus()
                vb?.leftButton?.isSelected = true
            } else {
                vb?.leftButton?.isSelected = false
            }
        }
    }


    /**
     * Example: on a display 1920 pixels wide, with n() at -1 and o() at 0.8, the width is 1536;
     * any other n() value is written to the width as it is. If activity is null, metrics keeps its
     * zero fields and every scaled size becomes 0.
     */
    override fun v(dialog: Dialog) {
        val window: Window? = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        val metrics = DisplayMetrics()
        activity?.apply {
            windowManager?.apply {
                defaultDisplay?.apply {
                    getMetrics(metrics)
                }
            }
        }


        if (n() == -1) {
            layoutParams?.width = (metrics.widthPixels * o()).toInt()
        } else {
            layoutParams?.width = n()
        }

        // When j() is -1, the height is scaled by k() only if k() is positive; otherwise the
        // height already in the window attributes stays.
        if (j() == -1) {
            layoutParams?.run {
                if (k() > 0) {
                    height = (metrics.heightPixels * k()).toInt()
                }
            }

        } else {
            layoutParams?.height = j()
        }

        layoutParams?.gravity = i()
        layoutParams?.x = p()
        layoutParams?.y = q()

        // A non-zero l() replaces the y just taken from q(): on a display 1080 pixels high with
        // l() at 0.1, y becomes 108.
        if (l() != 0f) {
            layoutParams?.y = (metrics.heightPixels * l()).toInt()
        }

        // The array gives the decor view's padding as left, top, right and bottom, so it needs at
        // least four entries. When the array is present, the window is also forced to full width,
        // replacing the width set above.
        val paddings: IntArray? = m()
        if (paddings != null) {
            layoutParams?.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.decorView?.setPadding(paddings[0], paddings[1], paddings[2], paddings[3])

        }

        if (f() != 0) {
            window?.setWindowAnimations(f())
        }

        if (h()) {
            layoutParams?.dimAmount = g()
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window?.attributes = layoutParams
    }

    /**
     * Shows nothing while builder is null, and only build() sets it.
     */
    fun showDialog(): CommonDialog {

        builder?.let {
            val fm = it.activity.supportFragmentManager
            super.show(fm, "CommonDialog")
        }
        return this
    }

    enum class DialogAction {
        POSITIVE, NEGATIVE
    }


    /**
     * Other code can read the fields, but only the chained setters change them.
     */
    class Builder(val activity: FragmentActivity) {


        /**
         * These two are read only in build(), so setting them after build() does not reach a
         * dialog that was already built.
         */
        private var canceledOnTouchOutside = true
        private var cancelable = true
        var callback: ((CommonDialog, DialogAction) -> Unit)? = null
            private set
        var positiveText: String = StringUtils.getString(R.string.ok_info)
            private set
        var negativeText: String? = null
            private set
        var content: String = StringUtils.getString(R.string.no_info)
            private set
        var title: String = StringUtils.getString(R.string.hint)
            private set
        var positiveFocused = false
            private set
        var negativeFocused = false
            private set

        @DrawableRes
        var iconRes: Int = R.mipmap.dialog_icon
            private set



        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setPositiveText(text: String): Builder {
            this.positiveText = text
            return this
        }

        fun setNegativeText(text: String): Builder {
            this.negativeText = text
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }




        fun setCallback(callback: ((CommonDialog, DialogAction) -> Unit)?): Builder {
            this.callback = callback
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }


        fun setIconRes(@DrawableRes iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }


        fun setNegativeFocused(negativeFocused: Boolean): Builder {
            this.negativeFocused = negativeFocused
            return this

        }

        fun setPositiveFocused(positiveFocused: Boolean): Builder {
            this.positiveFocused = positiveFocused
            return this

        }


        /**
         * Gravity.CENTER and both cancel flags are passed to BaseDialog calls here. Every other
         * setting is read later from the stored builder.
         */
        fun build(): CommonDialog {
            val dialog = CommonDialog()
            dialog.y(Gravity.CENTER)
            dialog.x(true)
            dialog.w(0.toFloat())
            dialog.t(cancelable)
            dialog.u(canceledOnTouchOutside)
            dialog.builder = this
            return dialog
        }
    }

}
