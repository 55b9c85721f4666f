/*
 * Koin definition function that constructs a new InboxAdapter on each invoke; the scope and
 * definition parameters are never read.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.message.inbox.InboxAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InboxAdapterDefinition : Function2<Scope, DefinitionParameters, InboxAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): InboxAdapter = InboxAdapter()
}
