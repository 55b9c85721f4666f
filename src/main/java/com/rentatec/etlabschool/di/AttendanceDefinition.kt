/*
 * Koin presenter definition for attendance: the object is itself a function that Koin calls with
 * the scope and the parameters the caller passed.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.attendance.AttendanceContract
import com.rentatec.etlabschool.ui.attendance.AttendancePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AttendanceDefinition :
    (Scope, DefinitionParameters) -> AttendanceContract.Presenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AttendanceContract.Presenter {
        // The view is taken as the first parameter, so callers must pass it first.
        val (view: AttendanceContract.View) = parameters
        return AttendancePresenter(view)
    }
}
