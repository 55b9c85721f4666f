package com.rentatec.etlabschool.ui.assignment.upload

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen that submits an assignment file with its presenter.
 */
interface UploadContract {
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
        fun uploadAssignment(id: String, fileName: String, mimeType: String?, content: ByteArray)
    }
}
