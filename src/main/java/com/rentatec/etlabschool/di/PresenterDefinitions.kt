/*
 * Builds presenters for Koin through top-level internal lambdas of type Definition<T>, which run
 * with the resolving Scope as receiver and the caller's DefinitionParameters as argument. Each
 * lambda destructures parameter 0 through component1, typed as its screen's Contract.View, and
 * constructs the matching presenter around it, returned as the Contract.Presenter interface.
 * Resolution therefore needs the view among the parameters, and a missing or differently typed
 * first parameter makes the lambda fail when invoked. The lambdas share no state and never read
 * the Scope, so every invocation yields an independent presenter.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.assignment.AssignmentContract
import com.rentatec.etlabschool.ui.assignment.AssignmentPresenter
import com.rentatec.etlabschool.ui.assignment.upload.UploadContract
import com.rentatec.etlabschool.ui.assignment.upload.UploadPresenter
import com.rentatec.etlabschool.ui.calendar.CalenderContract
import com.rentatec.etlabschool.ui.calendar.CalenderPresenter
import com.rentatec.etlabschool.ui.circular.CircularContract
import com.rentatec.etlabschool.ui.circular.CircularPresenter
import com.rentatec.etlabschool.ui.classtest.ClassTestContract
import com.rentatec.etlabschool.ui.classtest.ClassTestPresenter
import com.rentatec.etlabschool.ui.classtest.marks.ClassTestMarkContract
import com.rentatec.etlabschool.ui.classtest.marks.ClassTestMarkPresenter
import com.rentatec.etlabschool.ui.classtest.upload.UploadClassTestContract
import com.rentatec.etlabschool.ui.classtest.upload.UploadClassTestPresenter
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashTableContract
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashTablePresenter
import com.rentatec.etlabschool.ui.examschedule.ExamScheduleContract
import com.rentatec.etlabschool.ui.examschedule.ExamSchedulePresenter
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectContract
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectPresenter
import com.rentatec.etlabschool.ui.homework.HomeWorkContract
import com.rentatec.etlabschool.ui.homework.HomeWorkPresenter
import com.rentatec.etlabschool.ui.homework.upload.UploadHwContract
import com.rentatec.etlabschool.ui.homework.upload.UploadHwPresenter
import com.rentatec.etlabschool.ui.homeworktimetable.HomeWorkTTContract
import com.rentatec.etlabschool.ui.homeworktimetable.HomeWorkTTPresenter
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewContract
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewPresenter
import com.rentatec.etlabschool.ui.login.LoginContract
import com.rentatec.etlabschool.ui.login.LoginPresenter
import com.rentatec.etlabschool.ui.login.intro.IntroContract
import com.rentatec.etlabschool.ui.login.intro.IntroPresenter
import com.rentatec.etlabschool.ui.login.loginview.LoginViewContract
import com.rentatec.etlabschool.ui.login.loginview.LoginViewPresenter
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListContract
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListPresenter
import com.rentatec.etlabschool.ui.main.MainContract
import com.rentatec.etlabschool.ui.main.MainPresenter
import com.rentatec.etlabschool.ui.materials.MaterialContract
import com.rentatec.etlabschool.ui.materials.MaterialPresenter
import com.rentatec.etlabschool.ui.message.MessageContract
import com.rentatec.etlabschool.ui.message.MessagePresenter
import com.rentatec.etlabschool.ui.message.compose.ComposeContract
import com.rentatec.etlabschool.ui.message.compose.ComposePresenter
import com.rentatec.etlabschool.ui.message.inbox.InboxContract
import com.rentatec.etlabschool.ui.message.inbox.InboxPresenter
import com.rentatec.etlabschool.ui.message.sentitem.SentContract
import com.rentatec.etlabschool.ui.message.sentitem.SentPresenter
import com.rentatec.etlabschool.ui.notice.NoticeContract
import com.rentatec.etlabschool.ui.notice.NoticePresenter
import com.rentatec.etlabschool.ui.parent.fee.FeeContract
import com.rentatec.etlabschool.ui.parent.fee.FeePresenter
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay.FedPayContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay.FedPayPresenter
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListPresenter
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz.PayuBizContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz.PayuBizPresenter
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney.PayuMoneyContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney.PayuMoneyPresenter
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptContract
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptPresenter
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm.TransfeeConfirmContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm.TransfeeConfirmPresenter
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist.TransFeesContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist.TransFeesPresenter
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay.TransPayuContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay.TransPayuPresenter
import com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept.TransportReceiptContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept.TransportReceiptPresenter
import com.rentatec.etlabschool.ui.parent.gps.MapContract
import com.rentatec.etlabschool.ui.parent.gps.MapPresenter
import com.rentatec.etlabschool.ui.parent.leave.LeaveContract
import com.rentatec.etlabschool.ui.parent.leave.LeavePresenter
import com.rentatec.etlabschool.ui.pushnotification.PushContract
import com.rentatec.etlabschool.ui.pushnotification.PushPresenter
import com.rentatec.etlabschool.ui.question.QuestionBankContract
import com.rentatec.etlabschool.ui.question.QuestionBankPresenter
import com.rentatec.etlabschool.ui.quiz.QuizContract
import com.rentatec.etlabschool.ui.quiz.QuizPresenter
import com.rentatec.etlabschool.ui.quiz.questions.QuizQuestionsContract
import com.rentatec.etlabschool.ui.quiz.questions.QuizQuestionsPresenter
import com.rentatec.etlabschool.ui.quiz.questions.main.QuizQuestionMainContract
import com.rentatec.etlabschool.ui.quiz.questions.main.QuizQuestionMainPresenter
import com.rentatec.etlabschool.ui.quiz.result.QuizResultContract
import com.rentatec.etlabschool.ui.quiz.result.QuizResultPresenter
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveContract
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptivePresenter
import com.rentatec.etlabschool.ui.remark.RemarkContract
import com.rentatec.etlabschool.ui.remark.RemarkPresenter
import com.rentatec.etlabschool.ui.result.ResultContract
import com.rentatec.etlabschool.ui.result.ResultPresenter
import com.rentatec.etlabschool.ui.subject.SubjectContract
import com.rentatec.etlabschool.ui.subject.SubjectPresenter
import com.rentatec.etlabschool.ui.todo.TodoContract
import com.rentatec.etlabschool.ui.todo.TodoPresenter
import com.rentatec.etlabschool.ui.video.VideoContract
import com.rentatec.etlabschool.ui.video.VideoPresenter
import com.rentatec.etlabschool.ui.video.player.VideoPlayerContract
import com.rentatec.etlabschool.ui.video.player.VideoPlayerPresenter
import com.rentatec.etlabschool.ui.viewprofile.ViewProfileContract
import com.rentatec.etlabschool.ui.viewprofile.ViewProfilePresenter
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityContract
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityPresenter
import com.rentatec.etlabschool.ui.weektest.WeekTestContract
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewContract
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewPresenter
import com.rentatec.etlabschool.ui.weektest.WeekTestPresenter

import org.koin.core.definition.Definition

// The presenter definitions PagesModuleBlock saves that have no Definition object of their own: each
// builds a new presenter bound to the view passed as parameter 0.
internal val loginDefinition: Definition<LoginContract.Presenter> = { (view: LoginContract.View) -> LoginPresenter(view) }
/**
 * Resolving without parameters fails here, since component1 reads index 0 and no element exists
 * there.
 */
internal val introDefinition: Definition<IntroContract.Presenter> = { (view: IntroContract.View) -> IntroPresenter(view) }
/**
 * Callers get SchoolListContract.Presenter, so SchoolListPresenter members outside the contract
 * stay out of their reach.
 */
internal val schoolListDefinition: Definition<SchoolListContract.Presenter> = { (view: SchoolListContract.View) -> SchoolListPresenter(view) }
/**
 * Passing a LoginContract.View fails the cast to LoginViewContract.View unless the object
 * implements both contracts.
 */
internal val loginViewDefinition: Definition<LoginViewContract.Presenter> = { (view: LoginViewContract.View) -> LoginViewPresenter(view) }
/**
 * The Scope receiver goes unused; MainPresenter takes nothing from Koin except the passed view.
 */
internal val mainDefinition: Definition<MainContract.Presenter> = { (view: MainContract.View) -> MainPresenter(view) }
/**
 * Extra parameters after the view are ignored, because only component1 is read for
 * AssignmentPresenter.
 */
internal val assignmentDefinition: Definition<AssignmentContract.Presenter> = { (view: AssignmentContract.View) -> AssignmentPresenter(view) }
/**
 * Changing CircularPresenter's constructor means changing this lambda too, since it passes exactly
 * one argument.
 */
internal val circularDefinition: Definition<CircularContract.Presenter> = { (view: CircularContract.View) -> CircularPresenter(view) }
/**
 * The declared type MaterialContract.View both documents and enforces what the caller must pass
 * first.
 */
internal val materialDefinition: Definition<MaterialContract.Presenter> = { (view: MaterialContract.View) -> MaterialPresenter(view) }
/**
 * QuestionBankPresenter is constructed when the lambda is invoked, not when this val is
 * initialised.
 */
internal val questionBankDefinition: Definition<QuestionBankContract.Presenter> = { (view: QuestionBankContract.View) -> QuestionBankPresenter(view) }
/**
 * Distinct from homeWorkTTViewDefinition: this one wants a HomeWorkTTContract.View from package
 * ui.homeworktimetable.
 */
internal val homeWorkTTDefinition: Definition<HomeWorkTTContract.Presenter> = { (view: HomeWorkTTContract.View) -> HomeWorkTTPresenter(view) }
/**
 * Needs a HomeWorkTTViewContract.View from the hwpages package; a HomeWorkTTContract.View alone
 * does not pass the cast.
 */
internal val homeWorkTTViewDefinition: Definition<HomeWorkTTViewContract.Presenter> = { (view: HomeWorkTTViewContract.View) -> HomeWorkTTViewPresenter(view) }
/**
 * Serves the ui.weektest contract; the WeekTestPages view on the next line uses a separate
 * contract.
 */
internal val weekTestDefinition: Definition<WeekTestContract.Presenter> = { (view: WeekTestContract.View) -> WeekTestPresenter(view) }
/**
 * WeekTestViewContract lives in package ui.weektest.WeekTestPages, so its view type differs from
 * WeekTestContract.View.
 */
internal val weekTestViewDefinition: Definition<WeekTestViewContract.Presenter> = { (view: WeekTestViewContract.View) -> WeekTestViewPresenter(view) }
/**
 * Keep distinct from homeWorkTTDefinition: HomeWorkContract comes from ui.homework, not
 * ui.homeworktimetable.
 */
internal val homeWorkDefinition: Definition<HomeWorkContract.Presenter> = { (view: HomeWorkContract.View) -> HomeWorkPresenter(view) }
internal val todoDefinition: Definition<TodoContract.Presenter> = { (view: TodoContract.View) -> TodoPresenter(view) }
/**
 * Only the view crosses into ExamSchedulePresenter; the Scope receiver is never consulted.
 */
internal val examScheduleDefinition: Definition<ExamScheduleContract.Presenter> = { (view: ExamScheduleContract.View) -> ExamSchedulePresenter(view) }
/**
 * ExamSubjectContract sits under examschedule.subjects, so its view is separate from
 * ExamScheduleContract.View.
 */
internal val examSubjectDefinition: Definition<ExamSubjectContract.Presenter> = { (view: ExamSubjectContract.View) -> ExamSubjectPresenter(view) }
/**
 * MessagePresenter, from ui.message, differs from the inbox, sent and compose presenters defined
 * on the next lines.
 */
internal val messageDefinition: Definition<MessageContract.Presenter> = { (view: MessageContract.View) -> MessagePresenter(view) }
/**
 * Inbox and sent presenters take different view types even though MessageResponse serves both
 * lists.
 */
internal val inboxDefinition: Definition<InboxContract.Presenter> = { (view: InboxContract.View) -> InboxPresenter(view) }
/**
 * Parameter 0 must implement SentContract.View; an InboxContract.View fails unless it implements
 * both contracts.
 */
internal val sentDefinition: Definition<SentContract.Presenter> = { (view: SentContract.View) -> SentPresenter(view) }
/**
 * ComposePresenter gets the view only; no message or recipient is passed through these parameters.
 */
internal val composeDefinition: Definition<ComposeContract.Presenter> = { (view: ComposeContract.View) -> ComposePresenter(view) }
/**
 * Built around a PushContract.View from ui.pushnotification, with the Scope receiver left unused.
 */
internal val pushDefinition: Definition<PushContract.Presenter> = { (view: PushContract.View) -> PushPresenter(view) }
/**
 * Invoking the lambda, not loading the file, constructs CalenderPresenter, so a missing view
 * surfaces only at resolution.
 */
internal val calenderDefinition: Definition<CalenderContract.Presenter> = { (view: CalenderContract.View) -> CalenderPresenter(view) }
/**
 * LeaveContract comes from ui.parent.leave, one of the parent packages alongside fee and gps.
 */
internal val leaveDefinition: Definition<LeaveContract.Presenter> = { (view: LeaveContract.View) -> LeavePresenter(view) }
/**
 * Extra arguments passed with the RemarkContract.View are silently dropped, because only index 0
 * is read.
 */
internal val remarkDefinition: Definition<RemarkContract.Presenter> = { (view: RemarkContract.View) -> RemarkPresenter(view) }
/**
 * The presenter is returned as WeeklyActivityContract.Presenter, which hides
 * WeeklyActivityPresenter's concrete type from callers.
 */
internal val weeklyActivityDefinition: Definition<WeeklyActivityContract.Presenter> = { (view: WeeklyActivityContract.View) -> WeeklyActivityPresenter(view) }
/**
 * FeeContract sits at ui.parent.fee, and the academic and transport definitions after it come from
 * its subpackages.
 */
internal val feeDefinition: Definition<FeeContract.Presenter> = { (view: FeeContract.View) -> FeePresenter(view) }
/**
 * Pairs by package with AcademicReceiptAdapter, which academicReceiptAdapterDefinition builds
 * without any parameter.
 */
internal val academicReceiptDefinition: Definition<AcademicReceiptContract.Presenter> = { (view: AcademicReceiptContract.View) -> AcademicReceiptPresenter(view) }
/**
 * FeeListAdapter, from feeListAdapterDefinition, takes no parameters, unlike this presenter, which
 * needs its view.
 */
internal val feeListDefinition: Definition<FeeListContract.Presenter> = { (view: FeeListContract.View) -> FeeListPresenter(view) }
/**
 * One of three academic pay presenters, with payuBiz and fedPay, each under
 * ui.parent.fee.academic.pay.
 */
internal val payuMoneyDefinition: Definition<PayuMoneyContract.Presenter> = { (view: PayuMoneyContract.View) -> PayuMoneyPresenter(view) }
/**
 * Needs a PayuBizContract.View; a PayuMoneyContract.View fails the cast unless it implements both
 * contracts.
 */
internal val payuBizDefinition: Definition<PayuBizContract.Presenter> = { (view: PayuBizContract.View) -> PayuBizPresenter(view) }
/**
 * FedPayPresenter receives only the view; this lambda supplies no gateway settings or amount.
 */
internal val fedPayDefinition: Definition<FedPayContract.Presenter> = { (view: FedPayContract.View) -> FedPayPresenter(view) }
/**
 * First of the transport pay definitions, from package
 * ui.parent.fee.transpotation.pay.transfeelist.
 */
internal val transFeesDefinition: Definition<TransFeesContract.Presenter> = { (view: TransFeesContract.View) -> TransFeesPresenter(view) }
/**
 * TransfeeConfirmContract comes from the transfeeconfirm package, so its view type differs from
 * TransFeesContract.View.
 */
internal val transfeeConfirmDefinition: Definition<TransfeeConfirmContract.Presenter> = { (view: TransfeeConfirmContract.View) -> TransfeeConfirmPresenter(view) }
/**
 * Distinct from payuMoneyDefinition: this one wants a TransPayuContract.View from the transport
 * pay package.
 */
internal val transPayuDefinition: Definition<TransPayuContract.Presenter> = { (view: TransPayuContract.View) -> TransPayuPresenter(view) }
/**
 * Receipt presenter for the transport side, from package reciept; academicReceiptDefinition covers
 * the academic side.
 */
internal val transportReceiptDefinition: Definition<TransportReceiptContract.Presenter> = { (view: TransportReceiptContract.View) -> TransportReceiptPresenter(view) }
/**
 * MapContract lives in ui.parent.gps, and the lambda gives MapPresenter nothing but its view.
 */
internal val mapDefinition: Definition<MapContract.Presenter> = { (view: MapContract.View) -> MapPresenter(view) }
/**
 * Calls with no parameters fail at component1, as there is no element at index 0.
 */
internal val viewProfileDefinition: Definition<ViewProfileContract.Presenter> = { (view: ViewProfileContract.View) -> ViewProfilePresenter(view) }
/**
 * Separate from videoPlayerDefinition, which needs a VideoPlayerContract.View from ui.video.player
 * instead.
 */
internal val videoDefinition: Definition<VideoContract.Presenter> = { (view: VideoContract.View) -> VideoPresenter(view) }
/**
 * VideoPlayerPresenter gets the player view only; which Video to play is not passed through these
 * parameters.
 */
internal val videoPlayerDefinition: Definition<VideoPlayerContract.Presenter> = { (view: VideoPlayerContract.View) -> VideoPlayerPresenter(view) }
/**
 * UploadContract is from ui.assignment.upload; homework and class test uploads have their own
 * definitions below.
 */
internal val uploadDefinition: Definition<UploadContract.Presenter> = { (view: UploadContract.View) -> UploadPresenter(view) }
/**
 * ResultContract comes from ui.result, separate by package from the quiz result definitions near
 * the end.
 */
internal val resultDefinition: Definition<ResultContract.Presenter> = { (view: ResultContract.View) -> ResultPresenter(view) }
/**
 * Only SubjectPresenter is constructed; this lambda fetches no SubjectResponse or other data.
 */
internal val subjectDefinition: Definition<SubjectContract.Presenter> = { (view: SubjectContract.View) -> SubjectPresenter(view) }
/**
 * Homework upload from ui.homework.upload needs an UploadHwContract.View, not an
 * UploadContract.View.
 */
internal val uploadHwDefinition: Definition<UploadHwContract.Presenter> = { (view: UploadHwContract.View) -> UploadHwPresenter(view) }
/**
 * Pairs by package with NoticeAdapter from noticeAdapterDefinition, which ignores its parameters.
 */
internal val noticeDefinition: Definition<NoticeContract.Presenter> = { (view: NoticeContract.View) -> NoticePresenter(view) }
/**
 * DashTableContract is from ui.dashboard.dashtable; the dashboard presenter itself comes from
 * DashBoardDefinition.
 */
internal val dashTableDefinition: Definition<DashTableContract.Presenter> = { (view: DashTableContract.View) -> DashTablePresenter(view) }
/**
 * ClassTestMarkAdapter, built by classTestMarkAdapterDefinition, needs no parameters, while this
 * presenter needs its view.
 */
internal val classTestMarkDefinition: Definition<ClassTestMarkContract.Presenter> = { (view: ClassTestMarkContract.View) -> ClassTestMarkPresenter(view) }
/**
 * Same package as ClassTestAdapter; the marks and upload screens use their own contracts.
 */
internal val classTestDefinition: Definition<ClassTestContract.Presenter> = { (view: ClassTestContract.View) -> ClassTestPresenter(view) }
/**
 * Third upload definition, from ui.classtest.upload, separate from uploadDefinition and
 * uploadHwDefinition.
 */
internal val uploadClassTestDefinition: Definition<UploadClassTestContract.Presenter> = { (view: UploadClassTestContract.View) -> UploadClassTestPresenter(view) }
/**
 * Start of the quiz definitions: this one serves ui.quiz, and the rest serve its questions and
 * result subpackages.
 */
internal val quizDefinition: Definition<QuizContract.Presenter> = { (view: QuizContract.View) -> QuizPresenter(view) }
/**
 * QuizQuestionMainContract is from ui.quiz.questions.main, a different view type from
 * QuizQuestionsContract.View.
 */
internal val quizQuestionMainDefinition: Definition<QuizQuestionMainContract.Presenter> = { (view: QuizQuestionMainContract.View) -> QuizQuestionMainPresenter(view) }
/**
 * Needs a QuizQuestionsContract.View; a view for the main questions contract fails unless it
 * implements both.
 */
internal val quizQuestionsDefinition: Definition<QuizQuestionsContract.Presenter> = { (view: QuizQuestionsContract.View) -> QuizQuestionsPresenter(view) }
/**
 * QuizResultPresenter is built from the view alone, since only parameter 0 is read here.
 */
internal val quizResultDefinition: Definition<QuizResultContract.Presenter> = { (view: QuizResultContract.View) -> QuizResultPresenter(view) }
/**
 * Last definition here; like every lambda above, it reads only parameter 0, here a
 * QuizResultDescriptiveContract.View.
 */
internal val quizResultDescriptiveDefinition: Definition<QuizResultDescriptiveContract.Presenter> = { (view: QuizResultDescriptiveContract.View) -> QuizResultDescriptivePresenter(view) }
