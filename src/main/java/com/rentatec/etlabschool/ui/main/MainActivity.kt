/*
 * Runs the signed-in home screen: one fragment container, main_container, whose back stack starts
 * with the dashboard, and a bottom navigation bar. Callbacks from the hosted fragments become
 * fragment transactions, dialogs or activity launches. onCreate sets the layout and runs setUp.
 * setUp assigns manager, checks the network and storage permission, prepares in-app updates, adds
 * the dashboard and may send the push token through the presenter. Dashboard tiles come back
 * through onStartDashPage, which picks a screen table from the stored clgId, classType and
 * userType. Fee payments run as activities for result, and onActivityResult trims the back stack
 * and puts a fresh list on top.
 */
package com.rentatec.etlabschool.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.exam.Exams
import com.rentatec.etlabschool.data.model.payment.academic.pay.FeeCollection
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.assignment.AssignmentFragment
import com.rentatec.etlabschool.ui.assignment.upload.UploadActivity
import com.rentatec.etlabschool.ui.attendance.AttendanceFragment
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import com.rentatec.etlabschool.ui.calendar.CalenderFragment
import com.rentatec.etlabschool.ui.centralizedinfo.CentralizedInfoFragment
import com.rentatec.etlabschool.ui.changepwd.ChangePwdDialog
import com.rentatec.etlabschool.ui.circular.CircularFragment
import com.rentatec.etlabschool.ui.classtest.ClassTestFragment
import com.rentatec.etlabschool.ui.classtest.marks.ClassTestMarkFragment
import com.rentatec.etlabschool.ui.classtest.upload.UploadClassTestActivity
import com.rentatec.etlabschool.ui.dashboard.DashBoardFragment
import com.rentatec.etlabschool.ui.examschedule.ExamScheduleFragment
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectsFragment
import com.rentatec.etlabschool.ui.homework.HomeWorkFragment
import com.rentatec.etlabschool.ui.homework.upload.UploadHwActivity
import com.rentatec.etlabschool.ui.homeworktimetable.HomeWorkTTFragment
import com.rentatec.etlabschool.ui.materials.MaterialFragment
import com.rentatec.etlabschool.ui.message.MessageFragment
import com.rentatec.etlabschool.ui.message.compose.ComposeFragment
import com.rentatec.etlabschool.ui.message.inbox.InboxFragment
import com.rentatec.etlabschool.ui.message.sentitem.SentItemFragment
import com.rentatec.etlabschool.ui.notice.NoticeFragment
import com.rentatec.etlabschool.ui.parent.complaints.ComplaintDialog
import com.rentatec.etlabschool.ui.parent.fee.FeeFragment
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.fedpay.FedPayActivity
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.feelist.FeeListFragment
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payubiz.PayuBizActivity
import com.rentatec.etlabschool.ui.parent.fee.academic.pay.payumoney.PayuMoneyActivity
import com.rentatec.etlabschool.ui.parent.fee.academic.receipt.AcademicReceiptFragment
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeeconfirm.TransfeeConfirmFragment
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transfeelist.TransportFeesFragment
import com.rentatec.etlabschool.ui.parent.fee.transpotation.pay.transpay.TransPayuActivity
import com.rentatec.etlabschool.ui.parent.fee.transpotation.reciept.TransportReceiptFragment
import com.rentatec.etlabschool.ui.parent.gps.MapsActivity
import com.rentatec.etlabschool.ui.parent.leave.LeaveFragment
import com.rentatec.etlabschool.ui.profile.ARG_CALENDAR
import com.rentatec.etlabschool.ui.profile.ARG_LOGOUT
import com.rentatec.etlabschool.ui.profile.ARG_MSG
import com.rentatec.etlabschool.ui.profile.ARG_PWD
import com.rentatec.etlabschool.ui.profile.ARG_TODO
import com.rentatec.etlabschool.ui.profile.ARG_VIEW_PROFILE
import com.rentatec.etlabschool.ui.profile.ProfileFragment
import com.rentatec.etlabschool.ui.pushnotification.PushNotificationActivity
import com.rentatec.etlabschool.ui.question.QuestionBankFragment
import com.rentatec.etlabschool.ui.quiz.QuizFragment
import com.rentatec.etlabschool.ui.quiz.questions.QuizQuestionsFragment
import com.rentatec.etlabschool.ui.quiz.questions.main.QuizQuestionMainFragment
import com.rentatec.etlabschool.ui.quiz.result.QuizResultFragment
import com.rentatec.etlabschool.ui.quiz.result.descriptive.QuizResultDescriptiveFragment
import com.rentatec.etlabschool.ui.quiz.result.mcq.QuizResultMcqFragment
import com.rentatec.etlabschool.ui.quiz.result.mcq.questions.QuizResultMcqQuestionFragment
import com.rentatec.etlabschool.ui.remark.RemarkFragment
import com.rentatec.etlabschool.ui.reportcard.ReportCardFragment
import com.rentatec.etlabschool.ui.result.ResultFragment
import com.rentatec.etlabschool.ui.reviewteacher.ReviewTeacherDialog
import com.rentatec.etlabschool.ui.subject.SubjectFragment
import com.rentatec.etlabschool.ui.timetable.TimeTableFragment
import com.rentatec.etlabschool.ui.todo.ToDoFragment
import com.rentatec.etlabschool.ui.video.VideoFragment
import com.rentatec.etlabschool.ui.video.player.other.VideoPlayerActivity
import com.rentatec.etlabschool.ui.video.player.youtube.YoutubeActivity
import com.rentatec.etlabschool.ui.viewprofile.ViewProfileFragment
import com.rentatec.etlabschool.ui.weeklyactivity.WeeklyActivityFragment
import com.rentatec.etlabschool.ui.weektest.WeekTestFragment
import com.rentatec.etlabschool.utils.ActivityMediator
import com.rentatec.etlabschool.utils.AppConstants
import com.rentatec.etlabschool.utils.showToast
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.tapadoo.alerter.Alerter
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

/**
 * Acts as the MainContract view and as the listener for each fragment interface listed. Every
 * callback ends in one of three ways: a transaction on manager that targets main_container, a
 * DialogFragment shown through manager, or an Intent to another activity. The fragments therefore
 * never change the screen themselves; they only report an event here.
 */
class MainActivity : BasePresenterActivity<MainContract.Presenter>(),
    MainContract.View,
    ProfileFragment.OnProfileInteractionListener,
    DashBoardFragment.CallBack,
    ExamScheduleFragment.ExamCallBack,
    MessageFragment.MessageListener,
    FeeFragment.CallBack,
    FeeListFragment.CallBack,
    TransportFeesFragment.OnFragmentInteractionListener,
    TransfeeConfirmFragment.OnFragmentInteractionListener,
    VideoFragment.VideoListener, AssignmentFragment.OnUploadListener,
    HomeWorkFragment.OnHwUploadListener,
    InstallStateUpdatedListener,
    QuizFragment.QuizDoCallBack,
    QuizQuestionsFragment.QuizCompleteCallBack,
    ClassTestFragment.OnUploadClassTestListener,
    QuizResultFragment.CallBack,
    QuizResultMcqQuestionFragment.QuizCompleteCallBack {

    /**
     * Assigned in setUp, which onCreate calls before onResume. The reads in onResume and in the
     * snackbar action therefore find it set.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Holds supportFragmentManager once setUp has run. Every transaction, pop and dialog in this
     * class goes through it, so no method that touches it may be reached before setUp.
     */
    private lateinit var manager: FragmentManager
    /**
     * Resolved lazily by Koin on first access. parametersOf(this) hands this activity to the
     * presenter's definition as its view.
     */
    override val presenter: MainContract.Presenter by inject { parametersOf(this) }
    /**
     * Stored values read here decide most branches in this class: clgId, classType, userType,
     * paymentStatus, the push-token flags and the token itself.
     */
    val preference: SharedPrefManager by inject()

    /**
     * Uses the implementation from MainContract.View, chosen with a qualified super call, rather
     * than one from the base activity.
     */
    override fun closePage() {
        super<MainContract.View>.closePage()
    }

    /**
     * The layout must be in place before setUp, because setUp and later methods reach bottom_nav,
     * main_container and progress_bar through synthetic view lookups on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setUp()
    }

    /**
     * The order matters. manager is assigned before loadDashBoard and the navigation listener use
     * it, and appUpdateManager is created before checkUpdate reads it. The network check only
     * shows a warning, so setUp carries on with or without a connection.
     */
    override fun setUp() {
        title = getString(R.string.home)
        manager = supportFragmentManager
        // Adds the base URL and user name to the Crashlytics log, so they travel with any crash
        // report sent later in this session.
        FirebaseCrashlytics.getInstance()
            .log("base_url = ${preference.baseUrl} \nusername = ${preference.userName}")
        checkConnectivity()

        val helper = ValidCheckHelper(this)
        // The system answer arrives in onRequestPermissionsResult under request code 1, which
        // requestPermission uses for both of its paths.
        if (!helper.checkPermission()) {
            requestPermission()
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkUpdate()

        // Uses add rather than replace and puts the dashboard on the back stack. It becomes the
        // lowest entry, which the pop loops and onBackPressed count on.
        loadDashBoard()

        // The token is sent only while pushServerStatus is false; once it is true, setUp sends
        // nothing.
        if (!preference.pushServerStatus) {
            storePushToken()
        }

        // Each tap first pops every entry but the lowest. With 4 entries it pops 3, leaving the
        // dashboard from loadDashBoard, so a profile page opened from the bar always sits directly
        // on the dashboard. Items that start activities still trigger the pops first.
        bottom_nav?.setOnNavigationItemSelectedListener { item ->
            for (i in 0 until manager.backStackEntryCount - 1) {
                manager.popBackStack()
            }
            val transaction = manager.beginTransaction()
            when (item.itemId) {
                R.id.action_gps -> {
                    // Only clgId 0 opens MapsActivity; every other clgId gets the no_feature
                    // toast, and no activity is started.
                    if (preference.clgId == 0)
                        startActivity(Intent(this, MapsActivity::class.java))
                    else
                        main_container?.showToast(getString(R.string.no_feature))
                }

                R.id.action_notification -> {
                    startActivity(Intent(this, PushNotificationActivity::class.java))
                }

                R.id.action_profile -> {
                    profileView()
                }
            }
            // Nothing is added to it, so it gets no back-stack entry of its own. Allows state loss,
            // so a tap handled after the state was saved does not throw.
            transaction.commitAllowingStateLoss()
            // Returning true lets the bottom navigation mark the tapped item as selected.
            true
        }
    }

    /**
     * Goes through loadPage, so the profile fragment replaces the container's content with
     * commitAllowingStateLoss and gets its own back-stack entry.
     */
    private fun profileView() {
        loadPage(ProfileFragment())
    }

    /**
     * Only warns and does not block anything. It passes 500 to ValidCheckHelper.vibrate and then
     * shows an Alerter banner that also has vibration enabled.
     */
    private fun checkConnectivity() {
        if (!ValidCheckHelper(context = this).isNetworkAvailable()) {
            ValidCheckHelper(this).vibrate(this, 500)
            Alerter.create(this)
                .setTitle("No Internet Connection")
                .setText("Please Turn On Your Internet Connection")
                .setBackgroundColorRes(R.color.colorError)
                .enableVibration(true)
                .setIcon(R.drawable.ic_cry)
                .show()
        }
    }

    /**
     * commit, unlike commitAllowingStateLoss, throws if it runs after the activity state has been
     * saved. Here it runs from setUp during onCreate.
     */
    override fun loadDashBoard() {
        val transaction = manager.beginTransaction()
        transaction.add(R.id.main_container, DashBoardFragment())
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Only asks for confirmation. The positive button hands the work to presenter.logout, and the
     * negative button has no listener, so it just closes the dialog.
     */
    override fun logout() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Are You Sure You Want To Logout ?")
        builder.setPositiveButton("Logout") { _, _ ->
            presenter.logout()
        }
        builder.setNegativeButton("cancel", null)
        builder.show()

    }

    /**
     * Preferences are cleared before the login screen starts. finish then removes this activity,
     * so going back from login does not return to it.
     */
    override fun doLogout() {
        preference.clearData()
        ActivityMediator.startLoginActivity(this)
        finish()
    }

    /**
     * Shows the presenter's message as a toast anchored on main_container; nothing is shown if the
     * view is null.
     */
    override fun errorResponse(response: String) {
        main_container?.showToast(response)
    }

    /**
     * When only one entry is left, normally the dashboard, finish is called, and
     * super.onBackPressed still runs after it. With more entries, only super runs, and it pops the
     * top entry.
     */
    override fun onBackPressed() {
        if (manager.backStackEntryCount == 1) {
            this@MainActivity.finish()
        }
        super.onBackPressed()
    }

    /**
     * DialogFragment.show commits its own transaction with a null tag and no back-stack entry.
     * Dismissing the dialog therefore leaves the fragment stack as it was.
     */
    private fun onRatingClicked() {
        val dialog = ReviewTeacherDialog()
        dialog.show(manager, null)
    }

    private fun onComplaintClicked() {
        val dialog = ComplaintDialog()
        dialog.show(manager, null)
    }

    /**
     * The exam list goes to ExamSubjectsFragment through newInstance. loadPage allows state loss,
     * so this call does not throw if it arrives after the state was saved.
     */
    override fun examList(list: ArrayList<Exams>) {
        loadPage(ExamSubjectsFragment.newInstance(list))
    }

    override fun onProfileItemClicked(item: Int) {
        // The password and logout items open dialogs instead of fragments. Any item not listed in
        // the when below still commits a back-stack entry with no fragment change.
        if (item == ARG_PWD) {
            val dialog = ChangePwdDialog()
            dialog.show(manager, null)
        } else if (item == ARG_LOGOUT) {
            logout()
        } else {
            val transaction = manager.beginTransaction()
            when (item) {
                ARG_VIEW_PROFILE -> transaction.replace(R.id.main_container, ViewProfileFragment())
                ARG_TODO -> transaction.replace(R.id.main_container, ToDoFragment())
                ARG_MSG -> transaction.replace(R.id.main_container, MessageFragment())
                ARG_CALENDAR -> transaction.replace(R.id.main_container, CalenderFragment())
            }
            // Because this is shared by the branches above, an unmatched item still adds an entry,
            // and a back press then pops it without any visible change.
            transaction.addToBackStack(null)
            transaction.commit()
        }

    }

    /**
     * Positions 0, 1 and 2 open the inbox, sent items and compose screens. Any other position adds
     * an empty back-stack entry, because addToBackStack and commit run whatever the when matched.
     */
    override fun onCardClicked(position: Int) {
        val transaction = manager.beginTransaction()
        when (position) {
            0 -> transaction.replace(R.id.main_container, InboxFragment())
            1 -> transaction.replace(R.id.main_container, SentItemFragment())
            2 -> transaction.replace(R.id.main_container, ComposeFragment())
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Positions 0 to 3 map to the academic fee list, academic receipts, transport fees and
     * transport receipts. Any other value commits an empty back-stack entry, as in onCardClicked.
     */
    override fun loadPaymentPages(position: Int) {
        val transaction = manager.beginTransaction()
        when (position) {
            0 -> transaction.replace(R.id.main_container, FeeListFragment())
            1 -> transaction.replace(R.id.main_container, AcademicReceiptFragment())
            2 -> transaction.replace(R.id.main_container, TransportFeesFragment())
            3 -> transaction.replace(R.id.main_container, TransportReceiptFragment())
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The receiving player must read the URL under the key "url"; doPlayYoutubeVideo uses the same
     * key for YoutubeActivity.
     */
    override fun doPlayVideo(url: String) {
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun doPlayYoutubeVideo(url: String) {
        val intent = Intent(this, YoutubeActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }


    /**
     * The three upload launchers all pass the item under the key "id" and do not wait for a
     * result. Unlike the fee screens, they never trigger the back-stack trimming in
     * onActivityResult.
     */
    override fun openUploadActivity(id: String) {
        val intent = Intent(this, UploadActivity::class.java)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    override fun openHwUploadActivity(id: String) {
        val intent = Intent(this, UploadHwActivity::class.java)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    override fun openUploadClassTestActivity(id: String) {
        val intent = Intent(this, UploadClassTestActivity::class.java)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    /**
     * shouldShowRequestPermissionRationale returns true after an earlier denial. In that case an
     * explanation dialog comes first, and the request is only made when OK is tapped. Otherwise
     * the request goes out at once. Both paths ask for write and read storage together under code
     * 1.
     */
    private fun requestPermission() {
        try {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                AlertDialog.Builder(this)
                    .setTitle("Storage Permission Needed")
                    .setMessage("This app needs the Storage permission for Downloading files from Etlab, please accept to use this functionality")
                    .setPositiveButton(
                        "OK"
                    ) { _, _ ->
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1
                        )
                    }
                    .create().show()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 1
                )
            }
        } catch (e: Exception) {

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled; requestPermission is the one place that issues it.
        if (requestCode == 1) {
            try {
                // An empty grantResults array, which Android gives when the request is
                // interrupted, is treated the same as a denial. Only the first result, the write
                // permission, is checked, so a granted write with a denied read counts as granted.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a false rationale flag means the system will not show the
                    // dialog again, so only the app settings page can grant the permission. Only
                    // permissions[0] is checked; with none, the denial message shows. The SDK 23
                    // guard matches the API level where runtime permissions and this method start.
                    if (Build.VERSION.SDK_INT >= 23 && permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(
                            permissions[0]
                        )
                    ) {
                        AlertDialog.Builder(this)
                            .setTitle("Storage Permission Needed")
                            .setMessage("This app needs the Storage permission to work properly, Please enable permission from settings")
                            .setPositiveButton(
                                "Settings"
                            ) { _, _ ->
                                val intent = Intent()
                                // The package: URI opens this app's own details page in system
                                // settings, where the user can turn the permission on.
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.data = Uri.parse("package:" + this.packageName)
                                // These flags start settings as a new task that is kept out of
                                // history and out of the recents list. Returning from it lands
                                // back here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                startActivity(intent)
                            }
                            .create().show()
                    } else
                        Toast.makeText(
                            this,
                            "Permission Denied, You cannot Download Files .",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * If pushTokenStatus is set, the stored token is sent as is. Otherwise a fresh token is
     * fetched from FirebaseInstanceId. The listener is bound to this activity, so Play services
     * removes it when the activity stops. No failure listener is attached, so on failure nothing
     * is sent.
     */
    private fun storePushToken() {

        if (preference.pushTokenStatus) {
            sendPushTokenToServer(preference.pushToken)
        } else {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            firebaseInstanceId.instanceId.addOnSuccessListener(this, OnSuccessListener {
                val token = it.token
                sendPushTokenToServer(token)
            })
        }
    }

    /**
     * The presenter receives the token unchanged; whatever it does to store or update the flags
     * happens there.
     */
    private fun sendPushTokenToServer(token: String) {
        presenter.sendPushToken(token)
    }

    override fun onInfoClick() {
        loadTabs(CentralizedInfoFragment())
    }

    /**
     * Differs from loadTabs only in using commitAllowingStateLoss. That is why the bottom-bar
     * profile page and the exam subjects page cannot throw when they are opened after
     * onSaveInstanceState.
     */
    private fun loadPage(fragment: Fragment) {
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.main_container, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The quiz id from QuizFragment is handed to QuizQuestionMainFragment through newInstance, and
     * the attempt screen goes on the back stack above the quiz list.
     */
    override fun onDoAttemptClick(id: String) {
        loadTabs(QuizQuestionMainFragment.newInstance(id))
    }

    override fun onDoResultClick(id: String) {
        loadTabs(QuizResultFragment.newInstance(id))
    }

    /**
     * The banner first confirms completion. The two pops then remove the top two entries, and a
     * new QuizFragment is pushed. For example, a stack of dashboard, quiz list and attempt becomes
     * dashboard and a fresh quiz list. The queued pops run before the queued commit, in that
     * order.
     */
    override fun onFinishQuiz() {
        Alerter.create(this)
            .setTitle("Success")
            .setText("Quiz/Exam Completed Successfully")
            .setBackgroundColorRes(R.color.light_green)
            .enableVibration(true)
            .setIcon(R.drawable.ic_smile)
            .show()
        manager.popBackStack()
        manager.popBackStack()
        loadTabs(QuizFragment())
    }

    /**
     * quizId may be null and is passed on unchanged. Both result screens are pushed above the quiz
     * result entry.
     */
    override fun openQuizResultDescriptive(quizId: String?) {
        loadTabs(QuizResultDescriptiveFragment.newInstance(quizId))
    }

    override fun openQuizResultMcq(quizId: String?) {
        loadTabs(QuizResultMcqFragment.newInstance(quizId))
    }

    /**
     * Pops exactly one entry. Back-stack pops are queued, so the screen changes once the fragment
     * manager runs its pending operations.
     */
    override fun onFinishQuizResult() {
        manager.popBackStack()
    }

    override fun onFeeConfirm(list: ArrayList<FeeCollection>) {
        // Every clgId except 0 and 1 goes to PayuBizActivity. For example, clgId 4 opens
        // PayuBizActivity, while clgId 1 opens PayuMoneyActivity. Either way the fee items travel
        // under the key "list".
        val intent = if (preference.clgId != 0 && preference.clgId != 1)
            Intent(this, PayuBizActivity::class.java)
        else
            Intent(this, PayuMoneyActivity::class.java)
        intent.putParcelableArrayListExtra("list", list)
        // The result comes back to onActivityResult under request code ACTIVITY_FEE.
        startActivityForResult(intent, AppConstants.ACTIVITY_FEE)
    }

    override fun onFeeConfirmFedPay(list: ArrayList<FeeCollection>) {
        // Uses the same request code as onFeeConfirm, so on return it gets the same back-stack
        // trim and fresh FeeListFragment.
        startActivityForResult(Intent(this, FedPayActivity::class.java).putParcelableArrayListExtra("list", list), AppConstants.ACTIVITY_FEE)
    }

    /**
     * Both term values are handed to TransfeeConfirmFragment.newInstance. The confirmation screen
     * is pushed above the transport fee list, so back returns to the list.
     */
    override fun onTermSelected(term1: Int, term2: Int) {
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.main_container, TransfeeConfirmFragment.newInstance(term1, term2))
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onConfirmTermSelected(term1: Int, term2: Int) {
        val intent = Intent(this, TransPayuActivity::class.java)
        // TransPayuActivity must read the terms under the keys "term1" and "term2".
        intent.putExtra("term1", term1)
        intent.putExtra("term2", term2)
        // The result comes back to onActivityResult under request code ACTIVITY_TRANSPORT.
        startActivityForResult(intent, AppConstants.ACTIVITY_TRANSPORT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pops all but the two lowest back-stack entries before the fee list is rebuilt, so the
        // payment screens opened on the way are gone. With 5 entries, 3 pops leave 2. With 2 or
        // fewer, the range is empty and nothing is popped. This runs for every request code, not
        // only ACTIVITY_FEE and ACTIVITY_TRANSPORT.
        for (i in 0 until manager.backStackEntryCount - 2) {
            manager.popBackStack()
        }
        // The codes below are the ones passed by onFeeConfirm and onConfirmTermSelected. A
        // fresh list fragment is put in place so it loads again after the payment screen returns.
        if (requestCode == AppConstants.ACTIVITY_FEE) {
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.main_container, FeeListFragment())
            transaction.addToBackStack(null)
            transaction.commit()

        } else if (requestCode == AppConstants.ACTIVITY_TRANSPORT) {
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.main_container, TransportFeesFragment())
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }


    private fun checkUpdate() {
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { }
    }

    /**
     * This activity is itself an InstallStateUpdatedListener. When a state reports DOWNLOADED, the
     * restart snackbar is shown; every other status is ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate()
        }
    }

    private val listener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed.
     * R.id.main_layout must exist in activity_main for findViewById to give Snackbar a view.
     */
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(R.id.main_layout),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            "RESTART"
        ) {
            // completeUpdate asks Play Core to install the downloaded update and restart the app.
            // The toast is shown right after the call is made.
            appUpdateManager.completeUpdate()
            Toast.makeText(this, "update completed", Toast.LENGTH_LONG).show()
        }
        snackbar.setActionTextColor(resources.getColor(R.color.white))
        snackbar.show()
    }

    /**
     * Checking again on every resume means an update that finished downloading while the activity
     * was hidden still gets the restart snackbar.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                try {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdate()
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Pops one entry; the screen below it, whichever that is, becomes visible again.
     */
    override fun onFeeClear() {
        manager.popBackStack()
    }

    /**
     * The safe-call on the synthetic view means nothing happens if progress_bar is absent from the
     * current layout.
     */
    override fun showProgress() {
        progress_bar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress_bar?.visibility = View.GONE
    }

    /**
     * Returning true consumes the menu key so no default handling runs. Every other key goes to
     * the base class.
     */
    override fun onKeyDown(keyCode: Int, ev: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, ev)
    }

    /*dashboard*/
    override fun onStartDashPage(position: Int) {
        // The tile position means different things per table. For example, position 2 is
        // WeeklyActivityFragment in the classType 0 tables of openRimsTabs, openPayTabs and
        // openCommonTabs, but HomeWorkFragment wherever classType is 1.
        val cId = preference.clgId
        val ct = preference.classType
        val ut = preference.userType

        when (cId) {
            // clgId 0 and 1 have their own tables, 4, 5 and 6 share openPayTabs, and every other
            // value, including 2 and 3, falls to openCommonTabs.
            0 -> openRimsTabs(position, ct, ut)
            1 -> openUrsulineTabs(position, ct, ut)
            4, 5, 6 -> openPayTabs(position, ct, ut)
            else -> openCommonTabs(position, ct, ut)
        }
    }

    /**
     * Pushes the fragment with commit, so unlike loadPage it throws if called after the state was
     * saved. A when with no matching branch never reaches here, so an unknown position adds no
     * entry.
     */
    override fun loadTabs(fragment: Fragment) {
        val transaction = manager.beginTransaction();
        transaction.replace(R.id.main_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * classType 0 uses one table, positions 0 to 12, whatever the userType. For classType 1 and
     * for every other classType, userType "0" gets the 18-entry table and any other userType gets
     * the 22-entry table. The 22-entry table adds complaint, leave, remark and fee entries, which
     * shifts notice from 14 to 16. Positions outside a table do nothing.
     */
    private fun openRimsTabs(position: Int, classType: Int, userType: String) {
        when {
            classType == 0 -> when (position) {
                0 -> loadTabs(TimeTableFragment())
                1 -> loadTabs(AttendanceFragment())
                2 -> loadTabs(WeeklyActivityFragment())
                // Rating and complaint open dialogs through onRatingClicked and onComplaintClicked
                // instead of loadTabs, so they add no back-stack entry.
                3 -> onRatingClicked()
                4 -> loadTabs(CircularFragment())
                5 -> loadTabs(RemarkFragment())
                6 -> onComplaintClicked()
                7 -> loadTabs(LeaveFragment())
                8 -> loadTabs(VideoFragment())
                9 -> loadTabs(SubjectFragment())
                10 -> loadTabs(NoticeFragment())
                11 -> loadTabs(FeeFragment())
                12 -> loadTabs(ReportCardFragment())
            }
            classType == 1 -> {
                if (userType == "0") { //if student view
                    when (position) {
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> loadTabs(NoticeFragment())
                        15 -> loadTabs(ClassTestFragment())
                        16 -> loadTabs(ClassTestMarkFragment())
                        17 -> loadTabs(ReportCardFragment())
                    }
                } else {
                    when (position) { //if parent view
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> onComplaintClicked()
                        15 -> loadTabs(LeaveFragment())
                        16 -> loadTabs(NoticeFragment())
                        17 -> loadTabs(ClassTestFragment())
                        18 -> loadTabs(ClassTestMarkFragment())
                        19 -> loadTabs(RemarkFragment())
                        20 -> loadTabs(FeeFragment())
                        21 -> loadTabs(ReportCardFragment())
                    }
                }
            }
            else -> if (userType == "0") {
                when (position) { //if student view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> loadTabs(NoticeFragment())
                    15 -> loadTabs(ClassTestFragment())
                    16 -> loadTabs(ClassTestMarkFragment())
                    17 -> loadTabs(ReportCardFragment())
                }
            } else {
                when (position) { //if parent view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> onComplaintClicked()
                    15 -> loadTabs(LeaveFragment())
                    16 -> loadTabs(NoticeFragment())
                    17 -> loadTabs(ClassTestFragment())
                    18 -> loadTabs(ClassTestMarkFragment())
                    19 -> loadTabs(RemarkFragment())
                    20 -> loadTabs(FeeFragment())
                    21 -> loadTabs(ReportCardFragment())
                }
            }
        }
    }


    /**
     * The classType 0 table starts at WeeklyActivityFragment and has no timetable or attendance.
     * It ends with fee at 7, quiz at 8 and report card at 9. With classType 1, students get fee at
     * 17 and quiz at 18, while parents get the 22-entry table with no quiz. Any other classType
     * keeps the same layout, but the fee positions show a toast instead.
     */
    private fun openUrsulineTabs(position: Int, classType: Int, userType: String) {
        if (classType == 0) {
            when (position) {
                0 -> loadTabs(WeeklyActivityFragment())
                1 -> onRatingClicked()
                2 -> loadTabs(CircularFragment())
                3 -> loadTabs(RemarkFragment())
                4 -> onComplaintClicked()
                5 -> loadTabs(LeaveFragment())
                6 -> loadTabs(VideoFragment())
                7 -> loadTabs(FeeFragment())
                8 -> loadTabs(QuizFragment())
                9 -> loadTabs(ReportCardFragment())
            }
        } else if (classType == 1) {
            if (userType == "0") {
                when (position) { //if student view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> loadTabs(NoticeFragment())
                    15 -> loadTabs(ClassTestFragment())
                    16 -> loadTabs(ClassTestMarkFragment())
                    17 -> loadTabs(FeeFragment())
                    // In the classType 1 tables of this method, only the student table opens
                    // QuizFragment; the parent table runs to 21 without it.
                    18 -> loadTabs(QuizFragment())
                    19 -> loadTabs(ReportCardFragment())
                }
            } else {
                when (position) { //if parent view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> onComplaintClicked()
                    15 -> loadTabs(LeaveFragment())
                    16 -> loadTabs(NoticeFragment())
                    17 -> loadTabs(ClassTestFragment())
                    18 -> loadTabs(ClassTestMarkFragment())
                    19 -> loadTabs(RemarkFragment())
                    20 -> loadTabs(FeeFragment())
                    21 -> loadTabs(ReportCardFragment())
                }
            }
        } else {
            if (userType == "0") {
                when (position) { //if student view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> loadTabs(NoticeFragment())
                    15 -> loadTabs(ClassTestFragment())
                    16 -> loadTabs(ClassTestMarkFragment())
                    17 -> {
                        // Shows the message on main_container instead of opening the fee screen,
                        // so no transaction is made and the back stack is unchanged.
                        main_container?.showToast("Fed Pay Is Not Available In App Right Now Please Use Web")
                    }
                    18 -> loadTabs(QuizFragment())
                    19 -> loadTabs(ReportCardFragment())
                }
            } else {
                when (position) { //if parent view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> onComplaintClicked()
                    15 -> loadTabs(LeaveFragment())
                    16 -> loadTabs(NoticeFragment())
                    17 -> loadTabs(ClassTestFragment())
                    18 -> loadTabs(ClassTestMarkFragment())
                    19 -> loadTabs(RemarkFragment())
                    // Same replacement as student position 17: the parent fee position shows the
                    // toast, and nothing is pushed.
                    20 -> main_container?.showToast("Fed Pay Is Not Available In App Right Now Please Use Web")
                    21 -> loadTabs(ReportCardFragment())
                }
            }
        }
    }

    /**
     * Has the same positions as openRimsTabs, except that each fee position first checks
     * paymentStatus. When it is true, the payment_msg toast is shown and no fragment is pushed;
     * when false, FeeFragment opens. The 18-entry student tables have no fee position at all.
     */
    private fun openPayTabs(position: Int, classType: Int, userType: String) {
        when {
            classType == 0 -> when (position) {
                0 -> loadTabs(TimeTableFragment())
                1 -> loadTabs(AttendanceFragment())
                2 -> loadTabs(WeeklyActivityFragment())
                3 -> onRatingClicked()
                4 -> loadTabs(CircularFragment())
                5 -> loadTabs(RemarkFragment())
                6 -> onComplaintClicked()
                7 -> loadTabs(LeaveFragment())
                8 -> loadTabs(VideoFragment())
                9 -> loadTabs(SubjectFragment())
                10 -> loadTabs(NoticeFragment())
                // Example: with paymentStatus true, tapping position 11 in the classType 0 table
                // shows payment_msg and leaves the stack as it was. With it false, FeeFragment is
                // pushed.
                11 -> if (preference.paymentStatus)
                    main_container.showToast(getString(R.string.payment_msg))
                else loadTabs(FeeFragment())
                12 -> loadTabs(ReportCardFragment())
            }
            classType == 1 -> {
                if (userType == "0") { //if student view
                    when (position) {
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> loadTabs(NoticeFragment())
                        15 -> loadTabs(ClassTestFragment())
                        16 -> loadTabs(ClassTestMarkFragment())
                        17 -> loadTabs(ReportCardFragment())
                    }
                } else {
                    when (position) { //if parent view
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> onComplaintClicked()
                        15 -> loadTabs(LeaveFragment())
                        16 -> loadTabs(NoticeFragment())
                        17 -> loadTabs(ClassTestFragment())
                        18 -> loadTabs(ClassTestMarkFragment())
                        19 -> loadTabs(RemarkFragment())
                        20 -> if (preference.paymentStatus)
                            main_container.showToast(getString(R.string.payment_msg))
                        else loadTabs(FeeFragment())
                        21 -> loadTabs(ReportCardFragment())
                    }
                }
            }
            else -> if (userType == "0") {
                when (position) { //if student view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> loadTabs(NoticeFragment())
                    15 -> loadTabs(ClassTestFragment())
                    16 -> loadTabs(ClassTestMarkFragment())
                    17 -> loadTabs(ReportCardFragment())
                    //fees not available for student
                }
            } else {
                when (position) { //if parent view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> onComplaintClicked()
                    15 -> loadTabs(LeaveFragment())
                    16 -> loadTabs(NoticeFragment())
                    17 -> loadTabs(ClassTestFragment())
                    18 -> loadTabs(ClassTestMarkFragment())
                    19 -> loadTabs(RemarkFragment())
                    20 -> if (preference.paymentStatus)
                        main_container.showToast(getString(R.string.payment_msg))
                    else loadTabs(FeeFragment())
                    21 -> loadTabs(ReportCardFragment())
                }
            }
        }
    }

    /**
     * Serves every clgId other than 0, 1, 4, 5 and 6. No table here opens FeeFragment. The last
     * position of each table, 11, 17 or 20 by table, opens ReportCardFragment, except for clgId 2.
     */
    private fun openCommonTabs(position: Int, classType: Int, userType: String) {
        when {
            classType == 0 -> when (position) {
                0 -> loadTabs(TimeTableFragment())
                1 -> loadTabs(AttendanceFragment())
                2 -> loadTabs(WeeklyActivityFragment())
                3 -> onRatingClicked()
                4 -> loadTabs(CircularFragment())
                5 -> loadTabs(RemarkFragment())
                6 -> onComplaintClicked()
                7 -> loadTabs(LeaveFragment())
                8 -> loadTabs(VideoFragment())
                9 -> loadTabs(SubjectFragment())
                10 -> loadTabs(NoticeFragment())
                // clgId 2 can only reach this method through onStartDashPage's else branch. For
                // it, the report card position shows no_feature; for example clgId 3 opens
                // ReportCardFragment here.
                11 -> if (preference.clgId == 2)
                    main_container.showToast(getString(R.string.no_feature))
                else
                    loadTabs(ReportCardFragment())
            }
            classType == 1 -> {
                if (userType == "0") { //if student view
                    when (position) {
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> loadTabs(NoticeFragment())
                        15 -> loadTabs(ClassTestFragment())
                        16 -> loadTabs(ClassTestMarkFragment())
                        // Position 17 is the last entry of the student table. The same clgId 2
                        // check repeats at the parent table's position 20.
                        17 -> if (preference.clgId == 2)
                            main_container.showToast(getString(R.string.no_feature))
                        else
                            loadTabs(ReportCardFragment())
                    }
                } else {
                    when (position) { //if parent view
                        0 -> loadTabs(TimeTableFragment())
                        1 -> loadTabs(AttendanceFragment())
                        2 -> loadTabs(HomeWorkFragment())
                        3 -> loadTabs(AssignmentFragment())
                        4 -> loadTabs(ResultFragment())
                        5 -> onRatingClicked() //teacher feedback
                        6 -> loadTabs(MaterialFragment()) //study materials
                        7 -> loadTabs(ExamScheduleFragment())
                        8 -> loadTabs(QuestionBankFragment())
                        9 -> loadTabs(CircularFragment())
                        10 -> loadTabs(HomeWorkTTFragment())
                        11 -> loadTabs(WeekTestFragment())
                        12 -> loadTabs(VideoFragment())
                        13 -> loadTabs(SubjectFragment())
                        14 -> onComplaintClicked()
                        15 -> loadTabs(LeaveFragment())
                        16 -> loadTabs(NoticeFragment())
                        17 -> loadTabs(ClassTestFragment())
                        18 -> loadTabs(ClassTestMarkFragment())
                        19 -> loadTabs(RemarkFragment())
                        20 -> if (preference.clgId == 2)
                            main_container.showToast(getString(R.string.no_feature))
                        else
                            loadTabs(ReportCardFragment())
                    }
                }
            }
            else -> if (userType == "0") { //if student view
                when (position) {
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> loadTabs(NoticeFragment())
                    15 -> loadTabs(ClassTestFragment())
                    16 -> loadTabs(ClassTestMarkFragment())
                    17 -> if (preference.clgId == 2)
                        main_container.showToast(getString(R.string.no_feature))
                    else
                        loadTabs(ReportCardFragment())
                }
            } else {
                when (position) { //if parent view
                    0 -> loadTabs(TimeTableFragment())
                    1 -> loadTabs(AttendanceFragment())
                    2 -> loadTabs(HomeWorkFragment())
                    3 -> loadTabs(AssignmentFragment())
                    4 -> loadTabs(ResultFragment())
                    5 -> onRatingClicked() //teacher feedback
                    6 -> loadTabs(MaterialFragment()) //study materials
                    7 -> loadTabs(ExamScheduleFragment())
                    8 -> loadTabs(QuestionBankFragment())
                    9 -> loadTabs(CircularFragment())
                    10 -> loadTabs(HomeWorkTTFragment())
                    11 -> loadTabs(WeekTestFragment())
                    12 -> loadTabs(VideoFragment())
                    13 -> loadTabs(SubjectFragment())
                    14 -> onComplaintClicked()
                    15 -> loadTabs(LeaveFragment())
                    16 -> loadTabs(NoticeFragment())
                    17 -> loadTabs(ClassTestFragment())
                    18 -> loadTabs(ClassTestMarkFragment())
                    19 -> loadTabs(RemarkFragment())
                    // The parent table has no fee entry, so it ends at 20 with the report card,
                    // where clgId 2 again gets no_feature.
                    20 -> if (preference.clgId == 2)
                        main_container.showToast(getString(R.string.no_feature))
                    else
                        loadTabs(ReportCardFragment())
                }
            }
        }
    }


}
