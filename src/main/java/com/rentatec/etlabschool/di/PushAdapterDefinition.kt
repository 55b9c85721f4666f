/*
 * Koin definition function that constructs a fresh PushAdapter on every invoke, ignoring both the
 * scope and the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.pushnotification.PushAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PushAdapterDefinition : Function2<Scope, DefinitionParameters, PushAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): PushAdapter = PushAdapter()
}
