/*
 * Koin presenter definition for centralized info: the object is itself a function of scope and
 * parameters, and it ignores the scope when creating the presenter.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.centralizedinfo.CentralizedContract
import com.rentatec.etlabschool.ui.centralizedinfo.CentralizedPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CentralizedDefinition: (Scope, DefinitionParameters) ->
CentralizedContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CentralizedContract.Presenter {
        // The first passed parameter becomes the view, so callers must supply it first.
        val (view: CentralizedContract.View) = parameters
        return CentralizedPresenter(view)
    }
}
