/*
 * Declares how the centralized info screen and its presenter call each other: the view triggers
 * getInfo, and the presenter reports back through the view's list, error and progress methods.
 */
package com.rentatec.etlabschool.ui.centralizedinfo

import com.rentatec.etlabschool.data.model.centralizedinfo.CentralizedInfo
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView
import java.util.ArrayList

interface CentralizedContract {
    interface View : BaseView {
        fun addItems(list: ArrayList<CentralizedInfo>)
        fun showServerErrorResponse(message: String)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View> {
        fun getInfo()
    }
}
