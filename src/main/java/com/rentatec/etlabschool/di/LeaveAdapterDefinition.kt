/*
 * Koin definition function that builds a fresh LeaveAdapter on every invoke, using neither the
 * scope nor the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.parent.leave.LeaveAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LeaveAdapterDefinition : Function2<Scope, DefinitionParameters, LeaveAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): LeaveAdapter = LeaveAdapter()
}
