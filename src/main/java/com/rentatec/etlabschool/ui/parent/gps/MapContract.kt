/*
 * Defines the contract between the map screen and its presenter: the presenter fetches
 * coordinates, and the view shows a position, hides the map, reports server messages or toggles
 * progress.
 */
package com.rentatec.etlabschool.ui.parent.gps

import com.rentatec.etlabschool.data.model.gps.Coordinates
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface MapContract {

    interface View : BaseView {
        fun updateView(coordinate: Coordinates)
        fun showServerErrorResponse(message : String)
        fun showServerSuccessResponse(message : String)
        fun hideMap()
        fun showPrograss()
        fun hidePrograss()

    }

    interface Presenter : BasePresenter<View>{
        fun getCoordinates()
    }


}
