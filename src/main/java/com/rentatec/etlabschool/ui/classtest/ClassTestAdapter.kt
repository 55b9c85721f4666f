/*
 * Binds class tests to a RecyclerView, with the placeholder row when none exist. addItems supplies
 * the context and heading colours every bind needs, then replaces the tests. Each normal row fills
 * its text, colours the subject heading from the shared counter, and shows the test's questions
 * through its own nested QuestionAdapter. It also sets up three buttons. The download button
 * fetches or opens the question paper under CLASS_TEST_PATH. The upload button either starts a
 * submission or fetches or opens the submitted answer under UPLOAD_CLASS_TEST_PATH. The delete
 * button appears only for submitted tests. File work is routed through ClassTestCallBack with the
 * folder to use. Permission and file checks come from ValidCheckHelper.
 */
package com.rentatec.etlabschool.ui.classtest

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
import com.rentatec.etlabschool.data.model.classtest.ClassTest
import com.rentatec.etlabschool.helper.EmptyViewHolder
import com.rentatec.etlabschool.helper.ValidCheckHelper
import com.rentatec.etlabschool.ui.base.BaseViewHolder
import com.rentatec.etlabschool.ui.classtest.questions.QuestionAdapter
import com.rentatec.etlabschool.utils.AppConstants

/**
 * One row per class test: subject, name, date, time, status and its questions, with buttons to
 * download or open the question paper, submit an answer (or open the submitted one) and delete a
 * submission. With no tests it shows the single empty-state row.
 */
class ClassTestAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Written only by addItems, which clears it and copies the new tests in.
     */
    val classTests = ArrayList<ClassTest>()
    /**
     * Set by addItems and used with !! throughout binding.
     */
    var context: Context? = null
    /**
     * Loaded from the heading_color string array in addItems; each entry is parsed with
     * Color.parseColor when a subject heading is coloured.
     */
    lateinit var color: Array<String>
    /**
     * Null until setCallBack is given one; with null, every button click has no effect.
     */
    private var callBack: ClassTestCallBack? = null
    /**
     * Keeps only letters, digits and dots of a file name, as the other download lists do.
     */
    val re = Regex("[^A-Za-z0-9.]")
    /**
     * Shared by all rows and advanced on each bind, like the other lists' heading colours.
     */
    var count = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            AppConstants.VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_class_test, parent, false)
            )
            else -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            )
        }
    }

    /**
     * An empty list yields one placeholder row; six tests yield six rows.
     */
    override fun getItemCount(): Int = if (classTests.size > 0) classTests.size else 1

    override fun getItemViewType(position: Int): Int =
        if (classTests.isNotEmpty()) AppConstants.VIEW_TYPE_NORMAL else AppConstants.VIEW_TYPE_EMPTY

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Replaces the whole list; it also sets the context and colours that binding needs.
     */
    fun addItems(context: Context, list: ArrayList<ClassTest>) {
        // The colours and context are set before the list changes, so the redraw triggered below
        // can use them.
        color = context.resources.getStringArray(R.array.heading_color)
        this.context = context
        classTests.clear()
        classTests.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Passing null detaches the host, and button clicks then do nothing.
     */
    fun setCallBack(callBack: ClassTestCallBack?) {
        this.callBack = callBack
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val subject: TextView = itemView.findViewById(R.id.ct_subject)
        private val name: TextView = itemView.findViewById(R.id.ct_name)
        private val date: TextView = itemView.findViewById(R.id.ct_date)
        private val time: TextView = itemView.findViewById(R.id.ct_time)
        private val status: TextView = itemView.findViewById(R.id.ct_status)
        private val questions: RecyclerView = itemView.findViewById(R.id.rv_ct_questions)
        private val downBtn: TextView = itemView.findViewById(R.id.ct_down_btn)
        private val upBtn: TextView = itemView.findViewById(R.id.ct_up_btn)
        private val deleteBtn: TextView = itemView.findViewById(R.id.delete_class_test)
        /**
         * Each row keeps one QuestionAdapter for its lifetime, and every bind refills it with the
         * bound test's questions.
         */
        private val questionAdapter = QuestionAdapter()

        init {
            questions.adapter = questionAdapter
        }

        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
                val test = classTests[position]
                subject.text = test.subject
                // count indexes color: below the array size it is used and advanced, and at the
                // size it is reset to 0 and colour 0 is used.
                if (count < color.size) {
                    subject.setBackgroundColor(Color.parseColor(color[count]))
                    count += 1
                } else {
                    count = 0
                    subject.setBackgroundColor(Color.parseColor(color[count]))
                }
                name.text = test.name
                date.text = "Date : " + test.date
                time.text = "Time : " + test.time
                status.text = test.status
                // Only the exact status text SUBMITTED counts: that case gets the green status,
                // the delete button and the submission label, and any other text gets light red
                // and a submit button.
                val submitted = test.status == "SUBMITTED"
                status.setTextColor(ContextCompat.getColor(context!!, if (submitted) R.color.green else R.color.light_red))

                // A reused holder may have shown another test's questions, so an empty list hides
                // the nested list instead of leaving it as is.
                if (test.questions.isNotEmpty()) {
                    questions.visibility = View.VISIBLE
                    questionAdapter.addItems(test.questions)
                } else {
                    questions.visibility = View.GONE
                }

                // Created once per bind and sized to doneSize for the paper button; the submission
                // button gets its own copy below.
                val drawable = ContextCompat.getDrawable(context!!, R.drawable.animated_check)!!
                val doneSize = context!!.resources.getDimensionPixelSize(R.dimen.doneSize)
                drawable.setBounds(0, 0, doneSize, doneSize)

                // The question paper, if any.
                if (test.file != "") {
                    downBtn.visibility = View.VISIBLE
                    // Last path segment of the paper URL with all but letters, digits and dots
                    // removed, so Test 1 (Maths).pdf becomes Test1Maths.pdf.
                    val fileName = re.replace(test.file.substringAfterLast("/"), "")
                    // Sets the label for bind time only; the click re-checks, since the file may
                    // have arrived since.
                    if (ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.CLASS_TEST_PATH)) {
                        downBtn.showDrawable(drawable) { buttonTextRes = R.string.open }
                    } else {
                        downBtn.setText(R.string.download)
                    }
                    downBtn.attachTextChangeAnimator()
                    downBtn.setOnClickListener {
                        try {
                            if (ValidCheckHelper(context!!).checkPermission()) {
                                if (ValidCheckHelper(context!!).checkFileExistence(fileName, AppConstants.CLASS_TEST_PATH)) {
                                    // Opens by cleaned name and passes the folder, which the host
                                    // needs because this callback serves both papers and
                                    // submissions.
                                    callBack?.openFile(fileName, AppConstants.CLASS_TEST_PATH)
                                } else {
                                    downBtn.showProgress {
                                        buttonTextRes = R.string.downloading
                                        progressColor = Color.WHITE
                                    }
                                    // Disabled while downloading so the same paper is not
                                    // requested twice.
                                    downBtn.isEnabled = false
                                    // The raw URL is downloaded into the paper folder, and the
                                    // button is handed over so the host can update it.
                                    callBack?.downloadFile(test.file, AppConstants.CLASS_TEST_PATH, downBtn)
                                }
                            } else {
                                ValidCheckHelper(context!!).showPermissionDialog()
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else downBtn.visibility = View.GONE

                // A submitted test opens or downloads its answer and can be deleted; otherwise the
                // button starts an upload.
                var uploadedFileName = ""
                // Without an uploaded file the name stays empty, and that empty name is what the
                // submission checks below receive.
                if (test.uploaded_file != "") {
                    uploadedFileName = re.replace(test.uploaded_file.substringAfterLast("/"), "")
                }
                // A submitted test shows delete, and its upload button becomes an open or view
                // action for the submission.
                if (submitted) {
                    deleteBtn.visibility = View.VISIBLE
                    val drawable2 = ContextCompat.getDrawable(context!!, R.drawable.animated_check)!!
                    drawable2.setBounds(0, 0, doneSize, doneSize)
                    // A copy already in the upload folder makes the button open it; otherwise it
                    // offers to fetch it.
                    if (ValidCheckHelper(context!!).checkFileExistence(uploadedFileName, AppConstants.UPLOAD_CLASS_TEST_PATH)) {
                        upBtn.showDrawable(drawable2) { buttonTextRes = R.string.open_submission }
                    } else {
                        upBtn.setText(R.string.view_submission)
                    }
                    upBtn.attachTextChangeAnimator()
                } else {
                    deleteBtn.visibility = View.GONE
                    // Resets the label on reused holders that last showed a submitted test.
                    upBtn.setText(R.string.submit)
                }
                // Replaced on each bind and tied to this bind's submitted flag, cleaned name and
                // test.
                upBtn.setOnClickListener {
                    try {
                        if (submitted) {
                            if (ValidCheckHelper(context!!).checkPermission()) {
                                if (ValidCheckHelper(context!!).checkFileExistence(uploadedFileName, AppConstants.UPLOAD_CLASS_TEST_PATH)) {
                                    callBack?.openFile(uploadedFileName, AppConstants.UPLOAD_CLASS_TEST_PATH)
                                } else if (test.uploaded_file != "") {
                                    upBtn.showProgress {
                                        buttonTextRes = R.string.downloading
                                        progressColor = Color.WHITE
                                    }
                                    upBtn.isEnabled = false
                                    // Same flow as the paper download, but into the upload folder
                                    // using the uploaded file's URL.
                                    callBack?.downloadFile(test.uploaded_file, AppConstants.UPLOAD_CLASS_TEST_PATH, upBtn)
                                }
                            } else ValidCheckHelper(context!!).showPermissionDialog()
                        } else {
                            // Not submitted: the test id goes to the host, which decides how the
                            // upload happens.
                            callBack?.upload(test.id)
                        }
                    } catch (e: Exception) {
                    }
                }

                // Wired on every row, though the button is visible only on submitted ones.
                deleteBtn.setOnClickListener { callBack?.delete(test.id) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Implemented by the hosting screen. openFile gets a cleaned file name and downloadFile a raw
     * URL. Both also get the folder constant that tells papers from submissions. downloadFile
     * additionally gets the button that was put into its progress state and disabled. upload and
     * delete get the test id.
     */
    interface ClassTestCallBack {
        fun upload(id: String)

        fun openFile(title: String, path: String)

        fun downloadFile(url: String, path: String, downBtn: TextView)

        fun delete(id: String)
    }
}
