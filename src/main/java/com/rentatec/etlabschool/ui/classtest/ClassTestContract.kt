/*
 * Defines the calls between the class test list screen and its presenter, which loads the tests
 * and deletes one by id.
 */
package com.rentatec.etlabschool.ui.classtest

import com.rentatec.etlabschool.data.model.classtest.ClassTest
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the class test screen with ClassTestPresenter.
 */
interface ClassTestContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        fun addItems(list: ArrayList<ClassTest>)

        fun showServerErrorResponse(message: String)

        /**
         * Reached only after a successful deletion, and the fragment answers it by reloading the
         * list.
         */
        fun showServerSuccessResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getClassTests()

        fun deleteClassTest(id: String)
    }
}
