/*
 * Koin definition function that returns a new MaterialAdapter on each invoke; both the scope and
 * definition parameters go unused.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.materials.MaterialAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MaterialAdapterDefinition : Function2<Scope, DefinitionParameters, MaterialAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): MaterialAdapter = MaterialAdapter()
}
