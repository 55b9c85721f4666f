package com.rentatec.etlabschool.ui.base

interface BasePresenter<V : BaseView> {
    fun getView(): V?

    fun subscribe() {

    }
    fun unSubscribe() {

    }
}
