package com.rentatec.etlabschool.ui.homework.upload

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseUploadActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lets the student pick a homework answer file and submit it for the id given in the "id" extra.
 */
class UploadHwActivity : BaseUploadActivity<UploadHwContract.Presenter>(R.string.title_upload_home_work), UploadHwContract.View {

    override val presenter: UploadHwContract.Presenter by inject { parametersOf(this) }

    override fun send(id: String, fileName: String, mimeType: String?, content: ByteArray) =
        presenter.uploadHomeWork(id, fileName, mimeType, content)
}
