/*
 * Koin definition function whose invoke constructs a new TimeTableViewAdapter on every call,
 * leaving both the scope and definition parameters unused.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class TimeTableViewAdapterDefinition : Function2<Scope, DefinitionParameters, TimeTableViewAdapter> {
  override fun invoke(scope: Scope, it: DefinitionParameters): TimeTableViewAdapter = TimeTableViewAdapter()
}
