package com.rentatec.etlabschool.data.model.gps

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * Kept unrenamed so login and data still map by key name.
 */
@Keep
class GpsResponse(
    val login: Boolean,
    // A Coordinates object, or an empty array when no bus is running.
    val data: JsonElement
)
