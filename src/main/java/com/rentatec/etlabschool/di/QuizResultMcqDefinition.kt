/*
 * Koin presenter definition for MCQ quiz results: the object is itself a function of scope and
 * parameters, and it uses only the parameters to create the presenter.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.quiz.result.mcq.QuizResultMcqContract
import com.rentatec.etlabschool.ui.quiz.result.mcq.QuizResultMcqPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QuizResultMcqDefinition :
    (Scope, DefinitionParameters) -> QuizResultMcqContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuizResultMcqContract.Presenter {
        // The view comes from the first passed parameter, so callers must pass it first.
        val (view: QuizResultMcqContract.View) = parameters
        return QuizResultMcqPresenter(view)
    }
}
