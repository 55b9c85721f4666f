/*
 * Account details: access token, name, type, user name and password.
 */
package com.rentatec.etlabschool.data.model.login

import androidx.annotation.Keep

@Keep
class User(
    val access_token: String,
    val name: String,
    val type: String,
    val user_name: String,
    val password: String
)
