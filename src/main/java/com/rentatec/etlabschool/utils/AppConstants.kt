/*
 * Holds shared compile-time constants: two view-type codes, a server error message, folder path
 * strings for each document kind and its uploads, two activity codes and one Long duration.
 */
package com.rentatec.etlabschool.utils

object AppConstants {
    const val VIEW_TYPE_NORMAL = 1;
    const val VIEW_TYPE_EMPTY = 0;
    const val SERVER_ERROR_MSG = "Server Error!!!"
    /**
     * Each path starts and ends with a slash, and each upload path below is its matching base path
     * plus uploads/.
     */
    const val CIRCULAR_PATH = "/etlab school/circulars/"
    const val HOMEWORK_PATH = "/etlab school/homeworks/"
    const val ASSIGNMENT_PATH = "/etlab school/assignments/"
    const val CLASS_TEST_PATH = "/etlab school/class test/"
    const val STUDY_MATERIAL_PATH = "/etlab school/study materials/"
    const val QUESTION_BANK_PATH = "/etlab school/question bank/"
    const val UPLOAD_HOMEWORK_PATH = "/etlab school/homeworks/uploads/"
    const val UPLOAD_ASSIGNMENT_PATH = "/etlab school/assignments/uploads/"
    const val UPLOAD_CLASS_TEST_PATH = "/etlab school/class test/uploads/"
    const val ACTIVITY_FEE = 1000
    const val ACTIVITY_TRANSPORT = 1001
    const val DURATION = 500L
}
