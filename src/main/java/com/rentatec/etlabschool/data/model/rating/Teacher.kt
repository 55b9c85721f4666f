/*
 * Holds two read-only strings per teacher: an id and a teacher value.
 */
package com.rentatec.etlabschool.data.model.rating

class Teacher(
    val id: String,
    val teacher: String
)
