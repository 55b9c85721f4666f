/*
 * Defines the calls between the teacher review dialog and its presenter. The presenter fetches
 * teachers and submits reviews, then reports back through spinner loading, messages and progress
 * toggles.
 */
package com.rentatec.etlabschool.ui.reviewteacher

import com.rentatec.etlabschool.data.model.rating.Teacher
import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface ReviewTeacherContract {

    interface View : BaseView {
        fun loadTeacherSpinner(list: ArrayList<Teacher>)
        fun showServerErrorResponse(message: String)
        fun showServerSuccessResponse(message: String)
        fun showPrograss()
        fun hidePrograss()
    }

    interface Presenter : BasePresenter<View> {
        fun getTeacherList()
        /**
         * The rating is an integer; the dialog sends twice the star count.
         */
        fun submitReview(teacherId: String, review: String, rating: Int)
    }
}
