package com.rentatec.etlabschool.data.model.quiz.result

import androidx.annotation.Keep
import com.rentatec.etlabschool.data.model.quiz.result.descriptive.DescriptiveQuestions
import com.rentatec.etlabschool.data.model.quiz.result.mcq.McqQuestions
import java.util.ArrayList

/**
 * Result of one quiz: the marks scored and the answered questions of both kinds.
 */
@Keep
class QuizResultResponse(
    val marks_scored: String?,
    val descriptive_questions: ArrayList<DescriptiveQuestions>?,
    val multiple_choice_questions: ArrayList<McqQuestions>?
)
