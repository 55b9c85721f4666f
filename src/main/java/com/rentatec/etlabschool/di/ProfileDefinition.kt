/*
 * Koin presenter definition for the profile: the object is itself a function that receives a scope
 * and caller parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.profile.ProfileContract
import com.rentatec.etlabschool.ui.profile.ProfilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileDefinition : (Scope, DefinitionParameters) -> ProfileContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileContract.Presenter {
        // The view is read from the first parameter, so callers must pass it first.
        val (view: ProfileContract.View) = parameters
        return ProfilePresenter(view)
    }
}
