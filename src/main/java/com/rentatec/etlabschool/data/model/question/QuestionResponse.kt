/*
 * Wraps a question-bank reply: login and success flags, error, entries list.
 */
package com.rentatec.etlabschool.data.model.question

import java.util.ArrayList

class QuestionResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val questionbank: ArrayList<Question>
)
