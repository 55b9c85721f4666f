/*
 * Koin definition function that constructs a new DashAdapter on every invoke, using neither the
 * scope nor the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.dashboard.DashAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DashAdapterDefinition : Function2<Scope, DefinitionParameters, DashAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): DashAdapter = DashAdapter()
}
