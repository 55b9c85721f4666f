/*
 * Supplies the report card presenter to Koin, wrapping the view passed in the definition
 * parameters.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.reportcard.ReportCardContract
import com.rentatec.etlabschool.ui.reportcard.ReportCardPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReportCardDefinition :
    (Scope, DefinitionParameters) -> ReportCardContract.Presenter {
    /**
     * Each invocation constructs a new presenter; the scope argument is never consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportCardContract.Presenter {
        // Reads parameter zero; if it is absent or not a ReportCardContract.View, resolution
        // fails.
        val (view: ReportCardContract.View) = parameters
        return ReportCardPresenter(view)
    }
}
