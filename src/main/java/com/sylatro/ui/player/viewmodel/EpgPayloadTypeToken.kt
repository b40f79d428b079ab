/*
 * Gives Gson the AdEvent type through a TypeToken subclass with no members.
 */
package com.sylatro.ui.player.viewmodel

import com.google.gson.reflect.TypeToken
import com.sylatro.event.AdEvent

class EpgPayloadTypeToken : TypeToken<AdEvent>()
