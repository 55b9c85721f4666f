/*
 * Holds the list of Schools; as a data class it gets value-based equals and copy.
 */
package com.rentatec.etlabschool.data.model.login

import java.util.ArrayList

data class SchoolResponse(
    val schools: ArrayList<Schools>
)
