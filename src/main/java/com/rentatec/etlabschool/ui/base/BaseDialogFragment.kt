/*
 * Ties presenter subscription to onStart and onStop, so each start pairs with one stop. Subclasses
 * supply the presenter and setUp, which this class never calls.
 */
package com.rentatec.etlabschool.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Same subscribe and unsubscribe lifecycle as BasePresenterActivity, for dialogs.
 */
abstract class BaseDialogFragment<P : BasePresenter<*>> : DialogFragment() {

    override fun onStart() {
        super.onStart()
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter.unSubscribe()
    }

    abstract val presenter: P

    protected abstract fun setUp()
}
