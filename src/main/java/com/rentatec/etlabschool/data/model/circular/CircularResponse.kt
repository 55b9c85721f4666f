/*
 * Server reply carrying the Circular list with login, success, error.
 */
package com.rentatec.etlabschool.data.model.circular

class CircularResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val circulars: ArrayList<Circular>
)
