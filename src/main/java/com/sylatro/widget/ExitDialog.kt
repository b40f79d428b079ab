/*
 * Shows an exit confirmation dialog that is configured through the nested Builder, which holds the
 * activity, an optional message, an optional bitmap and the confirm and cancel callbacks. build()
 * creates the dialog, applies fixed settings through the BaseDialog setters and then stores the
 * Builder, so every later step reads its data from there. e inflates the layout and keeps the
 * message and image views. onViewCreated fills or hides those views from the Builder, and v sizes
 * and places the window from the BaseDialog getters. showInActivity shows only a dialog made by
 * build(); without a Builder it returns without showing.
 */
package com.sylatro.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PathUtils
import com.kevin.dialog.BaseDialog
import com.sylatro.R
import com.sylatro.databinding.ExitLayoutBinding
import com.sylatro.utils.AppStorage

import java.io.File

class ExitDialog : BaseDialog() {

    private var contentView: TextView? = null
    private var exitImage: ImageView? = null
    private var layoutId = 0
    /**
     * Set only by Builder.build(). While it is null, onViewCreated hides both views, the click
     * handlers do nothing and showInActivity shows nothing.
     */
    private var builder: Builder? = null
    
    // 退出图片本地路径
    private var picturePath: String? = null

    // 加载本地缓存的退出图片
    private fun loadExitPicture() {
        // Any failure while reading preferences or files is swallowed, so picturePath stays null
        // and layoutId keeps its previous value.
        try {
            val prefs = AppStorage.spUtilsHolder.instance
            // A missing key and a null preferences holder both give an empty name, which skips the
            // file lookup.
            val fileName = prefs?.getString("exitPicture", "") ?: ""
            if (!TextUtils.isEmpty(fileName)) {
                val dir = PathUtils.getInternalAppFilesPath()
                val file = File(dir, fileName)
                // A file that is absent or has zero length counts as no picture, and picturePath
                // stays null.
                if (file.exists() && file.length() > 0) {
                    picturePath = file.absolutePath
                }
            }
            // 资源 id
            layoutId = R.mipmap.exit_logo
        } catch (e: Exception) {
            // ignore
        }
    }

    fun getLayoutId(): Int {
        return layoutId
    }

    // 退出图片路径
    fun getPicturePath(): String? {
        return picturePath
    }

    override fun e(context: Context?, inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own context rather than the passed inflater. Passing
        // attachToParent false leaves attaching the root view to the caller.
        val binding = ExitLayoutBinding.inflate(LayoutInflater.from(getContext()), container, false)
        contentView = binding.messageText
        exitImage = binding.logoImage
        val btnCancel = binding.secondButton
            
        // 直接设置 binding.dialog
        binding.dialog = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // 加载本地缓存的退出图片
            loadExitPicture()
            
            // 读取内容
            val content = builder?.getContent()
            // A null message hides the text view entirely, but an empty string still shows it.
            if (content != null) {
                contentView?.visibility = View.VISIBLE
                contentView?.text = content
            } else {
                contentView?.visibility = View.GONE
            }
    
            // 读取图片
            val bmp = builder?.getBitmap()
            // The image comes only from the Builder bitmap; without one the image view is hidden.
            if (bmp != null) {
                exitImage?.visibility = View.VISIBLE
                exitImage?.setImageBitmap(bmp)
            } else {
                exitImage?.visibility = View.GONE
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun v(dialog: Dialog) {

        // 当用户自定义的时候，宽高、Dialog 位置、进出动画都需要用户来动态指定
        val window = dialog.window
        if (window != null) {
            // 清除窗口背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // params is read once and written back at the end, so every change below takes effect only
        // through that final assignment.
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
            // When j() is -1, the height changes only if k() is positive, for example 2000 × 0.5 =
            // 1000 px. Otherwise the current height is kept.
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
        // A non-zero l() replaces the q() offset set just above; for example, 2000 px × 0.1 gives
        // y = 200.
        if (l() != 0f && params != null) {
            params.y = (dm.heightPixels * l()).toInt()
        }

        // 设置 Window 的边距
        val padding = m()
        // Padding forces a MATCH_PARENT width, which overrides either width set earlier. The array
        // must hold at least four entries, used as left, top, right and bottom.
        if (padding != null) {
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
        // Writing params back applies every change above at once.
        window?.attributes = params
    }

    fun onConfirm(view: View) {
        // The listener receives this dialog, so dismissing it is left to the listener.
        builder?.getConfirmListener()?.invoke(this)
    }

    fun onCancel(view: View) {
        builder?.getCancelListener()?.invoke(this)
    }

    fun showInActivity(): ExitDialog {
        // Without a Builder the call returns the dialog without showing it.
        val activity = builder?.getActivity() ?: return this
        val fm = activity.supportFragmentManager
        super.show(fm, "ExitDialog")
        return this
    }

    class Builder(
        private val activity: FragmentActivity
    ) {
        private var content : String? = null
        private var bitmap : Bitmap? = null
        private var confirmListener: ((ExitDialog) -> Unit)? = null
        private var cancelListener: ((ExitDialog) -> Unit)? = null
        /**
         * No setter changes this value, so build() always passes 1.0f to s().
         */
        private var dimAmount = 1.0f

        fun setContent(content : String) = apply {
            this.content = content
        }

        fun setCancelListener(listener: ((ExitDialog) -> Unit)?) = apply {
            this.cancelListener = listener
        }

        fun setConfirmListener(listener: ((ExitDialog) -> Unit)?) = apply {
            this.confirmListener = listener
        }

        fun setBitmap(bitmap: Bitmap) = apply {
            this.bitmap = bitmap
        }

        fun getActivity(): FragmentActivity = activity

        fun getBitmap(): Bitmap? = bitmap

        fun getContent() : String? = content

        fun getConfirmListener(): ((ExitDialog) -> Unit)? = confirmListener

        fun getCancelListener(): ((ExitDialog) -> Unit)? = cancelListener

        /**
         * Each call creates a new dialog. The y, x, w and s values are the same for every
         * ExitDialog, and the Builder is attached after them.
         */
        fun build(): ExitDialog {
            return ExitDialog().apply {
                y(Gravity.CENTER)
                x(true)
                w(0.0f)
                s(dimAmount)
            }.apply {
                this.builder = this@Builder
            }
        }
    }
}
