/*
 * Shows stored push messages in a list whose rows can be swiped away. Koin supplies the presenter
 * and the adapter, and both are built with this activity as their parameter. setUp wires up the
 * RecyclerView and then asks the presenter to load the messages, which come back through addItems.
 * deletePush passes a message id on to the presenter.
 */
package com.rentatec.etlabschool.ui.pushnotification

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.pushmsg.PushMsg
import com.rentatec.etlabschool.helper.SwipeToDeleteCallback
import com.rentatec.etlabschool.ui.base.BasePresenterActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.ArrayList

class PushNotificationActivity : BasePresenterActivity<PushContract.Presenter>(),
    PushContract.View, PushAdapter.PushListener {
    /**
     * inject is lazy, so the presenter is built only when setUp first uses it, after
     * setContentView has run.
     */
    override val presenter: PushContract.Presenter by inject { parametersOf(this) }
    private val adapter: PushAdapter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification)
        setUp()
    }

    override fun setUp() {
        title = getString(R.string.notifications)
        // The same RecyclerView is looked up three times here, so adapter, divider and touch
        // helper all attach to the one list.
        findViewById<RecyclerView>(R.id.rv_push)?.adapter = adapter
        adapter.setCallBack(this)
        findViewById<RecyclerView>(R.id.rv_push)?.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        // A swipe in any direction the callback allows removes the row at the holder's current
        // adapter position.
        val swipeToDeleteCallback = object : SwipeToDeleteCallback(this) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                adapter.removeAt(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.rv_push))
        try {
            // Loading runs after the adapter is attached because the presenter calls addItems on
            // this activity, and addItems fills that adapter.
            presenter.getMsg(this)
        } catch (_: Exception) {
        }
    }

    override fun addItems(list: ArrayList<PushMsg>) {
        adapter.addItems(list)
    }

    override fun deletePush(id: Int) {
        try {
            presenter.deletePush(this, id)
        }catch (_:Exception){}
    }
}
