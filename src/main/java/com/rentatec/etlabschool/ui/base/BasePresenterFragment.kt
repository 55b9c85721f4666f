package com.rentatec.etlabschool.ui.base

/**
 * Same subscribe and unsubscribe lifecycle as BasePresenterActivity, for fragments.
 */
abstract class BasePresenterFragment<P : BasePresenter<*>> : BaseFragment() {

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
