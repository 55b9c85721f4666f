package com.rentatec.etlabschool.ui.base

/**
 * closePage defaults to a no-op; override it where closing applies.
 */
interface BaseView {
    /**
     * close the view pages
     */
    fun closePage() {

    }

}
