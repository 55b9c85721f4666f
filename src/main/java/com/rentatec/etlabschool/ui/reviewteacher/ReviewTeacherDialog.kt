/*
 * Shows a dialog where a student picks a teacher, writes a review and gives a star rating. Once
 * the view exists, it attaches the teacher adapter to the spinner, asks the presenter for teachers
 * and tracks the selected teacher's id. The submit button checks the text and the rating before
 * handing them to the presenter. The presenter answers through the view methods, which fill the
 * spinner, show messages, toggle the progress bar and close the dialog on success.
 */
package com.rentatec.etlabschool.ui.reviewteacher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.rating.Teacher
import com.rentatec.etlabschool.ui.base.BaseDialogFragment
import com.rentatec.etlabschool.utils.showSnackeBar
import com.rentatec.etlabschool.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ReviewTeacherDialog : BaseDialogFragment<ReviewTeacherContract.Presenter>(),
    ReviewTeacherContract.View {

    /**
     * Koin receives this dialog as the parameter, so the presenter reports back to it.
     */
    override val presenter by inject<ReviewTeacherContract.Presenter> { parametersOf(this) }
    /**
     * This is lazy, so the activity is only required at first use in setUp, when the fragment is
     * already attached.
     */
    private val adapter by inject<ReviewSpinnerAdapter> { parametersOf(requireActivity()) }
    /**
     * This stays empty until the spinner reports a selection, and submit sends whatever it holds.
     */
    var teachId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.review_teacher_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp finds views through requireView, so it has to run here, after the view exists, and
        // not inside onCreateView.
        setUp()
    }

    override fun setUp() {
        // The adapter starts empty; the presenter's list fills it later through
        // loadTeacherSpinner.
        requireView().findViewById<Spinner>(R.id.spinner_teacher)?.adapter = adapter
        presenter.getTeacherList()

        requireView().findViewById<Spinner>(R.id.spinner_teacher)
            ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // Maps the chosen row back to a teacher id through the adapter's list, which
                // shares its positions with the spinner.
                teachId = adapter.getItem(position).id
            }

        }

        requireView().findViewById<TextView>(R.id.submit_btn)?.setOnClickListener {
            val review = requireView().findViewById<EditText>(R.id.teach_review)
            // Only an exactly empty string is rejected; text made of spaces passes.
            if (review?.text.toString() == "") {
                requireView().findViewById<EditText>(R.id.teach_review)?.showSnackeBar("Review cannot be blank.")
            } else {
                // The rating bar is read here only to reject zero stars, then read again for the
                // value sent. For example, 3.5 stars is submitted as 7 and 0.5 stars as 1.
                val ratingBar = requireView().findViewById<RatingBar>(R.id.rating_bar)
                if (ratingBar != null && ratingBar.rating == 0f) {
                    requireView().findViewById<EditText>(R.id.teach_review)?.showSnackeBar("Rating cannot be blank.")
                } else {
                    // the star rating is sent doubled, as an integer
                    presenter.submitReview(
                        teachId,
                        requireView().findViewById<EditText>(R.id.teach_review)?.text.toString(),
                        (requireView().findViewById<RatingBar>(R.id.rating_bar).rating * 2).toInt()
                    )
                }
            }
        }
    }

    override fun loadTeacherSpinner(list: ArrayList<Teacher>) {
        adapter.addItems(list)
    }

    override fun showServerErrorResponse(message: String) {
        // Error messages are anchored to the spinner, and the dialog stays open for another try.
        requireView().findViewById<Spinner>(R.id.spinner_teacher)?.showSnackeBar(message)
    }

    override fun showServerSuccessResponse(message: String) {
        requireView().findViewById<Spinner>(R.id.spinner_teacher)?.showToast(message)
        // On success the dialog closes after the toast is shown.
        dialog?.dismiss()
    }

    override fun showPrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun hidePrograss() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
