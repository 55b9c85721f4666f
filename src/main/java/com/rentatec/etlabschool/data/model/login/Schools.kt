/*
 * One school with an id, a name and a base URL; is_selected is its only mutable field.
 */
package com.rentatec.etlabschool.data.model.login

data class Schools(
    val school_id: Int,
    val school_name: String,
    val base_url: String,
    var is_selected: Boolean
)
