/*
 * Builds a QuestionBankFilterAdapter from the caller's injection parameters, with the scope
 * unused.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.etlabschool.ui.question.QuestionBankFilterAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Only the first parameter is read, cast to AppCompatActivity; a different first value makes
 * resolution fail.
 */
internal val questionBankFilterAdapterDefinition = { _: Scope, params: DefinitionParameters ->
    QuestionBankFilterAdapter(params.component1<AppCompatActivity>())
}
