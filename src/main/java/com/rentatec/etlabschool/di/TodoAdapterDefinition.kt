package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.todo.TodoAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class TodoAdapterDefinition : Function2<Scope, DefinitionParameters, TodoAdapter> {
  /**
   * Scope and parameters go unused; a new adapter comes back per lookup.
   */
  override fun invoke(scope: Scope, it: DefinitionParameters): TodoAdapter = TodoAdapter()
}
