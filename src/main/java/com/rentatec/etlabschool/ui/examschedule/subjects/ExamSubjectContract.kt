package com.rentatec.etlabschool.ui.examschedule.subjects

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

/**
 * Contract for the exams of one schedule. The list arrives with the fragment, so it declares
 * nothing beyond the base view and presenter.
 */
interface ExamSubjectContract {
    interface View : BaseView

    interface Presenter : BasePresenter<View>
}
