package com.rentatec.etlabschool.ui.video.player

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Shared by both players (YouTube and other videos): the view shows or hides its loading state;
 * the presenter adds nothing beyond holding the view.
 */
interface VideoPlayerContract {
    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter<View>
}
