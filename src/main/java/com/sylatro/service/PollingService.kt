package com.sylatro.service

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The switch of the timed polling: the screens turn it off while paused and on when resumed, and the
 * polling loop skips its turn while it is off.
 */
object PollingService {
    @JvmField
    val pollingEnabled = AtomicBoolean(true)
}
