package com.rentatec.etlabschool.ui.examschedule.subjects

import com.rentatec.etlabschool.ui.base.BasePresenter

/**
 * Presenter for the exams of one schedule; it only holds the view.
 */
class ExamSubjectPresenter(override val view: ExamSubjectContract.View) :
    BasePresenter<ExamSubjectContract.View>,
    ExamSubjectContract.Presenter
