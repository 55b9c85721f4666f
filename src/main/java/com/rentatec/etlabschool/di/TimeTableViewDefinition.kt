/*
 * Koin presenter definition for timetable pages: the object is itself a function of scope and
 * parameters, and it builds the page presenter from the parameters alone.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewContract
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TimeTableViewDefinition: (Scope, DefinitionParameters) ->
TimeTableViewContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TimeTableViewContract.Presenter {
        // The first passed parameter becomes the view, so callers must supply it first.
        val (view: TimeTableViewContract.View) = parameters
        return TimeTableViewPresenter(view)
    }
}
