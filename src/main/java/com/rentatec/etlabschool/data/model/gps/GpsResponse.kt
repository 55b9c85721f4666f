/*
 * Pairs a login flag with a single Coordinates record in one reply.
 */
package com.rentatec.etlabschool.data.model.gps

import androidx.annotation.Keep

@Keep
class GpsResponse(
    val login: Boolean,
    val data: Coordinates
)
