/*
 * Presenter for the question result step; it holds only its view and adds nothing beyond its base
 * interfaces.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq.questions

import com.rentatec.etlabschool.ui.base.BasePresenter

class QuizResultMcqQuestionPresenter(override val view: QuizResultMcqQuestionContract.View) : BasePresenter<QuizResultMcqQuestionContract.View>, QuizResultMcqQuestionContract.Presenter
