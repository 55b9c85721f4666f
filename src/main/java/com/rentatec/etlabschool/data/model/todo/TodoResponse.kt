/*
 * Reply holding the student's to-do list with login, success and error flags.
 */
package com.rentatec.etlabschool.data.model.todo

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class TodoResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val todo: ArrayList<Todo>
)
