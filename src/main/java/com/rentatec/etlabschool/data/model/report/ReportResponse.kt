/*
 * Wraps a login flag with a mutable list of Report name and url pairs.
 */
package com.rentatec.etlabschool.data.model.report

import java.util.ArrayList

class ReportResponse(
    val login: Boolean,
    val report: ArrayList<Report>
)
