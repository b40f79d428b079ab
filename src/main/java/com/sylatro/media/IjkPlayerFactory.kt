package com.sylatro.media

import android.content.Context
import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.PlayerFactory

/**
 * The IJK decoder choice for the VideoView: transport mode 0 (ijk0) or 1 (ijk1) and rtsp urls.
 * IJK's native player is not served and can't load here, so the player it makes is the platform
 * one, keeping the choice for the log.
 */
class IjkPlayerFactory private constructor() : PlayerFactory<AndroidMediaPlayer>() {
    var transportMode = 0
        private set
    var rtsp = false
        private set

    fun configure(mode: Int, isRtsp: Boolean) {
        transportMode = mode
        rtsp = isRtsp
    }

    override fun createPlayer(context: Context): AndroidMediaPlayer = AndroidMediaPlayer(context)

    companion object {
        private val instance = IjkPlayerFactory()

        @JvmStatic
        fun getInstance(): IjkPlayerFactory = instance
    }
}
