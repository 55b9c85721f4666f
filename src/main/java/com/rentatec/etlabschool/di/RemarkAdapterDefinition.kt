/*
 * Returns a new RemarkAdapter on each call, ignoring the scope and parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.remark.RemarkAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val remarkAdapterDefinition = { _: Scope, _: DefinitionParameters ->
    RemarkAdapter()
}
