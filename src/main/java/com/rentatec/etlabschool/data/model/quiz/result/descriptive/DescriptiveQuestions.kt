package com.rentatec.etlabschool.data.model.quiz.result.descriptive

import androidx.annotation.Keep

/**
 * A descriptive question with the student's answer and the mark given for it.
 */
@Keep
class DescriptiveQuestions(
    val question_content: String?,
    val student_answer: String?,
    val mark_obtained: String?
)
