/*
 * Fills a Koin Module by hand-building 63 BeanDefinition objects and saving each one straight into
 * module.rootScope, one for every Contract's Presenter interface imported above. Each entry pairs
 * a Presenter type, used as the lookup key, with a definition lambda that is not imported, so it
 * comes from this package. Every entry is marked Kind.Factory, so Koin runs that lambda again on
 * every lookup. The entries share no state and none refers to another. All 63 keys are different
 * types, so the order of the saves does not change what Koin resolves.
 */
package com.rentatec.etlabschool.di

import com.rentatec.etlabschool.ui.assignment.AssignmentContract
import com.rentatec.etlabschool.ui.assignment.upload.UploadContract
import com.rentatec.etlabschool.ui.attendance.AttendanceContract
import com.rentatec.etlabschool.ui.calendar.CalenderContract
import com.rentatec.etlabschool.ui.centralizedinfo.CentralizedContract
import com.rentatec.etlabschool.ui.circular.CircularContract
import com.rentatec.etlabschool.ui.classtest.ClassTestContract
import com.rentatec.etlabschool.ui.classtest.marks.ClassTestMarkContract
import com.rentatec.etlabschool.ui.classtest.upload.UploadClassTestContract
import com.rentatec.etlabschool.ui.dashboard.DashBoardContract
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashTableContract
import com.rentatec.etlabschool.ui.examschedule.ExamScheduleContract
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectContract
import com.rentatec.etlabschool.ui.homework.HomeWorkContract
import com.rentatec.etlabschool.ui.homework.upload.UploadHwContract
import com.rentatec.etlabschool.ui.homeworktimetable.HomeWorkTTContract
import com.rentatec.etlabschool.ui.homeworktimetable.hwpages.HomeWorkTTViewContract
import com.rentatec.etlabschool.ui.login.LoginContract
import com.rentatec.etlabschool.ui.login.intro.IntroContract
import com.rentatec.etlabschool.ui.login.loginview.LoginViewContract
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListContract
import com.rentatec.etlabschool.ui.main.MainContract
import com.rentatec.etlabschool.ui.materials.MaterialContract
import com.rentatec.etlabschool.ui.message.MessageContract
import com.rentatec.etlabschool.ui.message.compose.ComposeContract
import com.rentatec.etlabschool.ui.message.inbox.InboxContract
import com.rentatec.etlabschool.ui.message.sentitem.SentContract
import com.rentatec.etlabschool.ui.notice.NoticeContract
import com.rentatec.etlabschool.ui.parent.fee.FeeContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay.FedPayContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz.PayuBizContract
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney.PayuMoneyContract
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm.TransfeeConfirmContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist.TransFeesContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay.TransPayuContract
import com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept.TransportReceiptContract
import com.rentatec.etlabschool.ui.parent.gps.MapContract
import com.rentatec.etlabschool.ui.parent.leave.LeaveContract
import com.rentatec.etlabschool.ui.profile.ProfileContract
import com.rentatec.etlabschool.ui.pushnotification.PushContract
import com.rentatec.etlabschool.ui.question.QuestionBankContract
import com.rentatec.etlabschool.ui.quiz.QuizContract
import com.rentatec.etlabschool.ui.quiz.questions.QuizQuestionsContract
import com.rentatec.etlabschool.ui.quiz.questions.main.QuizQuestionMainContract
import com.rentatec.etlabschool.ui.quiz.result.QuizResultContract
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveContract
import com.rentatec.etlabschool.ui.quiz.result.mcq.QuizResultMcqContract
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionContract
import com.rentatec.etlabschool.ui.remark.RemarkContract
import com.rentatec.etlabschool.ui.reportcard.ReportCardContract
import com.rentatec.etlabschool.ui.result.ResultContract
import com.rentatec.etlabschool.ui.subject.SubjectContract
import com.rentatec.etlabschool.ui.timetable.TimeTableContract
import com.rentatec.etlabschool.ui.timetable.pages.TimeTableViewContract
import com.rentatec.etlabschool.ui.todo.TodoContract
import com.rentatec.etlabschool.ui.video.VideoContract
import com.rentatec.etlabschool.ui.video.player.VideoPlayerContract
import com.rentatec.etlabschool.ui.viewprofile.ViewProfileContract
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityContract
import com.rentatec.etlabschool.ui.weektest.WeekTestContract
import com.rentatec.etlabschool.ui.weektest.WeekTestPages.WeekTestViewContract

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

// Registers every screen presenter as a factory in the module's root scope.
internal object PagesModuleBlock : Function1<Module, Unit> {
    /**
     * Implements Function1<Module, Unit>, which is the same function type as Module.() -> Unit, so
     * this object can be passed anywhere a module body is expected. Every save below uses the same
     * argument pattern: the root scope as owner, a null qualifier, Kind.Factory, no secondary
     * types and makeOptions(false). With a null qualifier, each Presenter type can be saved only
     * once per Module. Running invoke twice on one Module would try every save a second time, and
     * with override off Koin rejects those duplicates instead of replacing the first entries.
     */
    override fun invoke(module: Module) {
        // The arguments are positional: the owning scope, the primary type used as the lookup key,
        // the qualifier, the definition lambda, the kind, extra types and the options.
        // Kind.Factory makes Koin call loginDefinition on every get or inject. For example, two
        // lookups of LoginContract.Presenter return two separate objects, and Koin keeps a
        // reference to neither. The empty list means only the interface is registered, so a lookup
        // by the concrete class the lambda returns finds nothing.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                LoginContract.Presenter::class,
                null,
                loginDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // IntroContract.Presenter gets its own factory entry. No entry in this block uses a single
        // kind, so no presenter instance is ever shared between screens through Koin.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                IntroContract.Presenter::class,
                null,
                introDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // schoolListDefinition is stored here but not run. Any dependency it asks for is looked up
        // only when SchoolListContract.Presenter is requested, so a missing binding fails at that
        // moment and not during invoke.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                SchoolListContract.Presenter::class,
                null,
                schoolListDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // LoginViewContract.Presenter is a separate key from LoginContract.Presenter, so resolving
        // one never returns the other, even though both come from the login package tree.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                LoginViewContract.Presenter::class,
                null,
                loginViewDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // MainContract.Presenter is registered in the root scope, so it resolves from any Koin
        // component without opening a child scope, and closing some other scope does not affect
        // it.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                MainContract.Presenter::class,
                null,
                mainDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // Requesting DashBoardContract.Presenter from two callers at the same time gives each
        // caller its own instance, because a factory entry stores nothing between calls.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                DashBoardContract.Presenter::class,
                null,
                DashBoardDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // Koin hands ProfileDefinition the definition parameters passed with each lookup. A caller
        // that needs to give the presenter a value must pass it on every request, because nothing
        // from an earlier request is reused.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ProfileContract.Presenter::class,
                null,
                ProfileDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // Keep each key paired with the lambda that builds that presenter. In a positional list
        // like this one, a swapped pair, such as TimeTableDefinition under the next entry's key,
        // is easy to miss when entries are copied.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TimeTableContract.Presenter::class,
                null,
                TimeTableDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // TimeTableViewContract.Presenter is resolved independently of
        // TimeTableContract.Presenter. The two share no instance, so any state that passes between
        // them has to travel through the callers.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TimeTableViewContract.Presenter::class,
                null,
                TimeTableViewDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // assignmentDefinition backs AssignmentContract.Presenter. UploadContract.Presenter, from
        // the assignment upload package, has a separate entry further down with its own lambda.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                AssignmentContract.Presenter::class,
                null,
                assignmentDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // CircularContract.Presenter has no qualifier. Adding a second, differently built variant
        // for this interface would need a named qualifier on both entries, or the two saves would
        // collide.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                CircularContract.Presenter::class,
                null,
                circularDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // makeOptions(false) also leaves MaterialContract.Presenter out of eager creation at
        // start. That flag only matters for single definitions in any case, so a factory like this
        // one is built on demand.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                MaterialContract.Presenter::class,
                null,
                materialDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuestionBankContract.Presenter follows the same factory pattern. The caller owns each
        // instance's lifetime, because Koin does not hold or release a factory-built object.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuestionBankContract.Presenter::class,
                null,
                questionBankDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // HomeWorkTTContract.Presenter and the HomeWorkTTViewContract.Presenter entry that follows
        // are distinct keys, the same split as the timetable pair above.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                HomeWorkTTContract.Presenter::class,
                null,
                homeWorkTTDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // homeWorkTTViewDefinition runs once per request. A caller that resolves this presenter
        // again, after it has been recreated, receives a fresh object with none of the earlier
        // state.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                HomeWorkTTViewContract.Presenter::class,
                null,
                homeWorkTTViewDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // WeekTestContract.Presenter is keyed by the interface type alone, so any code that needs
        // it must ask for exactly this Contract's nested Presenter type.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                WeekTestContract.Presenter::class,
                null,
                weekTestDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // WeekTestViewContract.Presenter is imported from the WeekTestPages package. The key is
        // the class object, so package and type name must match the import exactly.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                WeekTestViewContract.Presenter::class,
                null,
                weekTestViewDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // HomeWorkContract.Presenter is registered separately from the two HomeWorkTT entries
        // above. A lookup of one type never falls back to another.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                HomeWorkContract.Presenter::class,
                null,
                homeWorkDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TodoContract.Presenter::class,
                null,
                todoDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ExamScheduleContract.Presenter and the ExamSubjectContract.Presenter entry that follows
        // are separate factories, so each call builds its own instance.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ExamScheduleContract.Presenter::class,
                null,
                examScheduleDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ExamSubjectContract.Presenter is built by examSubjectDefinition alone. With no secondary
        // types, it cannot be reached through the ExamScheduleContract key.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ExamSubjectContract.Presenter::class,
                null,
                examSubjectDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // MessageContract.Presenter is registered alongside the Inbox, Sent and Compose presenters
        // that follow. The four share no instance through Koin.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                MessageContract.Presenter::class,
                null,
                messageDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // InboxContract.Presenter is resolved afresh each time, so two lookups of it never share
        // data held in the presenter.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                InboxContract.Presenter::class,
                null,
                inboxDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // SentContract.Presenter has its own key and lambda. It is independent of
        // InboxContract.Presenter, even though both come from the message package.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                SentContract.Presenter::class,
                null,
                sentDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ComposeContract.Presenter is a factory, so each lookup of this key builds a new
        // presenter from composeDefinition.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ComposeContract.Presenter::class,
                null,
                composeDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // PushContract.Presenter is registered like the screen presenters. Resolving it anywhere
        // in the app goes through this same root-scope entry.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                PushContract.Presenter::class,
                null,
                pushDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // The key is CalenderContract.Presenter and the lambda is calenderDefinition, both used
        // exactly as they are spelled where they are declared.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                CalenderContract.Presenter::class,
                null,
                calenderDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // LeaveContract.Presenter comes from the parent package. Its entry is the same as the
        // rest, so that package gets no separate scope here.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                LeaveContract.Presenter::class,
                null,
                leaveDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // RemarkContract.Presenter is another root-scope factory. Duplicating this save elsewhere
        // in the same Module would clash, because override is off.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                RemarkContract.Presenter::class,
                null,
                remarkDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // WeeklyActivityContract.Presenter is built on demand by weeklyActivityDefinition, and
        // nothing is created while invoke runs.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                WeeklyActivityContract.Presenter::class,
                null,
                weeklyActivityDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // FeeContract.Presenter comes first among the fee entries. The academic and transport
        // payment presenters that follow each have their own key.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                FeeContract.Presenter::class,
                null,
                feeDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // AcademicReceiptContract.Presenter is separate from FeeListContract.Presenter and the pay
        // entries, so receipt and payment screens never receive the same presenter object.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                AcademicReceiptContract.Presenter::class,
                null,
                academicReceiptDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // FeeListContract.Presenter is built by feeListDefinition on each request, and nothing
        // from a previous fee list lookup carries over.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                FeeListContract.Presenter::class,
                null,
                feeListDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // PayuMoneyContract.Presenter and the PayuBizContract and FedPayContract entries that
        // follow are three distinct keys. A caller gets only the presenter for the exact Contract
        // it names.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                PayuMoneyContract.Presenter::class,
                null,
                payuMoneyDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // PayuBizContract.Presenter is resolved by its own type only. Requesting
        // PayuMoneyContract.Presenter never yields this one.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                PayuBizContract.Presenter::class,
                null,
                payuBizDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // FedPayContract.Presenter is a factory like the other two pay entries, so starting a new
        // payment flow gets a fresh presenter each time it resolves this key.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                FedPayContract.Presenter::class,
                null,
                fedPayDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // TransFeesContract.Presenter begins the transport fee entries, which mirror the academic
        // ones with separate list, confirm, pay and receipt keys.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TransFeesContract.Presenter::class,
                null,
                transFeesDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // The key is TransfeeConfirmContract.Presenter with the lower-case f, matching the import
        // from the transfeeconfirm package.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TransfeeConfirmContract.Presenter::class,
                null,
                transfeeConfirmDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // TransPayuContract.Presenter is kept apart from the academic PayuMoney and PayuBiz keys,
        // so the transport and academic flows never exchange presenters.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TransPayuContract.Presenter::class,
                null,
                transPayuDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // TransportReceiptContract.Presenter comes from the reciept package path, as spelled
        // there. It is separate from AcademicReceiptContract.Presenter.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                TransportReceiptContract.Presenter::class,
                null,
                transportReceiptDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // MapContract.Presenter comes from the gps package and is a factory, so each map screen
        // lookup starts from a new presenter.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                MapContract.Presenter::class,
                null,
                mapDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ViewProfileContract.Presenter is separate from ProfileContract.Presenter registered
        // earlier. Each is resolved only by its own interface.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ViewProfileContract.Presenter::class,
                null,
                viewProfileDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // VideoContract.Presenter and the VideoPlayerContract.Presenter entry that follows are
        // built independently, so a player gets no presenter shared with the list.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                VideoContract.Presenter::class,
                null,
                videoDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // videoPlayerDefinition runs on every request for VideoPlayerContract.Presenter, so
        // reopening the player builds a new presenter.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                VideoPlayerContract.Presenter::class,
                null,
                videoPlayerDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // UploadContract.Presenter is the assignment upload key. UploadHwContract and
        // UploadClassTestContract below are different types with their own lambdas.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                UploadContract.Presenter::class,
                null,
                uploadDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ResultContract.Presenter has no link to the quiz result entries further down. Those are
        // keyed by QuizResult Contract types.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ResultContract.Presenter::class,
                null,
                resultDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // SubjectContract.Presenter is separate from ExamSubjectContract.Presenter, even though
        // the names overlap.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                SubjectContract.Presenter::class,
                null,
                subjectDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // UploadHwContract.Presenter is the homework upload key. A caller must name this exact
        // type, because the registry applies no inheritance or secondary type.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                UploadHwContract.Presenter::class,
                null,
                uploadHwDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // NoticeContract.Presenter is built by noticeDefinition each time, and Koin keeps no
        // instance to reuse.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                NoticeContract.Presenter::class,
                null,
                noticeDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // DashTableContract.Presenter is separate from DashBoardContract.Presenter, so the table
        // and the dashboard each get their own object.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                DashTableContract.Presenter::class,
                null,
                dashTableDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ClassTestMarkContract.Presenter comes first among the class test entries. The ordering
        // here has no effect, because the keys do not overlap.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ClassTestMarkContract.Presenter::class,
                null,
                classTestMarkDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ClassTestContract.Presenter is a plain factory entry. Any state a class test presenter
        // holds ends when its caller drops it.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ClassTestContract.Presenter::class,
                null,
                classTestDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // UploadClassTestContract.Presenter completes the class test entries with its own lambda,
        // uploadClassTestDefinition.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                UploadClassTestContract.Presenter::class,
                null,
                uploadClassTestDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuizContract.Presenter leads seven quiz-related keys. Each one is registered
        // independently, so a quiz screen and its question or result screens never share a
        // presenter.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizContract.Presenter::class,
                null,
                quizDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuizQuestionMainContract.Presenter and QuizQuestionsContract.Presenter are different
        // nested types. Resolving one never returns the other.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizQuestionMainContract.Presenter::class,
                null,
                quizQuestionMainDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // quizQuestionsDefinition builds a new presenter per lookup, so each caller that resolves
        // this key gets an instance of its own.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizQuestionsContract.Presenter::class,
                null,
                quizQuestionsDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuizResultContract.Presenter is separate from the descriptive and MCQ result keys that
        // follow.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizResultContract.Presenter::class,
                null,
                quizResultDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuizResultDescriptiveContract.Presenter is built only through
        // quizResultDescriptiveDefinition and is reached by this exact interface.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizResultDescriptiveContract.Presenter::class,
                null,
                quizResultDescriptiveDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // The key is QuizResultMcqContract.Presenter and the lambda is QuizResultMcqDefinition,
        // spelled with a capital Q as declared.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizResultMcqContract.Presenter::class,
                null,
                QuizResultMcqDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // QuizResultMcqQuestionContract.Presenter is the deepest quiz key. It is still a plain
        // root-scope factory, so it needs no enclosing quiz scope.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                QuizResultMcqQuestionContract.Presenter::class,
                null,
                QuizResultMcqQuestionDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // CentralizedContract.Presenter is built by CentralizedDefinition on demand, under the
        // same options as the rest.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                CentralizedContract.Presenter::class,
                null,
                CentralizedDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // AttendanceContract.Presenter is a factory, so every screen that resolves it works with
        // its own instance.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                AttendanceContract.Presenter::class,
                null,
                AttendanceDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
        // ReportCardContract.Presenter is the last save. Invoke returns Unit after this save, and
        // the definition lambdas have not run.
        module.rootScope.save(
            BeanDefinition(
                module.rootScope,
                ReportCardContract.Presenter::class,
                null,
                ReportCardDefinition,
                Kind.Factory,
                emptyList(),
                module.makeOptions(false)
            )
        )
    }
}
