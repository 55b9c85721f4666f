/*
 * Koin definition function that builds a fresh ExamScheduleAdapter on each invoke, with no
 * arguments taken from the scope or parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.examschedule.ExamScheduleAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ExamScheduleAdapterDefinition : Function2<Scope, DefinitionParameters, ExamScheduleAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): ExamScheduleAdapter = ExamScheduleAdapter()
}
