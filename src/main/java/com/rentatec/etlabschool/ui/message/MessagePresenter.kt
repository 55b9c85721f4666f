package com.rentatec.etlabschool.ui.message

import com.rentatec.etlabschool.ui.base.BasePresenter
import org.koin.core.KoinComponent

/**
 * The message menu loads nothing; each card opens its own screen.
 */
class MessagePresenter(override val view: MessageContract.View) :
    BasePresenter<MessageContract.View>, MessageContract.Presenter, KoinComponent
