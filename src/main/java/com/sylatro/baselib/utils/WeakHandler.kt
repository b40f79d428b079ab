package com.sylatro.baselib.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A main-thread handler owned by its screen: messages go to the callback, and the screen clears
 * them with removeCallbacksAndMessages when it leaves. Null runnables are ignored.
 */
class WeakHandler(callback: (Message) -> Boolean) {
    private val handler = Handler(Looper.getMainLooper()) { msg -> callback(msg) }

    fun sendMessage(msg: Message): Boolean = handler.sendMessage(msg)

    fun sendMessageDelayed(msg: Message, delayMillis: Long): Boolean = handler.sendMessageDelayed(msg, delayMillis)

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean = handler.sendEmptyMessageDelayed(what, delayMillis)

    fun removeMessages(what: Int) = handler.removeMessages(what)

    fun postDelayed(r: Runnable?, delayMillis: Long): Boolean = r != null && handler.postDelayed(r, delayMillis)

    fun removeCallbacks(r: Runnable?) {
        if (r != null) handler.removeCallbacks(r)
    }

    fun removeCallbacksAndMessages(token: Any?) = handler.removeCallbacksAndMessages(token)
}
