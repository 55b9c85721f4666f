/*
 * Holds one bus position reading, with its speed, course and status and the driver's and
 * assistant's contact details, all as strings.
 */
package com.rentatec.etlabschool.data.model.gps

import androidx.annotation.Keep

@Keep
class Coordinates(
    val latitude: String,
    val longitude: String,
    val speed: String,
    val course: String,
    val status: String,
    val busname: String,
    val driver_name: String,
    val driver_phone: String,
    val assistant_name: String,
    val assistant_phone: String,
    val route: String
)
