/*
 * Koin definition function that builds a new ComposeSpinnerAdapter on each invoke from the
 * activity in the definition parameters, so callers must supply that activity when resolving; the
 * scope is unused.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.ui.message.compose.ComposeSpinnerAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// The first definition parameter is the hosting activity.
internal class ComposeSpinnerAdapterDefinition : Function2<Scope, DefinitionParameters, ComposeSpinnerAdapter> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ComposeSpinnerAdapter = ComposeSpinnerAdapter(parameters.component1<AppCompatActivity>())
}
