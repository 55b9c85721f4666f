/*
 * Keeps the view it is built with and adds no behavior.
 */
package com.rentatec.etlabschool.ui.profile

import org.koin.core.KoinComponent

class ProfilePresenter(override val view: ProfileContract.View) : ProfileContract.Presenter, KoinComponent
