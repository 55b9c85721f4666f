/*
 * Koin definition function that returns a newly constructed SentAdapter on each invoke; the scope
 * and parameters are never read.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.message.sentitem.SentAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class SentAdapterDefinition : Function2<Scope, DefinitionParameters, SentAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): SentAdapter = SentAdapter()
}
