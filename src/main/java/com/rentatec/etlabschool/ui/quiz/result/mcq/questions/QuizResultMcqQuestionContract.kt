/*
 * Pairs the result step's view and presenter, which add no members beyond their base interfaces.
 */
package com.rentatec.etlabschool.ui.quiz.result.mcq.questions

import com.rentatec.etlabschool.ui.base.BasePresenter
import com.rentatec.etlabschool.ui.base.BaseView

interface QuizResultMcqQuestionContract {

    interface View : BaseView
    
    interface Presenter : BasePresenter<View> 
    
}
