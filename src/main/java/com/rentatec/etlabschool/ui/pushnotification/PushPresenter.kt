/*
 * Loads and deletes push messages in EtSchoolDb for the view, opening a new EtSchoolDb from the
 * given context on each call. getMsg hands the query result directly to view.addItems.
 */
package com.rentatec.etlabschool.ui.pushnotification

import android.content.Context
import com.rentatec.etlabschool.data.db.EtSchoolDb
import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

class PushPresenter(override val view: PushContract.View) : BasePresenter<PushContract.View>, PushContract.Presenter, KoinComponent {
    override fun getMsg(context: Context) {
        val db = EtSchoolDb(context)
        view.addItems(db.queryMessages())
    }

    override fun deletePush(context: Context, id: Int) {
        val db = EtSchoolDb(context)
        db.deleteData(id)
    }
}
