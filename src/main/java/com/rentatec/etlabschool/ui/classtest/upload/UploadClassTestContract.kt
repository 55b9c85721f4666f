package com.rentatec.etlabschool.ui.classtest.upload

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Pairs the screen that submits a class test answer file with its presenter.
 */
interface UploadClassTestContract {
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
        fun uploadClassTest(id: String, fileName: String, mimeType: String?, content: ByteArray)
    }
}
