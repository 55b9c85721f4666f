/*
 * Shows a list of homework entries in a RecyclerView, or a single empty-state row when there are
 * none. Each homework row fills its text fields, takes a heading color from a rotating palette,
 * and shows download/open and submit/view-submission buttons depending on the entry's file, type
 * and status. Every button action goes to the HomeWorkCallBack given through setCallBack. addItems
 * must run before any homework row is bound, because it also supplies the context and color
 * palette that binding reads.
 */
package com.rentatec.etlabschool.ui.homework

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.homework.HomeWork
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress

class HomeWorkAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Contents are replaced wholesale by addItems and emptied by clearItems; positions map
     * directly onto this list.
     */
    val homeWorks = ArrayList<HomeWork>()
    var context: Context? = null
    /**
     * Filled by addItems from the heading_color array; each entry is passed to Color.parseColor,
     * so entries must be color strings it accepts.
     */
    lateinit var color: Array<String>
    private var callBack: HomeWorkCallBack? = null
    /**
     * Strips everything except ASCII letters, digits and dots. For example "a b-1.pdf" becomes
     * "ab1.pdf", giving the local file name used for existence checks and openFile.
     */
    val re = Regex("[^A-Za-z0-9.]")
    /**
     * Index into color shared by all holders; it advances once per bind, so a row's color follows
     * bind order, not its adapter position.
     */
    var count = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        lateinit var holder: BaseViewHolder
        when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> {
                holder =
                    ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_homework, parent, false));
            }
            AppConstants.VIEW_TYPE_EMPTY -> {
                holder = EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                )
            }
            else -> {
                // Any view type other than VIEW_TYPE_NORMAL also gets the empty-state holder.
                holder = EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                )
            }

        }
        return holder
    }

    override fun getItemCount(): Int {
        // Reports one item when the list is empty so the empty-state row has a slot: 0 entries
        // gives 1, 3 entries give 3.
        return if (homeWorks.size > 0) homeWorks.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, never on position.
        if (!homeWorks.isEmpty()) {
            return AppConstants.VIEW_TYPE_NORMAL
        } else {
            return AppConstants.VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun addItems(context: Context, list: ArrayList<HomeWork>) {
        // The context and palette are refreshed on every call because ViewHolder.onBind reads
        // both.
        color = context.resources.getStringArray(R.array.heading_color)
        this.context = context
        homeWorks.clear()
        homeWorks.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        homeWorks.clear()
        notifyDataSetChanged()
    }

    /**
     * The argument is stored as the HomeWorkCallBack, so HomeWorkFragment must implement that
     * interface.
     */
    fun setCallBack(context: HomeWorkFragment) {
        this.callBack = context
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val subject: TextView = itemView.findViewById(R.id.hw_subject)
        val name: TextView = itemView.findViewById(R.id.hw_name)
        val issuedBy: TextView = itemView.findViewById(R.id.hw_issue_by)
        val issuedOn: TextView = itemView.findViewById(R.id.hw_issue_date)
        val date: TextView = itemView.findViewById(R.id.hw_date)
        val details: TextView = itemView.findViewById(R.id.hw_details)
        val feedBack: TextView = itemView.findViewById(R.id.hw_feed_back)
        val downBtn: TextView = itemView.findViewById(R.id.hw_down_btn)
        val upBtn: TextView = itemView.findViewById(R.id.hw_up_btn)
        val deleteBtn: TextView = itemView.findViewById(R.id.delete_homework)

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            // Any exception while binding is swallowed, leaving the row only partly filled.
            try {
                val hw: HomeWork = homeWorks[position]
                subject.text = hw.subject
                // cycle through the heading colors, one per bound row
                if (count < color.size) {
                    subject.setBackgroundColor(Color.parseColor(color[count]))
                    count += 1
                } else {
                    count = 0
                    subject.setBackgroundColor(Color.parseColor(color[count]))
                    count += 1
                }

                name.text = hw.name
                issuedBy.text = hw.issued_by
                issuedOn.text = hw.issued_on
                date.text = hw.date
                details.text = hw.details
                feedBack.text = hw.feedback
                // The download button appears only when the entry has a file URL; otherwise it is
                // hidden.
                if (hw.file != "") {
                    downBtn.visibility = View.VISIBLE
                    downBtn.isEnabled = true
                    val fileName = re.replace(hw.file.substringAfterLast("/"), "")

                    val drawable = ContextCompat.getDrawable(context!!, R.drawable.animated_check)!!
                    val doneSize = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                    // The check drawable needs explicit square bounds of doneSize before
                    // showDrawable can draw it.
                    drawable.setBounds(0, 0, doneSize, doneSize)

                    // At bind time, an already downloaded file gets the "open" label with a check
                    // mark; otherwise the button offers a download.
                    if ((ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.HOMEWORK_PATH))) {
                        downBtn.showDrawable(drawable) {
                            buttonTextRes = R.string.open
                        }
                    } else {
                        downBtn.setText(R.string.download)
                    }

                    downBtn.attachTextChangeAnimator()
                    downBtn.setOnClickListener {
                        try {
                            if (ValidCheckHelper(context!!).checkPermission()) {
                                // Existence is checked again on tap because the file may have
                                // finished downloading since the row was bound.
                                if ((ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.HOMEWORK_PATH))) {
                                    callBack?.openFile(fileName, AppConstants.HOMEWORK_PATH)
                                } else {
                                    downBtn.showProgress {
                                        buttonTextRes = R.string.downloading
                                        progressColor = Color.WHITE
                                    }
                                    // Disabling stops further taps while the download runs; within
                                    // this adapter, only a later bind sets isEnabled back to true.
                                    downBtn.setEnabled(false)
                                    // The button is passed along so the callback can update it
                                    // when the download ends.
                                    callBack?.downloadFile(hw.file, AppConstants.HOMEWORK_PATH, downBtn)
                                }
                            } else {
                                ValidCheckHelper(context!!).showPermissionDialog()
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else downBtn.visibility = View.GONE

                // Only type "2" entries take a submission; for any other type, both the submit and
                // delete buttons are hidden.
                if (hw.type == "2") {
                    upBtn.visibility = View.VISIBLE
                    upBtn.isEnabled = true

                    var uploadedFileName = ""
                    if (hw.uploaded_file != "") {
                        // The uploaded file's local name is derived the same way as the homework
                        // file's, so both use the same existence check.
                        uploadedFileName = re.replace(hw.uploaded_file.substringAfterLast("/"), "")
                    }

                    // A submitted entry shows delete and offers to view its submission; any other
                    // status shows a plain Submit label.
                    if (hw.status == "SUBMITTED") {
                        deleteBtn.visibility = View.VISIBLE

                        val drawable2 = ContextCompat.getDrawable(context!!, R.drawable.animated_check)!!
                        val doneSize2 = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                        drawable2.setBounds(0, 0, doneSize2, doneSize2)

                        if ((ValidCheckHelper(context!!).checkFileExistence(uploadedFileName, AppConstants.UPLOAD_HOMEWORK_PATH))) {
                            upBtn.showDrawable(drawable2) {
                                buttonTextRes = R.string.open_submission
                            }
                        } else {
                            upBtn.setText(R.string.view_submission)
                        }

                        upBtn.attachTextChangeAnimator()
                    } else {
                        deleteBtn.visibility = View.GONE
                        upBtn.setText(R.string.submit)
                    }

                    // hw.status is read from the entry captured at bind time, so the tap follows
                    // the status the row was bound with.
                    upBtn.setOnClickListener {
                        try {
                            if (hw.status == "SUBMITTED") {
                                if (ValidCheckHelper(context!!).checkPermission()) {
                                    if ((ValidCheckHelper(context!!).checkFileExistence(
                                            uploadedFileName,
                                            AppConstants.UPLOAD_HOMEWORK_PATH
                                        ))
                                    ) {
                                        callBack?.openFile(
                                            uploadedFileName,
                                            AppConstants.UPLOAD_HOMEWORK_PATH
                                        )
                                    } else {
                                        upBtn.showProgress {
                                            buttonTextRes = R.string.downloading
                                            progressColor = Color.WHITE
                                        }
                                        upBtn.setEnabled(false)

                                        callBack?.downloadFile(
                                            hw.uploaded_file,
                                            AppConstants.UPLOAD_HOMEWORK_PATH,
                                            upBtn
                                        )
                                    }
                                } else ValidCheckHelper(context!!).showPermissionDialog()
                            } else {
                                // Submitting is left entirely to the callback, keyed by the
                                // homework id.
                                callBack?.upload(hw.id)
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    upBtn.visibility = View.GONE
                    deleteBtn.visibility = View.GONE
                }

                // The listener is set for every row, but it can only be tapped when the button is
                // visible, which happens only for submitted type "2" entries.
                deleteBtn.setOnClickListener { callBack?.delete(hw.id) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Implemented by the hosting fragment; the adapter only decides which of these to call and
     * with which file name, URL, path or id.
     */
    interface HomeWorkCallBack {
        fun upload(id: String)

        fun openFile(title: String, path: String)

        /**
         * url is the remote path from the entry, while path is the local folder constant; downBtn
         * is the button whose progress state the implementation may update.
         */
        fun downloadFile(url: String, path: String, downBtn: TextView)

        fun delete(id: String)
    }
}
