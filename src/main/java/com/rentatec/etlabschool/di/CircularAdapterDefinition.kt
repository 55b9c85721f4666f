/*
 * Koin definition function that builds a fresh CircularAdapter on every invoke; the scope and
 * parameters passed in go unused.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.circular.CircularAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CircularAdapterDefinition : Function2<Scope, DefinitionParameters, CircularAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): CircularAdapter = CircularAdapter()
}
