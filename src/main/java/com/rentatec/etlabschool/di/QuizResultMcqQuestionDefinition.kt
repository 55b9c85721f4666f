/*
 * Koin presenter definition for the question list of an MCQ quiz result: the object is itself a
 * function taking scope and parameters, and the scope goes unused.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionContract
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuizResultMcqQuestionDefinition: (Scope, DefinitionParameters) ->
QuizResultMcqQuestionContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuizResultMcqQuestionContract.Presenter {
        // The first parameter becomes the view, so callers must pass the view before any other
        // parameters.
        val (view: QuizResultMcqQuestionContract.View) = parameters
        return QuizResultMcqQuestionPresenter(view)
    }
}
