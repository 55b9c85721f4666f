/*
 * Koin definition function whose invoke returns a newly built WeekTestViewAdapter each call,
 * taking nothing from the scope or the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class WeekTestViewAdapterDefinition : Function2<Scope, DefinitionParameters, WeekTestViewAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): WeekTestViewAdapter = WeekTestViewAdapter()
}
