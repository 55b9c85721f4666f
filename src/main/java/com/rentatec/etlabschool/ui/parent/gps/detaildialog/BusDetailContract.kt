/*
 * Pairs the bus detail view and presenter types, neither adding members beyond its base.
 */
package com.rentatec.etlabschool.ui.parent.gps.detaildialog

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface BusDetailContract {

    interface View : BaseView {
    }

    interface Presenter : BasePresenter<View> {
    }

}
