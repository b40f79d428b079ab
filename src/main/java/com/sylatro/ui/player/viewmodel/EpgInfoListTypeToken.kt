/*
 * Gives Gson the List<EpgInfoEntity> type, which erasure hides at runtime.
 */
package com.sylatro.ui.player.viewmodel

import com.google.gson.reflect.TypeToken
import com.sylatro.data.room.entity.EpgInfoEntity

class EpgInfoListTypeToken : TypeToken<List<EpgInfoEntity>>()
