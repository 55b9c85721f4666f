/*
 * Implements the bus detail presenter contract, only keeping the view passed to its constructor.
 */
package com.rentatec.etlabschool.ui.parent.gps.detaildialog

import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

class BusDetailPresenter(override val view: BusDetailContract.View) : BasePresenter<BusDetailContract.View>,
    BusDetailContract.Presenter, KoinComponent {
}
