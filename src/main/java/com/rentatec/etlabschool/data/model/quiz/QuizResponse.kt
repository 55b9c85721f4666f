/*
 * Holds a list of Quiz items, with data-class value equality.
 */
package com.rentatec.etlabschool.data.model.quiz

import java.util.ArrayList

data class QuizResponse (
    val quizes: ArrayList<Quiz>

)
