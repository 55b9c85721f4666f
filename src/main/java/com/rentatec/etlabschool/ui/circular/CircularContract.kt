/*
 * Declares how the circulars screen and its presenter call each other: getCirculars loads, and
 * results come back through the list, error and progress methods.
 */
package com.rentatec.etlabschool.ui.circular

import com.rentatec.etlabschool.data.model.circular.Circular
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the school circulars screen with its presenter.
 */
interface CircularContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Circular>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getCirculars()
    }
}
