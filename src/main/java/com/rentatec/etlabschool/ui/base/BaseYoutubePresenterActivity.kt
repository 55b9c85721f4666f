/*
 * Same onStart subscribe and onStop unSubscribe wiring as the presenter activity, but built on the
 * YouTube base.
 */
package com.rentatec.etlabschool.ui.base

abstract class BaseYoutubePresenterActivity<P : BasePresenter<*>> : BaseYoutubeActivity() {

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.unSubscribe()
    }

    abstract val presenter: P
}
