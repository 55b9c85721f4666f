package com.rentatec.etlabschool.ui.base

/**
 * Same subscribe and unsubscribe lifecycle as BasePresenterActivity, for YouTube player screens.
 */
abstract class BaseYoutubePresenterActivity<P : BasePresenter<*>> : BaseYoutubeActivity() {

    override fun onStart() {
        super.onStart()
        getPresenter().subscribe()
    }

    override fun onStop() {
        super.onStop()
        getPresenter().unSubscribe()
    }

    abstract fun getPresenter(): P
}
