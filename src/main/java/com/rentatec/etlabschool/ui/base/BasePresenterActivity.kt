package com.rentatec.etlabschool.ui.base

abstract class BasePresenterActivity<P : BasePresenter<*>> : BaseActivity() {

    override fun onStart() {
        super.onStart()
        getPresenter().subscribe()
    }

    override fun onStop() {
        super.onStop()
        getPresenter().unSubscribe()
    }

    /**
     * Called on every start and stop, so return one stable instance.
     */
    abstract fun getPresenter(): P
}
