/*
 * Koin definition function that returns a newly constructed DashViewAdapter on each invoke; the
 * scope and definition parameters are both ignored.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.dashboard.dashtable.DashViewAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DashViewAdapterDefinition : Function2<Scope, DefinitionParameters, DashViewAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): DashViewAdapter = DashViewAdapter()
}
