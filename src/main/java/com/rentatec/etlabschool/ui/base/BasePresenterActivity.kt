/*
 * Calls the presenter's subscribe on each onStart and its unSubscribe on each onStop.
 */
package com.rentatec.etlabschool.ui.base

abstract class BasePresenterActivity<P : BasePresenter<*>> : BaseActivity() {

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.unSubscribe()
    }

    /**
     * Read in onStart, so it must be usable by then.
     */
    abstract val presenter: P
}
