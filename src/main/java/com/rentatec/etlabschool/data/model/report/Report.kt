/*
 * A data class pairing a name with a url string, so equality compares both.
 */
package com.rentatec.etlabschool.data.model.report

data class Report(
    val name: String,
    val url: String
)
