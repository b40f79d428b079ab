/*
 * Mirrors each observed channel type into AppStorage under lastChannelType.
 */
package com.sylatro.ui.player.activity

import androidx.lifecycle.Observer
import com.sylatro.utils.AppStorage

class ChannelTypeObserver internal constructor() : Observer<String?> {
    override fun onChanged(t: String?) {
        // A null value removes the key instead of storing null.
        t?.let { AppStorage.getInstance()?.put("lastChannelType", it) }
            ?: AppStorage.getInstance()?.remove("lastChannelType")
    }
}
