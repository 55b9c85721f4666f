/*
 * Holds one subject's unit total and grade, its term results and its final mark and grade, with
 * every value other than the list kept as a string.
 */
package com.rentatec.etlabschool.data.model.result

import java.util.ArrayList

data class Result(
    val subject: String,
    val unit_total: String,
    val unit_grade: String,
    val term_result: ArrayList<TermResult>,
    val final_mark: String,
    val final_grade: String
)
