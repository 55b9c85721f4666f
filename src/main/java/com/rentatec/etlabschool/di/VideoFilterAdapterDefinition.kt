/*
 * Builds a VideoFilterAdapter from the caller's injection parameters, ignoring the scope.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.etlabschool.ui.video.VideoFilterAdapter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The first parameter must be an AppCompatActivity, since it is cast to that type here.
 */
internal val videoFilterAdapterDefinition = { _: Scope, params: DefinitionParameters ->
    VideoFilterAdapter(params.component1<AppCompatActivity>())
}
