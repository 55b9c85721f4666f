package com.rentatec.etlabschool.di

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
import com.rentatec.etlabschool.ui.parent.leave.LeaveAdapter
import com.rentatec.etlabschool.ui.pushnotification.PushAdapter
import com.rentatec.etlabschool.ui.question.QuestionBankAdapter
import com.rentatec.etlabschool.ui.question.QuestionBankFilterAdapter
import com.rentatec.etlabschool.ui.quiz.QuizAdapter
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveAdapter
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionAdapter
import com.rentatec.etlabschool.ui.remark.RemarkAdapter
import com.rentatec.etlabschool.ui.reportcard.ReportCardAdapter
import com.rentatec.etlabschool.ui.reviewteacher.ReviewSpinnerAdapter
import com.rentatec.etlabschool.ui.subject.SubjectAdapter
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewAdapter
import com.rentatec.etlabschool.ui.todo.TodoAdapter
import com.rentatec.etlabschool.ui.video.VideoAdapter
import com.rentatec.etlabschool.ui.video.VideoFilterAdapter
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityAdapter
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewAdapter

import org.koin.dsl.module

/**
 * Each definition is keyed by its class, so a screen gets an adapter by type alone. All
 * constructors take no arguments, so no other Koin definitions are needed to build them.
 */
val AdapterModule = module {
    // A factory builds a new instance on every get or inject, so each screen or dialog keeps its
    // own items and selection.
    factory { ComposeSpinnerAdapter() }
    factory { MaterialFilterAdapter() }
    factory { VideoFilterAdapter() }
    factory { QuestionBankFilterAdapter() }
    factory { AssignmentFilterAdapter() }
    factory { HomeworkFilterAdapter() }
    factory { AcademicSpinnerAdapter() }
    factory { ReviewSpinnerAdapter() }
    // A single is built once, on first request, and then shared by every injection site for the
    // life of the Koin application. Items set from one screen are still there when another screen
    // injects the same type.
    single { SchoolListAdapter() }
    single { DashAdapter() }
    // This is a factory while DashAdapter is a single, so each dashboard view gets a fresh adapter
    // and the dashboard list's adapter is shared.
    factory { DashViewAdapter() }
    single { TimeTableViewAdapter() }
    single { AssignmentAdapter() }
    single { CircularAdapter() }
    single { MaterialAdapter() }
    single { QuestionBankAdapter() }
    single { HomeWorkTTViewAdapter() }
    single { WeekTestViewAdapter() }
    single { HomeWorkAdapter() }
    single { TodoAdapter() }
    single { ExamScheduleAdapter() }
    single { ExamSubjectAdapter() }
    single { InboxAdapter() }
    single { SentAdapter() }
    single { PushAdapter() }
    single { LeaveAdapter() }
    single { RemarkAdapter() }
    single { WeeklyActivityAdapter() }
    single { AcademicReceiptAdapter() }
    single { FeeListAdapter() }
    single { TransportReceiptAdapter() }
    // VideoAdapter is a factory, so every video screen starts from an empty adapter.
    factory { VideoAdapter() }
    single { SubjectAdapter() }
    single { NoticeAdapter() }
    single { ClassTestAdapter() }
    single { ClassTestMarkAdapter() }
    single { QuestionAdapter() }
    single { QuizAdapter() }
    single { QuizResultMcqQuestionAdapter() }
    single { QuizResultDescriptiveAdapter() }
    single { CentralizedAdapter() }
    single { ReportCardAdapter() }
}
