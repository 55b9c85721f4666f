package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.assignment.AssignmentAdapter
import com.rentatec.etlabschool.ui.circular.CircularAdapter
import com.rentatec.etlabschool.ui.dashboard.DashAdapter
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashViewAdapter
import com.rentatec.etlabschool.ui.examschedule.ExamScheduleAdapter
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectAdapter
import com.rentatec.etlabschool.ui.homework.HomeWorkAdapter
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewAdapter
import com.rentatec.etlabschool.ui.materials.MaterialAdapter
import com.rentatec.etlabschool.ui.materials.MaterialFilterAdapter
import com.rentatec.etlabschool.ui.message.compose.ComposeSpinnerAdapter
import com.rentatec.etlabschool.ui.message.inbox.InboxAdapter
import com.rentatec.etlabschool.ui.message.sentitem.SentAdapter
import com.rentatec.etlabschool.ui.parent.leave.LeaveAdapter
import com.rentatec.etlabschool.ui.pushnotification.PushAdapter
import com.rentatec.etlabschool.ui.question.QuestionBankAdapter
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewAdapter
import com.rentatec.etlabschool.ui.todo.TodoAdapter
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewAdapter
import org.koin.dsl.module

/**
 * Contributes no definitions. It is still loaded through appModules, so anything declared here
 * becomes resolvable app-wide.
 */
val DataModule = module {
}

/**
 * Empty like DataModule. Because it is already listed in appModules, new bindings added here need
 * no further registration.
 */
val PagesModule = module {
}

/**
 * A factory builds a new adapter on every lookup, so two screens never share one adapter's state.
 */
val AdapterModule = module {
    factory<LeaveAdapter>(definition = LeaveAdapterDefinition())
    factory<PushAdapter>(definition = PushAdapterDefinition())
    factory<SentAdapter>(definition = SentAdapterDefinition())
    factory<InboxAdapter>(definition = InboxAdapterDefinition())
    // Callers must pass the hosting activity when resolving this adapter, or resolution fails.
    factory<ComposeSpinnerAdapter>(definition = ComposeSpinnerAdapterDefinition())
    factory<ExamSubjectAdapter>(definition = ExamSubjectAdapterDefinition())
    factory<ExamScheduleAdapter>(definition = ExamScheduleAdapterDefinition())
    factory<TodoAdapter>(definition = TodoAdapterDefinition())
    factory<HomeWorkAdapter>(definition = HomeWorkAdapterDefinition())
    factory<WeekTestViewAdapter>(definition = WeekTestViewAdapterDefinition())
    factory<HomeWorkTTViewAdapter>(definition = HomeWorkTTViewAdapterDefinition())
    factory<QuestionBankAdapter>(definition = QuestionBankAdapterDefinition())
    factory<MaterialAdapter>(definition = MaterialAdapterDefinition())
    factory<CircularAdapter>(definition = CircularAdapterDefinition())
    factory<AssignmentAdapter>(definition = AssignmentAdapterDefinition())
    factory<TimeTableViewAdapter>(definition = TimeTableViewAdapterDefinition())
    factory<DashViewAdapter>(definition = DashViewAdapterDefinition())
    factory<DashAdapter>(definition = DashAdapterDefinition())
    // Like ComposeSpinnerAdapter, this needs the activity passed as a parameter when it is
    // resolved.
    factory<MaterialFilterAdapter>(definition = MaterialFilterAdapterDefinition())
}

val DialogModule = module {
}

/**
 * Each adapter type is bound only once across these modules, so their order here changes no
 * resolution.
 */
val appModules = listOf(DataModule, PagesModule, AdapterModule, DialogModule)
