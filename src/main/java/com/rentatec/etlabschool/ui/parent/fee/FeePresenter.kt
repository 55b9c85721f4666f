/*
 * Holds the fee view for the base presenter contract and adds no behaviour.
 */
package com.rentatec.etlabschool.ui.parent.fee

import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

class FeePresenter( override val view: FeeContract.View)
    : BasePresenter<FeeContract.View>, FeeContract.Presenter, KoinComponent{

}
