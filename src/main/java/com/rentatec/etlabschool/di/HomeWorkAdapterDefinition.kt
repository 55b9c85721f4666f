/*
 * Koin definition function that builds a fresh HomeWorkAdapter on every invoke, ignoring the scope
 * and the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.homework.HomeWorkAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class HomeWorkAdapterDefinition : Function2<Scope, DefinitionParameters, HomeWorkAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): HomeWorkAdapter = HomeWorkAdapter()
}
