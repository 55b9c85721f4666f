/*
 * Builds the home dashboard: a three-column tile grid picked from stored school id, class type and
 * user type, a header filled from saved profile values, a tabbed timetable pager and a panel for
 * switching between students. setUp wires the views and adapters, loads the tiles from preferences
 * and asks the presenter for dashboard data. The view methods addItems, getStudents,
 * setCurrentPage and the progress methods receive the results. SharedPrefManager is both read and
 * written here: addItems stores the student list and payment status. The host activity must
 * implement CallBack, and tile and info-card taps go to it.
 */
package com.rentatec.etlabschool.ui.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.dashboard.DashboardResponse
import com.rentatec.etlabschool.data.model.login.Student
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.helper.WrapContentViewPager
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import com.rentatec.etlabschool.ui.dashboard.dashtable.DashTableAdapter
import com.rentatec.etlabschool.ui.timetable.TimeTableListener
import com.rentatec.etlabschool.utils.dashitems.CommonDashboard
import com.rentatec.etlabschool.utils.dashitems.PaymentDashboard
import com.rentatec.etlabschool.utils.dashitems.RimsDashboard
import com.rentatec.etlabschool.utils.dashitems.UrsulineDashboard
import com.rentatec.etlabschool.utils.showToast
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DashBoardFragment : BasePresenterFragment<DashBoardContract.Presenter>(), DashBoardContract.View,
    DashAdapter.DashCallBack,
    TimeTableListener {

    /**
     * Koin passes this fragment as the constructor parameter of both the presenter and the tile
     * adapter.
     */
    override val presenter: DashBoardContract.Presenter by inject { parametersOf(this) }
    private val adapter: DashAdapter by inject { parametersOf(this) }
    private val prefManager: SharedPrefManager by inject()
    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?., so taps after detach do
     * nothing.
     */
    private var listener: CallBack? = null
    /**
     * titleList and iconList are parallel: index i of each describes the same tile. Both are
     * cleared and refilled on each loadDashItems call, and the same list objects are handed to the
     * adapter each time.
     */
    private val titleList = ArrayList<String>()
    private val iconList = ArrayList<Int>()
    private lateinit var dashTableAdapter: DashTableAdapter

    /**
     * True while the student card is open. The dash_student_change click toggles it, and picking a
     * student resets it to false.
     */
    var profileFlag: Boolean = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewLayout: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_dash_board, container, false)
    }

    override fun closePage() {
        super<DashBoardContract.View>.closePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView is lateinit, so it must be assigned before setUp, which uses it at once.
        recyclerView = view.findViewById(R.id.rv_dash)
        activity?.title = getString(R.string.home)

        setUp()
    }

    /**
     * Runs again each time a student is picked. Repeating it is tolerated: setOnClickListener
     * replaces the earlier listeners, a new DashTableAdapter is built, and getDashData is called
     * again.
     */
    override fun setUp() {
        viewLayout = GridLayoutManager(context, 3)
        recyclerView.layoutManager = viewLayout
        recyclerView.adapter = adapter
        adapter.setCallBack(this)

        // static views
        requireView().findViewById<TextView>(R.id.dash_user_name)?.text = prefManager.userProName
        requireView().findViewById<TextView>(R.id.dash_user_class)?.text = prefManager.userClass
        // An empty image path skips the Picasso load entirely.
        if (prefManager.userImg.isNotEmpty())
            Picasso.with(requireContext()).load(prefManager.userImg)
                .into(requireView().findViewById<CircleImageView>(R.id.user_icon))

        // time table
        dashTableAdapter = DashTableAdapter(childFragmentManager)
        // The TabLayout is linked to the pager before the pager gets its adapter;
        // setupWithViewPager follows later adapter changes, so the tabs come from the adapter set
        // on the next line.
        requireView().findViewById<TabLayout>(R.id.dash_tabs)?.setupWithViewPager(requireView().findViewById(R.id.dash_time_table_pager))
        requireView().findViewById<WrapContentViewPager>(R.id.dash_time_table_pager)?.adapter = dashTableAdapter
        dashTableAdapter.setCallBack(this)

        // The tiles below come from preferences, not from this response, so they show without
        // waiting for the request.
        presenter.getDashData()


        //Dash Items Loading
        loadDashItems()

        //Dash Student Change
        if (prefManager.studentList.size == 1) {
            // Only hidden here, never made visible again by this code. Zero students or more than
            // one leave the link as the layout defines it.
            requireView().findViewById<TextView>(R.id.dash_student_change)?.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.dash_student_change)?.setOnClickListener {
            // The transition must begin before the visibility changes so that the change is
            // animated with a slide.
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.student_card), Slide())
            if (profileFlag) {
                profileFlag = false
                requireView().findViewById<CardView>(R.id.student_card)?.visibility = View.GONE
                // getStudents appends rows, so closing the card removes them; otherwise reopening
                // would show each student twice.
                requireView().findViewById<LinearLayout>(R.id.students_layout)?.removeAllViews()
            } else {
                profileFlag = true
                requireView().findViewById<CardView>(R.id.student_card)?.visibility = View.VISIBLE
                // Each opening fetches the list again; the rows arrive through getStudents.
                presenter.getStudents()
            }
        }

        //card_info
        requireView().findViewById<CardView>(R.id.card_info)?.setOnClickListener {
            listener?.onInfoClick()
        }


    }

    /**
     * Example: clgId 5, classType 2, userType "1" falls into the 4,5,6 branch and then the XI
     * parent case, so PaymentDashboard.titleXIParent and imageXIParent are loaded.
     */
    private fun loadDashItems() {
        val classType = prefManager.classType
        val clgId = prefManager.clgId
        val userType = prefManager.userType
        titleList.clear()
        iconList.clear()
        // School ids 0, 1 and 4 to 6 have their own tile sets; every other id uses CommonDashboard.
        // Within each set, classType 0 ignores userType, and any classType other than 0 or 1 takes
        // the XI branch. A userType of "0" picks the student tiles; any other value picks the
        // parent tiles.
        when (clgId) {
            0 -> {
                if (classType == 0) {
                    titleList.addAll(RimsDashboard.titleKGMStudent)
                    iconList.addAll(RimsDashboard.imageKGMStudent)
                } else if (classType == 1) {
                    if (userType == "0") {
                        titleList.addAll(RimsDashboard.titleXStudent)
                        iconList.addAll(RimsDashboard.imageXStudent)
                    } else {
                        titleList.addAll(RimsDashboard.titleXParent)
                        iconList.addAll(RimsDashboard.imageXParent)
                    }
                } else {
                    if (userType == "0") {
                        titleList.addAll(RimsDashboard.titleXIStudent)
                        iconList.addAll(RimsDashboard.imageXIStudent)
                    } else {
                        titleList.addAll(RimsDashboard.titleXIParent)
                        iconList.addAll(RimsDashboard.imageXIParent)
                    }
                }
            }
            1 -> {
                if (classType == 0) {
                    titleList.addAll(UrsulineDashboard.titleKGMStudent)
                    iconList.addAll(UrsulineDashboard.imageKGMStudent)
                } else if (classType == 1) {
                    if (userType == "0") {
                        titleList.addAll(UrsulineDashboard.titleXStudent)
                        iconList.addAll(UrsulineDashboard.imageXStudent)
                    } else {
                        titleList.addAll(UrsulineDashboard.titleXParent)
                        iconList.addAll(UrsulineDashboard.imageXParent)
                    }
                } else {
                    if (userType == "0") {
                        titleList.addAll(UrsulineDashboard.titleXIStudent)
                        iconList.addAll(UrsulineDashboard.imageXIStudent)
                    } else {
                        titleList.addAll(UrsulineDashboard.titleXIParent)
                        iconList.addAll(UrsulineDashboard.imageXIParent)
                    }
                }
            }
            4,5,6->{
                if (classType == 0) {
                    titleList.addAll(PaymentDashboard.titleKGMStudent)
                    iconList.addAll(PaymentDashboard.imageKGMStudent)
                } else if (classType == 1) {
                    if (userType == "0") {
                        titleList.addAll(PaymentDashboard.titleXStudent)
                        iconList.addAll(PaymentDashboard.imageXStudent)
                    } else {
                        titleList.addAll(PaymentDashboard.titleXParent)
                        iconList.addAll(PaymentDashboard.imageXParent)
                    }
                } else {
                    if (userType == "0") {
                        titleList.addAll(PaymentDashboard.titleXIStudent)
                        iconList.addAll(PaymentDashboard.imageXIStudent)
                    } else {
                        titleList.addAll(PaymentDashboard.titleXIParent)
                        iconList.addAll(PaymentDashboard.imageXIParent)
                    }
                }
            }
            else -> {
                if (classType == 0) {

                    titleList.addAll(CommonDashboard.titleKGMStudent)
                    iconList.addAll(CommonDashboard.imageKGMStudent)
                } else if (classType == 1) {
                    if (userType == "0") {
                        titleList.addAll(CommonDashboard.titleXStudent)
                        iconList.addAll(CommonDashboard.imageXStudent)
                    } else {
                        titleList.addAll(CommonDashboard.titleXParent)
                        iconList.addAll(CommonDashboard.imageXParent)
                    }
                } else {
                    if (userType == "0") {
                        titleList.addAll(CommonDashboard.titleXIStudent)
                        iconList.addAll(CommonDashboard.imageXIStudent)
                    } else {
                        titleList.addAll(CommonDashboard.titleXIParent)
                        iconList.addAll(CommonDashboard.imageXIParent)
                    }
                }
            }
        }
        // Titles and icons go to the adapter together. It relies on each title array and its image
        // array having the same order.
        adapter.addItems(titleList, iconList)

    }

    /**
     * The grid position goes to the host unchanged, and nothing happens while detached.
     */
    override fun open(position: Int) {
        listener?.onStartDashPage(position)
    }


    /**
     * The host activity implements this; onAttach refuses any other host.
     */
    interface CallBack {

        fun onStartDashPage(position: Int)

        fun onInfoClick()
    }

    /**
     * Saving response.students here feeds the next setUp's one-student check. Class type 0 hides
     * the timetable card and leaves the table adapter unfilled; any other class type shows the
     * card and fills it.
     */
    override fun addItems(response: DashboardResponse) {
        requireView().findViewById<TextView>(R.id.dash_user_roll)?.text = "Roll No : ${response.roll_no}"
        prefManager.studentList = response.students
        if (prefManager.classType == 0)
            requireView().findViewById<CardView>(R.id.dash_time_table_view)?.visibility = View.GONE
        else {
            requireView().findViewById<CardView>(R.id.dash_time_table_view)?.visibility = View.VISIBLE
            dashTableAdapter.addItems(response.timetable)
        }

        // Stored for use elsewhere; this fragment does not read it back.
        prefManager.paymentStatus = response.payment_status

        // A strict comparison: update_version 48 or more shows the dialog, and 47 or less does
        // not.
        if(47 < response.update_version){
            showUpdateDialog()
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps leave it open, and only the
     * Update button closes it. Any exception during building or showing is swallowed, and then no
     * dialog appears.
     */
    private fun showUpdateDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setMessage(getString(R.string.update_msg))
                .setPositiveButton("Update") { dialog, id ->
                    gotToPlaystore()
                }
            dialogBuilder.setCancelable(false)
            dialogBuilder.setIcon(R.mipmap.ic_launcher)
            dialogBuilder.show()
        } catch (e: Exception) {
        }
    }

    private fun gotToPlaystore() {
        try {
            // The market: scheme opens the store app. If no app handles it, startActivity throws
            // ActivityNotFoundException and the catch falls back to the web URL for the same
            // package.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireActivity().packageName}")))
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${requireActivity().packageName}")
                )
            )
        }
    }

    /**
     * Builds one horizontal row per student inside students_layout. The picture is 150 by 150
     * pixels with weight 2, and the name has width 0 and weight 8, so the name's width comes from
     * its share of the weight. An exception stops the loop silently and keeps the rows added so
     * far.
     */
    override fun getStudents(students: ArrayList<Student>) {
        try {
            students.forEachIndexed { index, student ->
                val lin = LinearLayout(context)
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10F
                    )
                // Margins are raw pixels, not dp, so their visual size varies with screen density.
                params.setMargins(20, 20, 20, 20)
                lin.layoutParams = params
                lin.orientation = LinearLayout.HORIZONTAL
                lin.gravity = Gravity.CENTER
                val cir = CircleImageView(context)

                cir.layoutParams = LinearLayout.LayoutParams(
                    150,
                    150,
                    2F
                )

                Picasso.with(requireContext()).load(student.img_url).into(cir)
                lin.addView(cir)
                val tx = TextView(context)
                tx.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 8F)
                tx.textSize = 16F
                tx.text = student.name
                tx.setTextColor(Color.BLACK)
                tx.gravity = Gravity.START
                lin.addView(tx)
                lin.setOnClickListener {
                    // index is the student's position in the list passed to this call. After the
                    // presenter is told, the card closes, its rows are removed and setUp reruns,
                    // which rereads the header preferences, reloads the tiles and calls
                    // getDashData again.
                    presenter.setStudent(index)

                    profileFlag = false
                    // The !! here throws if the view is missing, unlike the ?. calls used
                    // elsewhere.
                    requireView().findViewById<CardView>(R.id.student_card)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.students_layout)!!.removeAllViews()
                    setUp()
                }
                requireView().findViewById<LinearLayout>(R.id.students_layout)?.addView(lin)
            }
        } catch (e: Exception) {
        }
    }

    override fun showServerErrorResponse(message: String) {
        // Uses view?, so a message that arrives after the view is destroyed is dropped.
        view?.findViewById<RecyclerView>(R.id.rv_dash)?.showToast(message)
    }

    override fun setCurrentPage() {
        try {
            val sdf = SimpleDateFormat("EEE", Locale.ENGLISH)
            // Calendar.getInstance uses the device's default time zone to decide the current day.
            val d = Calendar.getInstance()
            val dayOfTheWeek = sdf.format(d.time)
            // The day name is English whatever the device's language. Sunday lands on page 0.
            // Pages 0 to 5 run Monday to Saturday.
            val po = when (dayOfTheWeek) {
                "Mon" -> {
                    0
                }
                "Tue" -> 1
                "Wed" -> 2
                "Thu" -> 3
                "Fri" -> 4
                "Sat" -> 5
                else -> 0
            }
            // Example: on a Thursday po is 3, and the pager scrolls to that page with animation.
            requireView().findViewById<WrapContentViewPager>(R.id.dash_time_table_pager)?.setCurrentItem(po, true)
        } catch (e: Exception) {
        }
    }

    override fun showProgress() {
        // Uses requireView, which throws when there is no view. hideProgress uses view? and does
        // nothing in that case.
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun onResume() {
        // The action bar is hidden only while this fragment is resumed.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onPause() {
        // onPause shows the bar again; onStop repeats this, which changes nothing if the bar is
        // already shown.
        super.onPause()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement CallBack fails with a RuntimeException. The
        // message names an interface other than CallBack.
        if (context is CallBack) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Clears the tile adapter's callback so the adapter no longer holds a reference to the
        // detached fragment.
        adapter.setCallBack(null)
    }
}
