/*
 * One pushed message with numeric id, title, body and time text.
 */
package com.rentatec.etlabschool.data.model.pushmsg

class PushMsg (
    val id: Int,
    val title: String,
    val msg: String,
    val time: String
)
