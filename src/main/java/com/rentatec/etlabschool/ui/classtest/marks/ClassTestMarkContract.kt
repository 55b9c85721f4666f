/*
 * Declares what the marks presenter can ask of its screen: toggle progress, take a loaded list or
 * show an error. The presenter's single entry point loads the marks.
 */
package com.rentatec.etlabschool.ui.classtest.marks

import com.rentatec.etlabschool.data.model.classtest.mark.ClassTestMark
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the class test marks screen with its presenter.
 */
interface ClassTestMarkContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<ClassTestMark>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getClassTestMarks()
    }
}
