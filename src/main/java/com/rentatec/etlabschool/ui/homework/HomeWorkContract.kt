package com.rentatec.etlabschool.ui.homework

import com.rentatec.etlabschool.data.model.homework.HomeWork
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the homework screen with HomeWorkPresenter.
 */
interface HomeWorkContract {
    interface View : BaseView {
        fun showPrograss()

        fun hidePrograss()

        /**
         * current: the homework still open; all: every homework of the student.
         */
        fun addItems(current: ArrayList<HomeWork>, all: ArrayList<HomeWork>)

        fun showServerErrorResponse(message: String)

        fun showServerSuccessResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getHomeWorks()

        fun deleteHomeWorks(id: String)
    }
}
