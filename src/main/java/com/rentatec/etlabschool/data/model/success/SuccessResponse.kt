package com.rentatec.etlabschool.data.model.success

/**
 * Reply to an action (add, delete, upload, review...): message on success, error otherwise.
 */
class SuccessResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val message: String
)
