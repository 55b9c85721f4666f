/*
 * Runs the login flow in one container, moving from the intro screen to the school list and then
 * to the login form as each fragment reports through its listener interface. Each step replaces
 * the shown fragment and pushes a back-stack entry, so back retraces the screens and closes the
 * activity at the first one. If the stored login flag is already set, onStart sends the user to
 * the main screen, and goToMain does the same once login finishes.
 */
package com.rentatec.etlabschool.ui.login

import android.os.Bundle
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import com.rentatec.etlabschool.ui.login.intro.IntroFragment
import com.rentatec.etlabschool.ui.login.loginview.LoginFragment
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListFragment
import com.rentatec.etlabschool.utils.ActivityMediator
import com.tapadoo.alerter.Alerter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * IntroFragment's onAttach throws unless its host implements OnFragmentInteractionListener, so
 * this activity must keep implementing it.
 */
class LoginActivity : BasePresenterActivity<LoginContract.Presenter>(),
        LoginContract.View,
        IntroFragment.OnFragmentInteractionListener,
        SchoolListFragment.OnNextClickListener,
        LoginFragment.OnFinishListener {

    override fun onResume() {
        super.onResume()
        // The action bar is hidden in resume, pause and stop so the login screens never show it.
        supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        supportActionBar?.hide()
    }

    override fun onPause() {
        super.onPause()
        supportActionBar?.hide()
    }

    /**
     * Koin builds the presenter with this activity as its parameter, which LoginPresenter takes as
     * its view.
     */
    override val presenter:LoginContract.Presenter by inject{parametersOf(this)}
    private val preference: SharedPrefManager by inject()

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so a login flag set meanwhile also skips
        // the login screens; finish keeps this activity from staying behind the main screen.
        if (preference.loginStaus){
            ActivityMediator.startMainActivity(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // setUp needs login_container, so it must follow setContentView.
        setUp()
    }

    /**
     * The intro fragment is added with a back-stack entry, so it is always the first entry. A
     * recreated activity gets its fragments and back stack back, so it adds none.
     */
    override fun setUp() {
        // The check runs on every creation, including recreation, before the early return below.
        checkConnectivity()
        if (supportFragmentManager.findFragmentById(R.id.login_container) != null) return
        supportFragmentManager
                .beginTransaction()
                .apply {
                    add(R.id.login_container,IntroFragment())
                    addToBackStack(null)
                }.commit()
    }

    private fun checkConnectivity() {
        try {
            if (!ValidCheckHelper(this).isNetworkAvailable()) {

                ValidCheckHelper(this).vibrate(this,500)
                Alerter.create(this)
                        .setTitle("No Internet Connection")
                        .setText("Please Turn On Your Internet Connection")
                        .setBackgroundColorRes(R.color.colorError)
                        .enableVibration(true)
                        .setIcon(R.drawable.ic_cry)
                        .show()
            }
        }
        catch (e:Exception){

        }
    }

    override fun onBackPressed() {
        val fragmentCount = supportFragmentManager.backStackEntryCount
        // Only the intro entry is left here. For example, intro, school list and login give three
        // entries: back pops to two, then one, then finishes. super still runs afterwards.
        if (fragmentCount == 1) {
            finish()
        }
        super.onBackPressed()

    }

    override fun onGetStartClicked() {
        supportFragmentManager.beginTransaction()
                .apply {
                    // Replace removes the intro from the container; popping this entry brings it
                    // back.
                    replace(R.id.login_container,SchoolListFragment())
                    addToBackStack(null)
                }.commit()
    }

    override fun onNextClicked(school: String, schoolId: Int, baseUrl: String){
        supportFragmentManager
                .beginTransaction()
                .apply {
                    // The chosen school's name, id and base URL go to the login form through
                    // newInstance.
                    replace(R.id.login_container,LoginFragment.newInstance(school,schoolId,baseUrl))
                    addToBackStack(null)
                }.commit()
    }

    override fun goToMain() {
        // Called by LoginFragment when login finishes, taking the same route as a stored login in
        // onStart.
        ActivityMediator.startMainActivity(this)
        finish()
    }

}
