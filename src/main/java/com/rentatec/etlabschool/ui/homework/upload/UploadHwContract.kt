package com.rentatec.etlabschool.ui.homework.upload

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen that submits a homework answer file with its presenter.
 */
interface UploadHwContract {
    interface View : BaseView {
        fun showProgress()

        fun hideProgress()

        fun showServerSuccessResponse(message: String)

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Sends the picked file's content for the given id under its file name and type.
         */
        fun uploadHomeWork(id: String, fileName: String, mimeType: String?, content: ByteArray)
    }
}
