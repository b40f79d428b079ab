package com.sylatro.bean

import com.sylatro.data.room.entity.ChannelEntity

/** A channel with its live lines and replay lines, as the player plays it. */
class ChannelData(
    @JvmField var channelEntity: ChannelEntity,
    @JvmField var urls: MutableList<String>? = null,
    @JvmField var backUrls: MutableList<String>? = null
)

/** Posted when the channel lists changed (custom list deleted, categories changed). */
class RefreshEvent

/** Posted when the replay EPG of a channel was loaded. */
class PlayerRefreshEvent

/** The server forbade (or allowed again) a channel. */
class ForbidEvent(@JvmField val channelId: Int, @JvmField val isForbid: Boolean)

/** The server pushed a url to play now. */
class PlayUrlEvent(@JvmField val url: String?)

/** One entry of the settings menu: its title, its options and the value shown beside the title. */
class SettingItem(@JvmField val mTitle: String) {
    @JvmField
    val mRightList: ArrayList<String> = ArrayList()
    @JvmField
    var mLeftValue: String? = null
}
