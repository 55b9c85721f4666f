/*
 * Koin definition function that builds a new MaterialFilterAdapter on each invoke from the
 * activity in the definition parameters, so callers must supply that activity when resolving; the
 * scope is unused.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.ui.materials.MaterialFilterAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// The first definition parameter is the hosting activity.
internal class MaterialFilterAdapterDefinition : Function2<Scope, DefinitionParameters, MaterialFilterAdapter> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MaterialFilterAdapter = MaterialFilterAdapter(parameters.component1<AppCompatActivity>())
}
