/*
 * Creates a fresh QuizResultDescriptiveAdapter per call; neither the Koin scope nor the parameters
 * affect the result.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val quizResultDescriptiveAdapterDefinition = { _: Scope, _: DefinitionParameters ->
    QuizResultDescriptiveAdapter()
}
