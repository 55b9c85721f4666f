/*
 * A data class pairing a term's name with its mark, both kept as strings.
 */
package com.rentatec.etlabschool.data.model.result

data class TermResult(
    val name: String,
    val mark: String,
)
