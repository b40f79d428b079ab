package com.sylatro.event

/** The bottom info bar's content: channel number and name, programme now and next. */
class EpgInfo {
    var showNum: String? = null
    var channelName: String? = null
    var currentEpg: String? = null
    var nextEpg: String? = null
}
