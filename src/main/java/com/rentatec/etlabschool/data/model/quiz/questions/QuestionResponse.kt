package com.rentatec.etlabschool.data.model.quiz.questions

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Questions of one quiz, in the order they are asked.
 */
@Keep
class QuestionResponse(
    val questions: ArrayList<Questions>?
)
