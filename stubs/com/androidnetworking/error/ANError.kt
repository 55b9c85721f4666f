// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError (not served by any registry):
// what onError receives. errorCode is the HTTP status (0 when no answer came), errorBody the answer's body
// (null when there was none), errorDetail says which kind of failure it was.
package com.androidnetworking.error

class ANError(
    val errorCode: Int,
    val errorBody: String?,
    val errorDetail: String,
    cause: Throwable? = null
) : Exception(
    if (errorCode != 0) "$errorDetail: HTTP $errorCode" else errorDetail + (cause?.message?.let { ": $it" } ?: ""),
    cause
) {
    companion object {
        const val CONNECTION_ERROR = "connectionError"
        const val RESPONSE_FROM_SERVER_ERROR = "responseFromServerError"
        const val PARSE_ERROR = "parseError"
    }
}
