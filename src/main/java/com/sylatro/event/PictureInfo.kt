package com.sylatro.event

/** A picture of the config (type 1023 boot, 1025 exit, else bottom right), stored as md5.png. */
class PictureInfo(@JvmField var md5: String? = null, @JvmField var url: String? = null, @JvmField var type: Int? = null)
