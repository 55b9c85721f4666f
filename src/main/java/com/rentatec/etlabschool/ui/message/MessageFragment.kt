/*
 * Forwards card taps to the host, which must implement MessageListener. onAttach captures the
 * host, setUp wires the three cards, and onDetach drops the reference. The presenter is injected,
 * but this fragment makes no calls on it.
 */
package com.rentatec.etlabschool.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.base.BasePresenterFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Message menu: Inbox (0), Sent Items (1) and Compose (2), opened by the host activity.
 */
class MessageFragment : BasePresenterFragment<MessageContract.Presenter>(), MessageContract.View {

    override val presenter: MessageContract.Presenter by inject { parametersOf(this) }

    /**
     * Set in onAttach and cleared in onDetach; the safe calls in the click handlers skip any tap
     * that arrives while it is null.
     */
    private var listener: MessageListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun setUp() {
        activity?.title = getString(R.string.title_message)
        // requireView throws if there is no view; setUp is called from onViewCreated, where the
        // view exists.
        requireView().findViewById<CardView>(R.id.inbox_card)?.setOnClickListener {
            listener?.onCardClicked(0)
        }
        requireView().findViewById<CardView>(R.id.sent_card)?.setOnClickListener {
            listener?.onCardClicked(1)
        }
        requireView().findViewById<CardView>(R.id.compose_card)?.setOnClickListener {
            listener?.onCardClicked(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks MessageListener fails at attach time with a RuntimeException, rather
        // than later on the first tap.
        if (context is MessageListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement MessageListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The host decides what each position opens; this fragment only reports the index.
     */
    interface MessageListener {
        fun onCardClicked(position: Int)
    }
}
