package com.sylatro.utils

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.sylatro.event.AdEvent

/**
 * Shows a notice from the server (an announcement or an update's notes) over the given screen, with
 * one button that closes it. Nothing is shown once the screen is finishing.
 */
class AlertHelper(activity: FragmentActivity, event: AdEvent) {
    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            AlertDialog.Builder(activity)
                .setTitle(event.title)
                .setMessage(event.content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
