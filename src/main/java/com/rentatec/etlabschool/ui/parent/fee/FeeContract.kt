/*
 * Pairs a fee view with a presenter bound to it; neither adds members.
 */
package com.rentatec.etlabschool.ui.parent.fee

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface FeeContract {
    interface View : BaseView

    interface Presenter : BasePresenter<FeeContract.View>
}
