package com.rentatec.etlabschool.ui.assignment.upload

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseUploadActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lets the student pick an assignment file and submit it for the id given in the "id" extra.
 */
class UploadActivity : BaseUploadActivity<UploadContract.Presenter>(R.string.title_upload_assignment), UploadContract.View {

    override val presenter: UploadContract.Presenter by inject { parametersOf(this) }

    override fun send(id: String, fileName: String, mimeType: String?, content: ByteArray) =
        presenter.uploadAssignment(id, fileName, mimeType, content)
}
