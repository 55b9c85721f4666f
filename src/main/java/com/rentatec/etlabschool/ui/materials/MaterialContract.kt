/*
 * Declares how the study materials screen and its presenter talk: the presenter's getMaterials
 * drives the view's progress, list and error methods.
 */
package com.rentatec.etlabschool.ui.materials

import com.rentatec.etlabschool.data.model.material.Material
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the study materials screen with its presenter.
 */
interface MaterialContract {
    interface View : BaseView {
        fun showPrograss()

        fun addItems(list: ArrayList<Material>)

        fun hidePrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        fun getMaterials()
    }
}
