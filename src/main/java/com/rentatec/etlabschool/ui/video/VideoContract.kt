package com.rentatec.etlabschool.ui.video

import com.rentatec.etlabschool.data.model.video.Video
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface VideoContract {
    interface View : BaseView {
        fun showServerErrorResponse(message: String)

        /**
         * classLink is the live class link, empty when there is none.
         */
        fun addItems(list: ArrayList<Video>, classLink: String)
        fun showPrograss()
        fun hidePrograss()
    }

    interface Presenter : BasePresenter<View> {
        fun getVideos()

        /**
         * Reports that the student opened the video; the answer is ignored.
         */
        fun watchVideos(url: String, id: String)
    }
}
