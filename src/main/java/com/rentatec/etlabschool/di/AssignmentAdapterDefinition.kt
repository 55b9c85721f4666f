/*
 * Koin definition function whose invoke builds a new AssignmentAdapter with no arguments each
 * call, ignoring both the scope and the definition parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.assignment.AssignmentAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AssignmentAdapterDefinition : Function2<Scope, DefinitionParameters, AssignmentAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): AssignmentAdapter = AssignmentAdapter()
}
