/*
 * Codes sent to the profile listener to name which menu row was tapped.
 */
package com.rentatec.etlabschool.ui.profile

const val ARG_VIEW_PROFILE = 0
const val ARG_TODO = 2
const val ARG_MSG = 3
const val ARG_PWD = 4
const val ARG_LOGOUT = 5
const val ARG_CALENDAR = 7
