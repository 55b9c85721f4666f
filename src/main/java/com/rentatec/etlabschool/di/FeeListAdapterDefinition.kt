/*
 * Supplies a fresh FeeListAdapter whenever the definition runs; both lambda arguments are left
 * unused by design.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val feeListAdapterDefinition = { _: Scope, _: DefinitionParameters ->
    FeeListAdapter()
}
