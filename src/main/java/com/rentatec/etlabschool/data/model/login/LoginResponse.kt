/*
 * Groups a login flag, an error text, one User and a list of Student entries.
 */
package com.rentatec.etlabschool.data.model.login

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class LoginResponse(
    val login: Boolean,
    val error: String,
    val user: User,
    val students: ArrayList<Student>
)
