/*
 * Koin definition function whose invoke builds a new QuestionBankAdapter each call, taking nothing
 * from the scope or the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.question.QuestionBankAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class QuestionBankAdapterDefinition : Function2<Scope, DefinitionParameters, QuestionBankAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): QuestionBankAdapter = QuestionBankAdapter()
}
