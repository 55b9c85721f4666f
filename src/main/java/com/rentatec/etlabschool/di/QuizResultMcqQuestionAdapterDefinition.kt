/*
 * Creates a fresh QuizResultMcqQuestionAdapter per call; neither the Koin scope nor the definition
 * parameters affect what is built.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val quizResultMcqQuestionAdapterDefinition = { _: Scope, _: DefinitionParameters ->
    QuizResultMcqQuestionAdapter()
}
