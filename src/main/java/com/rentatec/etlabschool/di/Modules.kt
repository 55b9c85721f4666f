/*
 * Declares the Koin dependency graph: one shared SharedPrefManager built from the running
 * Application, a fresh list or spinner adapter for each request, and dialog presenters built
 * around the view that asks for them. The four modules are gathered into appModules, and nothing
 * declared here is built until an instance is first requested. Definitions that take parameters
 * expect the caller to supply them through parametersOf, in the declared position and type. A call
 * site that leaves them out fails when the instance is resolved, not at compile time.
 */
package com.rentatec.etlabschool.di

import androidx.appcompat.app.AppCompatActivity
import com.rentatec.etlabschool.EtApp
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.assignment.AssignmentAdapter
import com.rentatec.etlabschool.ui.assignment.AssignmentFilterAdapter
import com.rentatec.etlabschool.ui.centralizedinfo.CentralizedAdapter
import com.rentatec.etlabschool.ui.circular.CircularAdapter
import com.rentatec.etlabschool.ui.classtest.ClassTestAdapter
import com.rentatec.etlabschool.ui.classtest.marks.ClassTestMarkAdapter
import com.rentatec.etlabschool.ui.classtest.questions.QuestionAdapter
import com.rentatec.etlabschool.ui.dashboard.DashAdapter
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashViewAdapter
import com.rentatec.etlabschool.ui.examschedule.ExamScheduleAdapter
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectAdapter
import com.rentatec.etlabschool.ui.homework.HomeWorkAdapter
import com.rentatec.etlabschool.ui.homework.HomeworkFilterAdapter
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewAdapter
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListAdapter
import com.rentatec.etlabschool.ui.materials.MaterialAdapter
import com.rentatec.etlabschool.ui.materials.MaterialFilterAdapter
import com.rentatec.etlabschool.ui.message.compose.ComposeSpinnerAdapter
import com.rentatec.etlabschool.ui.message.inbox.InboxAdapter
import com.rentatec.etlabschool.ui.message.sentitem.SentAdapter
import com.rentatec.etlabschool.ui.notice.NoticeAdapter
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListAdapter
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptAdapter
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicSpinnerAdapter
import com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept.TransportReceiptAdapter
import com.rentatec.etlabschool.ui.parent.gps.detaildialog.BusDetailContract
import com.rentatec.etlabschool.ui.parent.gps.detaildialog.BusDetailPresenter
import com.rentatec.etlabschool.ui.parent.leave.LeaveAdapter
import com.rentatec.etlabschool.ui.pushnotification.PushAdapter
import com.rentatec.etlabschool.ui.changepwd.ChangePwdContract
import com.rentatec.etlabschool.ui.changepwd.ChangePwdPresenter
import com.rentatec.etlabschool.ui.parent.complaints.ComplaintContract
import com.rentatec.etlabschool.ui.parent.complaints.ComplaintPresenter
import com.rentatec.etlabschool.ui.question.QuestionBankAdapter
import com.rentatec.etlabschool.ui.question.QuestionBankFilterAdapter
import com.rentatec.etlabschool.ui.quiz.QuizAdapter
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveAdapter
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionAdapter
import com.rentatec.etlabschool.ui.remark.RemarkAdapter
import com.rentatec.etlabschool.ui.reportcard.ReportCardAdapter
import com.rentatec.etlabschool.ui.reviewteacher.ReviewSpinnerAdapter
import com.rentatec.etlabschool.ui.reviewteacher.ReviewTeacherContract
import com.rentatec.etlabschool.ui.reviewteacher.ReviewTeacherPresenter
import com.rentatec.etlabschool.ui.subject.SubjectAdapter
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewAdapter
import com.rentatec.etlabschool.ui.todo.TodoAdapter
import com.rentatec.etlabschool.ui.video.VideoAdapter
import com.rentatec.etlabschool.ui.video.VideoFilterAdapter
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityAdapter
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewAdapter

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Loaded through appModules, so anything declared here is resolvable app-wide.
 */
val DataModule = module {
    // Because this is a single, the manager is created on first request and then reused, so every
    // consumer reads and writes through the same SharedPrefManager instance. androidApplication()
    // only works when startup has registered the Android context with Koin. The cast throws
    // ClassCastException if the registered Application is not an EtApp.
    single { SharedPrefManager(androidApplication() as EtApp) }
}

/**
 * Every screen presenter, saved by PagesModuleBlock.
 */
val PagesModule = module(moduleDeclaration = PagesModuleBlock)

/**
 * Each factory entry builds a new adapter on every get or inject, so two screens never share one
 * adapter instance or its items. The type argument sets the key Koin looks up, so callers must ask
 * for these exact classes. The definitions are passed in by reference rather than written inline,
 * so how each adapter is constructed lives with those definitions, not here.
 */
val AdapterModule = module {
    factory<LeaveAdapter>(definition = LeaveAdapterDefinition())
    factory<PushAdapter>(definition = PushAdapterDefinition())
    factory<SentAdapter>(definition = SentAdapterDefinition())
    factory<InboxAdapter>(definition = InboxAdapterDefinition())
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
    factory<MaterialFilterAdapter>(definition = MaterialFilterAdapterDefinition())
    factory<AcademicReceiptAdapter>(definition = academicReceiptAdapterDefinition)
    factory<AssignmentFilterAdapter>(definition = assignmentFilterAdapterDefinition)
    factory<CentralizedAdapter>(definition = centralizedAdapterDefinition)
    factory<ClassTestAdapter>(definition = classTestAdapterDefinition)
    factory<ClassTestMarkAdapter>(definition = classTestMarkAdapterDefinition)
    factory<FeeListAdapter>(definition = feeListAdapterDefinition)
    factory<HomeworkFilterAdapter>(definition = homeworkFilterAdapterDefinition)
    factory<NoticeAdapter>(definition = noticeAdapterDefinition)
    factory<QuestionAdapter>(definition = questionAdapterDefinition)
    factory<QuestionBankFilterAdapter>(definition = questionBankFilterAdapterDefinition)
    factory<QuizAdapter>(definition = quizAdapterDefinition)
    factory<QuizResultDescriptiveAdapter>(definition = quizResultDescriptiveAdapterDefinition)
    factory<QuizResultMcqQuestionAdapter>(definition = quizResultMcqQuestionAdapterDefinition)
    factory<RemarkAdapter>(definition = remarkAdapterDefinition)
    factory<ReportCardAdapter>(definition = reportCardAdapterDefinition)
    factory<SubjectAdapter>(definition = subjectAdapterDefinition)
    factory<TransportReceiptAdapter>(definition = transportReceiptAdapterDefinition)
    factory<VideoAdapter>(definition = videoAdapterDefinition)
    factory<VideoFilterAdapter>(definition = videoFilterAdapterDefinition)
    factory<WeeklyActivityAdapter>(definition = weeklyActivityAdapterDefinition)
    // Takes no parameters, so it resolves with a plain get or inject and no parametersOf.
    factory { SchoolListAdapter() }
    // Like the filter adapters, these two need the hosting activity passed as parameter 0.
    factory { (activity: AppCompatActivity) -> ReviewSpinnerAdapter(activity) }
    // Because this is a factory, each resolution gets its own adapter built around the activity
    // passed in that call.
    factory { (activity: AppCompatActivity) -> AcademicSpinnerAdapter(activity) }
}

/**
 * Presenters are keyed by their Contract.Presenter interface, so callers must request the
 * interface type; asking for the concrete presenter class finds no definition in these modules.
 * Each needs its Contract.View as the first parameter, for example get { parametersOf(this) } from
 * the view. It then returns a fresh presenter bound to that view.
 */
val DialogModule = module {
    factory<ReviewTeacherContract.Presenter> { (view: ReviewTeacherContract.View) -> ReviewTeacherPresenter(view) }
    factory<BusDetailContract.Presenter> { (view: BusDetailContract.View) -> BusDetailPresenter(view) }
    factory<ChangePwdContract.Presenter> { (view: ChangePwdContract.View) -> ChangePwdPresenter(view) }
    factory<ComplaintContract.Presenter> { (view: ComplaintContract.View) -> ComplaintPresenter(view) }
}

/**
 * New modules need to be added to this list to be loaded alongside the other four.
 */
val appModules = listOf(DataModule, PagesModule, AdapterModule, DialogModule)
