/*
 * Binds a presenter to its view type, with subscribe and unSubscribe hooks that do nothing by
 * default.
 */
package com.rentatec.etlabschool.ui.base

interface BasePresenter<V : BaseView> {
    val view: V

    fun subscribe() {

    }
    fun unSubscribe() {

    }
}
