/*
 * Koin presenter definition for the dashboard: the object is itself a function called with the
 * scope and the parameters the caller passed.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.dashboard.DashBoardContract
import com.rentatec.etlabschool.ui.dashboard.DashBoardPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DashBoardDefinition : (Scope, DefinitionParameters) -> DashBoardContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashBoardContract.Presenter {
        // The first parameter becomes the view, so it must be passed first.
        val (view: DashBoardContract.View) = parameters
        return DashBoardPresenter(view)
    }
}
