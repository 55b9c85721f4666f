/*
 * Wraps a profile reply: login and success flags, error text, student.
 */
package com.rentatec.etlabschool.data.model.profile

class ProfileResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val student: Profile
)
