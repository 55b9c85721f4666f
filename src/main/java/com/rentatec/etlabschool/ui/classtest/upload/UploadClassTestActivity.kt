package com.rentatec.etlabschool.ui.classtest.upload

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BaseUploadActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Lets the student pick a class test answer file and submit it for the id given in the "id" extra.
 */
class UploadClassTestActivity : BaseUploadActivity<UploadClassTestContract.Presenter>(R.string.title_upload_class_test), UploadClassTestContract.View {

    override val presenter: UploadClassTestContract.Presenter by inject { parametersOf(this) }

    override fun send(id: String, fileName: String, mimeType: String?, content: ByteArray) =
        presenter.uploadClassTest(id, fileName, mimeType, content)
}
