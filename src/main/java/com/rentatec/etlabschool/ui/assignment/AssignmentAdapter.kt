/*
 * Shows a list of assignments as RecyclerView rows, or a single empty-view row when there are
 * none. addItems loads the rows, the header colour palette and the Context; onBindViewHolder hands
 * each position to ViewHolder.onBind, which fills the texts, picks a header colour and sets up the
 * download, upload/view and delete buttons. Button clicks reach the host only through the
 * UploadCallBack set by setCallBack. The colour cursor and Context are shared by every row, so
 * setCallBack and addItems must run before rows are bound.
 */
package com.rentatec.etlabschool.ui.assignment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.assignment.Assignment
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.utils.AppConstants
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress

class AssignmentAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Set only by addItems; binding dereferences it with !!, so rows must not be bound before
     * addItems.
     */
    var context: Context? = null

    /**
     * Actions the host carries out for a row; downloadFile also gets the pressed button so the
     * host can update it when the download ends.
     */
    interface UploadCallBack {
        fun upload( id: String)
        fun delete( id: String)
        fun openFile(title: String, path: String)
        fun downloadFile(url: String, path: String, downBtn: TextView)
    }

    /**
     * Null until setCallBack runs; every call goes through ?., so clicks before that do nothing.
     */
    private var listener : UploadCallBack ? = null

    val assignments = ArrayList<Assignment>()

     // Strips everything but letters, digits and dots from file names
     val re = Regex("[^A-Za-z0-9.]")
     /**
      * Palette read from R.array.heading_color in addItems; each entry must be a string that
      * Color.parseColor accepts.
      */
     lateinit var color : Array<String>
     /**
      * Cursor into color shared by all rows, not tied to position, so a row's colour depends on
      * bind order: with 3 colours, binding rows 0,1,2,3 gives colours 0,1,2,0, and rebinding row 0
      * after a scroll takes the next colour instead.
      */
     var count = 0
     /**
      * Any viewType other than TYPE_ITEM falls back to the empty-view layout.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_assignment, parent, false)
                ViewHolder(view)
            }
            TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_view, parent, false)
                EmptyViewHolder(view)
            }
        }
     }

     companion object {
         private const val TYPE_ITEM = 1
         private const val TYPE_EMPTY = 0
     }

    /**
     * Reports 1 for an empty list so the placeholder row still appears.
     */
    override fun getItemCount(): Int {
          return if(assignments.size> 0) assignments.size else 1
    }

    /**
     * The type depends only on whether the list is empty, never on position, so all rows share one
     * type.
     */
    override fun getItemViewType(position: Int): Int {
          return if (assignments.isNotEmpty())
              TYPE_ITEM
         else
            TYPE_EMPTY
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list and redraws every row; the colour cursor is not reset, so colours
     * continue from where the last bind left them.
     */
    fun addItems(context: Context,list: ArrayList<Assignment>) {
        color = context.resources.getStringArray(R.array.heading_color)
        this.context =context
        assignments.clear()
        assignments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The list becomes empty, so getItemCount then shows the one placeholder row.
     */
    fun clearItems() {
        assignments.clear()
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val heading : TextView = itemView.findViewById(R.id.assi_name)
       private val  title : TextView = itemView.findViewById(R.id.assi_title)
        private val issued : TextView = itemView.findViewById(R.id.assi_issue_date)
        private val  lastDate : TextView = itemView.findViewById(R.id.assi_last_date)
        private val  status : TextView = itemView.findViewById(R.id.assi_status)
       val upBtn : TextView = itemView.findViewById(R.id.as_up_btn)
       val downBtn : TextView = itemView.findViewById(R.id.as_down_btn)
     private val deleteBtn : TextView = itemView.findViewById(R.id.delete_assignment)


        /**
         * Any exception while binding is caught and ignored, so the row keeps whatever was set
         * before it.
         */
        override fun onBind(position: Int) {
            super.onBind(position)


            try {
                val assignment = assignments[position]

                heading.text = assignment.subject
               // Wraps the cursor: with 4 colours, count 4 resets to 0, uses color[0] and leaves
               // count at 1.
               if(count<color.size){
                   heading.setBackgroundColor(Color.parseColor(color[count]))
                   count++
               }else{
                   count=0
                   heading.setBackgroundColor(Color.parseColor(color[count]))
                   count++
               }

                title.text = "Topic : " + assignment.title
                issued.text = assignment.issued_on
                lastDate.text = assignment.last_date
                status.text = assignment.status

                // Exact, case-sensitive match; a submitted assignment shows the delete button and
                // relabels the upload button.
                if (assignment.status == "SUBMITTED"){
                  status.setTextColor(context!!.resources.getColor(R.color.green))
                    deleteBtn.visibility = View.VISIBLE
                    upBtn.text = "View Submission"
                }else{
                  status.setTextColor(context?.resources!!.getColor(R.color.light_red))
                    deleteBtn.visibility = View.GONE
                    upBtn.text = "Submit"
                }

                   // A non-empty file value shows the download button; an empty one hides it.
                   if (assignment.file != ""){
                       downBtn.visibility = View.VISIBLE
                       downBtn.isEnabled = true
                       // The local name is the last path segment with every character other than
                       // letters, digits and dots removed, e.g. "docs/Unit 1-notes.pdf" becomes
                       // "Unit1notes.pdf"; it is the key for both the existence check and
                       // openFile.
                       val  title = assignment.file.substringAfterLast("/")
                       val myTitle = re.replace(title,"")

                           // The check icon is given a square doneSize bounds before showDrawable
                           // draws it in the button.
                           val doneDrawable = ContextCompat
                               .getDrawable(context!!, R.drawable.animated_check)!!
                           val doneSize = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                           doneDrawable.setBounds(0, 0, doneSize, doneSize)

                           // Whether the file is already on disk picks the starting label: the
                           // check icon with "open", or plain "download".
                           if (ValidCheckHelper(context!!).checkFileExistence(myTitle, AppConstants.ASSIGNMENT_PATH)) {
                               downBtn.showDrawable(doneDrawable) { buttonTextRes = R.string.open }

                           } else {
                               downBtn.setText(R.string.download)
                           }
                           // Attached after the first label is set, so later label changes on this
                           // button are animated.
                           downBtn.attachTextChangeAnimator()

                       downBtn.setOnClickListener {

                           try {
                               // Permission and file existence are checked again at click time,
                               // because a download may have finished since the row was bound.
                               if(ValidCheckHelper(context!!).checkPermission()){
                                   if(ValidCheckHelper(context!!).checkFileExistence(myTitle, AppConstants.ASSIGNMENT_PATH)){
                                listener?.openFile(myTitle, AppConstants.ASSIGNMENT_PATH)
                                   }else{
                                       downBtn.showProgress {
                                           buttonTextRes = R.string.downloading
                                           progressColor = Color.WHITE
                                       }
                                       // Disabled while downloading so repeated taps start no
                                       // second download; the host gets the button to restore it.
                                       downBtn.isEnabled = false

                                       listener?.downloadFile(assignment.file, AppConstants.ASSIGNMENT_PATH, downBtn)

                                   }
                               }else {
                                   // Without permission only the dialog is shown and nothing is
                                   // opened or downloaded.
                                   ValidCheckHelper(context!!).showPermissionDialog()
                               }
                        }catch (e: Exception){

                        }
                    }
                } else
                       downBtn.visibility= View.GONE


                // Only assignments whose type equals "1" get the upload button; any other type
                // hides it.
                if ( assignment.type == "1") {
                        upBtn.visibility = View.VISIBLE
                        upBtn.isEnabled = true

                    var myTitle = ""
                    // myTitle is built the same way as the download name, but from uploaded_file,
                    // and is checked against UPLOAD_ASSIGNMENT_PATH.
                    if (assignment.uploaded_file != "") {
                        val title = assignment.uploaded_file.substringAfterLast("/")
                        myTitle = re.replace(
                            title, ""
                        )
                    }

                    // Only submitted rows get the check icon or view label; others keep the
                    // "Submit" text set above.
                    if (assignment.status == "SUBMITTED"){

                        val doneDrawable = ContextCompat
                            .getDrawable(context!!, R.drawable.animated_check)!!
                        val doneSize = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                        doneDrawable.setBounds(0, 0, doneSize, doneSize)

                        if (ValidCheckHelper(context!!).checkFileExistence(myTitle, AppConstants.UPLOAD_ASSIGNMENT_PATH)) {
                            upBtn.showDrawable(doneDrawable) { buttonTextRes = R.string.open_submission
                            }

                        } else {
                            upBtn.setText(R.string.view_submission)
                        }
                        upBtn.attachTextChangeAnimator()
                    }

                        // A submitted row opens or downloads its own uploaded file, with the same
                        // permission and progress steps as the download button; any other status
                        // asks the host to upload for assignment.id.
                        upBtn.setOnClickListener {
                            try {
                                if (assignment.status == "SUBMITTED") {
                                    if(ValidCheckHelper(context!!).checkPermission()){
                                        if (ValidCheckHelper(context!!).checkFileExistence(myTitle, AppConstants.UPLOAD_ASSIGNMENT_PATH)){
                                            listener?.openFile(myTitle, AppConstants.UPLOAD_ASSIGNMENT_PATH)
                                        } else{
                                            upBtn.showProgress {
                                                buttonTextRes = R.string.downloading
                                                progressColor = Color.WHITE
                                            }
                                            upBtn.isEnabled = false
                                            listener?.downloadFile(assignment.uploaded_file, AppConstants.UPLOAD_ASSIGNMENT_PATH, upBtn)
                                        }
                                    }
                                    else {
                                        ValidCheckHelper(context!!).showPermissionDialog()
                                    }

                                } else listener?.upload(assignment.id)


                            } catch (e: Exception) {
                            }
                        }

                    }else {
                        upBtn.visibility= View.GONE

                }

                // The listener is set on every row, though the button is visible only for
                // submitted ones.
                deleteBtn.setOnClickListener {
                    listener?.delete(assignment.id)
                }

            } catch (e: Exception) {
            }
        }

        /**
         * No per-row state is released when a holder is cleared.
         */
        override fun clear() {

        }

    }

    /**
     * Takes an AssignmentFragment and stores it as the UploadCallBack, so that fragment is the
     * only host that can receive row actions.
     */
    fun setCallBack(context: AssignmentFragment) {
            listener = context
    }
}
