/*
 * One notice with its title, date and details, all as strings.
 */
package com.rentatec.etlabschool.data.model.notice

class Notice(
    val title: String,
    val date: String,
    val details: String
)
