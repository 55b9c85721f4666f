/*
 * Koin presenter definition for the timetable: the object is itself a function called with the
 * scope and the parameters the caller passed.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.timetable.TimeTableContract
import com.rentatec.etlabschool.ui.timetable.TimeTablePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TimeTableDefinition : (Scope, DefinitionParameters) -> TimeTableContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TimeTableContract.Presenter {
        // The view is taken from the first parameter, so it must be passed first.
        val (view: TimeTableContract.View) = parameters
        return TimeTablePresenter(view)
    }
}
