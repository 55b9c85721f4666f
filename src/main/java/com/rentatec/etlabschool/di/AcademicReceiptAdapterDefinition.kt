/*
 * Builds a new AcademicReceiptAdapter each time Koin runs this definition, ignoring the scope and
 * any parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val academicReceiptAdapterDefinition = { _: Scope, _: DefinitionParameters ->
    AcademicReceiptAdapter()
}
