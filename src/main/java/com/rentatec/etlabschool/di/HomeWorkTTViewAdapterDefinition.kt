/*
 * Koin definition function whose invoke returns a newly built HomeWorkTTViewAdapter each time,
 * taking nothing from the scope or the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class HomeWorkTTViewAdapterDefinition : Function2<Scope, DefinitionParameters, HomeWorkTTViewAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): HomeWorkTTViewAdapter = HomeWorkTTViewAdapter()
}
