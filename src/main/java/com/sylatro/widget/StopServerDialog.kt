/*
 * Shows a dialog whose title and body text come from stored preferences rather than from the
 * caller. e inflates the layout through DataBindingUtil, so onViewCreated can get the same binding
 * back from the root view and fill both text views. v then sizes, places, animates and dims the
 * window from the BaseDialog getters, using the same rules as ExitDialog.
 */
package com.sylatro.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.kevin.dialog.BaseDialog
import com.sylatro.R
import com.sylatro.databinding.LayoutStopServerBinding
import com.sylatro.utils.AppStorage

class StopServerDialog : BaseDialog() {

    override fun e(context: Context?, inflater: LayoutInflater, container: ViewGroup?): View {

        // Inflating through DataBindingUtil ties the binding to its root view, and getBinding in
        // onViewCreated depends on that. A plain inflate would make that lookup return null.
        val binding = DataBindingUtil.inflate<LayoutStopServerBinding>(
            inflater,
            R.layout.layout_stop_server,
            container, false
        )


        // These calls are skipped silently if dialog is still null here. If v runs after this, its
        // transparent background replaces the blue one.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.BLUE))
        dialog?.window?.setDimAmount(1.0f)

         return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 取回视图上已有的 binding
        val binding = DataBindingUtil.getBinding<LayoutStopServerBinding>(view)
        // Missing keys fall back to the default strings, while a null preferences holder leaves
        // both values null.
        val content = AppStorage.spUtilsHolder.instance?.getString("stopServerContent","内容")
        val title = AppStorage.spUtilsHolder.instance?.getString("stopServerTitle","公告")
        // secondaryText gets the title and primaryText gets the body; with no binding, both calls
        // are skipped.
        binding?.secondaryText?.setText(title)
        binding?.primaryText?.setText(content)
    }

    override fun v(dialog: Dialog) {

        // 当用户自定义的时候，宽高、Dialog 位置、进出动画都需要用户来动态指定
        val window = dialog.window
        if (window != null) {
            // 清除窗口背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // params is changed in place and only applied by the final assignment in this method.
        val params = window?.attributes
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // 设置 Dialog 的宽度
        if (n() == -1) {
            if (params != null) {
                params.width = (dm.widthPixels * o()).toInt()
            }
        } else {
            if (params != null) {
                // 适配用户手动区别的尺寸大小
                params.width = n()
            }
        }

        // 设置 Dialog 的高度
        if (j() == -1) {
            // The proportional height is applied only when k() is positive; otherwise the current
            // height is kept.
            if (k() > 0.0f && params != null) {
                // 适配比例的高度
                params.height = (dm.heightPixels * k()).toInt()
            }
        } else {
            if (params != null) {
                // 适配用户手动区别的尺寸大小
                params.height = j()
            }
        }

        // 设置 Dialog 的位置
        if (params != null) {
            params.gravity = i()
        }

        // 设置 Window 的 x、y 轴的偏移
        if (params != null) {
            params.x = p()
        }
        if (params != null) {
            params.y = q()
        }
        // A non-zero l() overrides q(); for example, a height of 2400 px × 0.05 gives y = 120.
        if (l() != 0f && params != null) {
            params.y = (dm.heightPixels * l()).toInt()
        }

        // 设置 Window 的边距
        if (m() != null) {
            val padding = m()!!
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.decorView?.setPadding(padding[0], padding[1], padding[2], padding[3])
        }

        // 设置进出动画
        if (f() != 0 && window != null) {
            window.setWindowAnimations(f())
        }

        // 背景遮盖处理
        if (h()) {
            if (params != null) {
                params.dimAmount = g()
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window?.attributes = params
    }





}
