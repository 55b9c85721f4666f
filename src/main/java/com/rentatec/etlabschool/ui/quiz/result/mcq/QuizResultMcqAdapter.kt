/*
 * Feeds a stepper with one result-question fragment for each multiple-choice question, building
 * each step on demand from the list passed in.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.rentatec.etlabschool.data.model.quiz.result.mcq.McqQuestions
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionFragment
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

class QuizResultMcqAdapter(
    fm: FragmentManager, context: Context,
    val questions: ArrayList<McqQuestions>?
) : AbstractFragmentStepAdapter(fm, context) {

    override fun createStep(position: Int): Step {
        // The stepper only asks for positions below getCount, so get stays in range; with a null
        // list the count is zero and no step is built.
        return QuizResultMcqQuestionFragment.newInstance(questions?.get(position))
    }

    override fun getCount(): Int {
        return questions?.size ?: 0
    }

    // Step fragments are kept instead of being destroyed
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}
}
