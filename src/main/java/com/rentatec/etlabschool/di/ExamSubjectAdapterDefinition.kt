/*
 * Koin definition function whose invoke constructs a new ExamSubjectAdapter every call, leaving
 * both the scope and the definition parameters unused.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ExamSubjectAdapterDefinition : Function2<Scope, DefinitionParameters, ExamSubjectAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): ExamSubjectAdapter = ExamSubjectAdapter()
}
