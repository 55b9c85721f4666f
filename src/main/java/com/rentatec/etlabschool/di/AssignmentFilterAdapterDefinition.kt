/*
 * Builds an AssignmentFilterAdapter from the caller's injection parameters, with the scope unused.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.etlabschool.ui.assignment.AssignmentFilterAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The first parameter is read and cast to AppCompatActivity, so callers must pass an activity
 * first.
 */
internal val assignmentFilterAdapterDefinition = { _: Scope, params: DefinitionParameters ->
    AssignmentFilterAdapter(params.component1<AppCompatActivity>())
}
