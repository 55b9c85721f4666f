/*
 * Binds the circulars list to a RecyclerView, using the placeholder row when it is empty. addItems
 * stores the context and replaces the items. Each normal row then uses that context to build the
 * check icon and to ask ValidCheckHelper about the attachment. Rows whose attachment already
 * passes checkFileExistence under CIRCULAR_PATH show an open label with the icon, and the others
 * show download. A click re-checks permission and the file. It then either calls callBack.openFile
 * with the cleaned name or puts the button in a progress state and calls callBack.downloadFile
 * with the raw URL. Without a permission, the helper's permission dialog is shown.
 */
package com.rentatec.etlabschool.ui.circular

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.circular.Circular
import com.rentatec.etlabschool.helper.DownOpenHelper
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per circular: title, date and text, with a button that downloads the attachment or opens the copy on the device. With no items it shows the single empty-state row.
 */
class CircularAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set by CircularFragment in setUp and cleared in its onDetach; while null, open and download
     * clicks do nothing.
     */
    var callBack: DownOpenHelper? = null
    /**
     * Assigned in addItems; normal rows use it with !!, so they rely on addItems having run.
     */
    var context: Context? = null
    /**
     * Keeps only letters, digits and dots of a file name, as the other download lists do.
     */
    val re = Regex("[^A-Za-z0-9.]")
    val circulars = ArrayList<Circular>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_circular, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * With no circulars the list still has one row, the placeholder; with four it has four.
     */
    override fun getItemCount(): Int = if (circulars.size > 0) circulars.size else 1

    override fun getItemViewType(position: Int): Int =
        if (circulars.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list; context is needed by the rows' file checks.
     */
    fun addItems(context: Context, list: ArrayList<Circular>) {
        // Stored before the list changes so the redraw below already binds with this context.
        this.context = context
        circulars.clear()
        circulars.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.circular_title)
        private val date: TextView = itemView.findViewById(R.id.circular_date)
        private val details: TextView = itemView.findViewById(R.id.circular_details)
        private val downBtn: TextView = itemView.findViewById(R.id.circular_dwn_btn)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                // The date is shown with a fixed prefix, as in Date : followed by the server's
                // value.
                val circular = circulars[position]
                title.text = circular.title
                date.text = "Date : " + circular.date
                details.text = circular.details

                // An empty file means no attachment; holders are reused, so GONE is set too.
                if (circular.file != "") {
                    downBtn.visibility = View.VISIBLE
                    // Last path segment of the file URL with other characters removed, so a
                    // segment Circular No 5.pdf becomes CircularNo5.pdf; the same cleaned name is
                    // used for the existence check and for opening.
                    val fileName = re.replace(circular.file.substringAfterLast("/"), "")
                    // The check icon is sized to the doneSize dimension for both width and height
                    // before it is shown on the button.
                    val drawable = ContextCompat.getDrawable(context!!, R.drawable.animated_check)!!
                    val size = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                    drawable.setBounds(0, 0, size, size)
                    // Sets the label only for bind time; the click handler repeats the check
                    // because a download may have finished since.
                    if (ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.CIRCULAR_PATH)) {
                        downBtn.showDrawable(drawable) {
                            buttonTextRes = R.string.open
                        }
                    } else {
                        downBtn.setText(R.string.download)
                    }
                    downBtn.attachTextChangeAnimator()

                    // The listener is replaced on every bind and captures this row's circular and
                    // cleaned file name.
                    downBtn.setOnClickListener {
                        try {
                            // Permission comes first; only with it does the existence check choose
                            // between opening and downloading.
                            if (ValidCheckHelper(context!!).checkPermission()) {
                                if (ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.CIRCULAR_PATH)) {
                                    callBack?.openFile(fileName)
                                } else {
                                    downBtn.showProgress {
                                        buttonTextRes = R.string.downloading
                                        progressColor = Color.WHITE
                                    }
                                    // Disabled until the download finishes, so it cannot start twice.
                                    downBtn.isEnabled = false
                                    // The raw server path, not the cleaned name, is what gets
                                    // downloaded, along with the button so the download side can
                                    // update it.
                                    callBack?.downloadFile(circular.file, downBtn)
                                }
                            } else {
                                ValidCheckHelper(context!!).showPermissionDialog()
                            }
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    downBtn.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }
    }
}
