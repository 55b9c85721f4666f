/*
 * Builds a HomeworkFilterAdapter from the caller's injection parameters, with the scope unused.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.etlabschool.ui.homework.HomeworkFilterAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The first parameter is cast to AppCompatActivity, so resolution fails unless an activity comes
 * first.
 */
internal val homeworkFilterAdapterDefinition = { _: Scope, params: DefinitionParameters ->
    HomeworkFilterAdapter(params.component1<AppCompatActivity>())
}
