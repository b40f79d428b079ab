package com.sylatro.event

/** A notice the server sends to be shown over the player (AlertHelper shows it). */
class AdEvent(@JvmField var title: String? = null, @JvmField var content: String? = null)
