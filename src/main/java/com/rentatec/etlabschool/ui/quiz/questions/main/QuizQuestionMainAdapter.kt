/*
 * Supplies one stepper page per quiz question: each step is a QuizQuestionsFragment built from the
 * quiz id and the question at that position, and the page count follows the question list.
 */
package com.rentatec.etlabschool.ui.quiz.questions.main

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.rentatec.etlabschool.data.model.quiz.questions.Questions
import com.rentatec.etlabschool.ui.quiz.questions.QuizQuestionsFragment
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

class QuizQuestionMainAdapter(
    fm: FragmentManager,
    context: Context,
    val questions: ArrayList<Questions>?,
    private val quizId: String?
) : AbstractFragmentStepAdapter(fm, context) {

    override fun createStep(position: Int): Step {
        return QuizQuestionsFragment.newInstance(quizId, questions?.get(position))
    }

    override fun getCount(): Int {
        // A null question list counts as zero steps rather than failing.
        return questions?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Step fragments are kept alive; nothing is removed here
    }
}
