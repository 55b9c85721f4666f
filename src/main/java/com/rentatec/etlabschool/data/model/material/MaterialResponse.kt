/*
 * Server reply listing Material entries beside login, success and error fields.
 */
package com.rentatec.etlabschool.data.model.material

class MaterialResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val materials: ArrayList<Material>
)
