/*
 * Server reply listing Notice items under notices, with login, success, error.
 */
package com.rentatec.etlabschool.data.model.notice

class NoticeResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val notices: ArrayList<Notice>
)
