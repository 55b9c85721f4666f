/*
 * Keeps the login session, the chosen student and the push-token flags in the app's default
 * SharedPreferences under fixed key strings. setLogin writes the account-wide values and a
 * Gson-serialised student list. setDefaultStudent records the active student's id, class, name,
 * image, class type and base URL. The getters read these back, falling back to an empty string, -1
 * or false when a key is unset. Every write uses apply, so later reads through the same
 * preferences see the value at once while the disk write happens in the background.
 */
package com.rentatec.etlabschool.data.preference

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.rentatec.etlabschool.EtApp
import com.rentatec.etlabschool.data.model.login.Student
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SharedPrefManager(app: EtApp) {

    /**
     * Every property below reads and writes this single store, so each key string has to stay
     * unique within it.
     */
    private var prefernce: SharedPreferences

    init {
        prefernce = PreferenceManager.getDefaultSharedPreferences(app)
    }

    /**
     * These strings are the stored key names; renaming one leaves any value already saved under
     * the old name unreachable.
     */
    val PREF_TOKEN = "token"
    val PREF_LOGIN_STATUS = "loginStatus"
    val PREF_USER_TYPE = "user_type"
    val PREF_USER_NAME = "user_name"
    val PREF_USER_PASSWORD  = "user_password"
    val PREF_USER_IMG = "user_img"
    val PREF_USER_PRO_NAME = "user_pro_name"
    val PREF_SCHOOL = "clg"
    val PREF_SCHOOL_ID = "clg_id"
    val PREF_BASE_URL = "base_url"
    val PREF_CLASS_TYPE = "class_type"
    val PREF_USER_PUSH_TOKEN = "push_token"
    val PREF_USER_PUSH_TOKEN_STATUS = "push_token_status"
    val PREF_USER_PUSH_TOKEN_SERVER_STATUS = "push_token_server_status"
    val PREF_STUDENT_ID = "student_id"
    val PREF_CURRENT_CLASS  = "current_class"
    val PREF_STUDENTS = "students"
    val PREF_PAYMENTS = "pay"

    /**
     * Puts every session value through one editor so that they are all applied together;
     * PREF_LOGIN_STATUS is set true here and is reset only by clearData.
     */
    fun setLogin(token: String, user_type: String, u_name:String,  passkey: String,
                 school: String, id: Int, student: ArrayList<Student>) {
        val editor = prefernce.edit()
        editor.putString(PREF_TOKEN, token)
        editor.putBoolean(PREF_LOGIN_STATUS, true)
        editor.putString(PREF_USER_TYPE, user_type)
        editor.putString(PREF_USER_NAME,  u_name)
        editor.putString(PREF_USER_PASSWORD,  passkey)
        editor.putString(PREF_SCHOOL,  school)
        editor.putInt(PREF_SCHOOL_ID, id)
        // The whole list is saved as one JSON string, which studentList parses back with a
        // TypeToken.
        val json = Gson().toJson(student)
        editor.putString(PREF_STUDENTS, json)
        editor.apply()
    }

    var studentList: ArrayList<Student>
        get() {
            val data = prefernce.getString(PREF_STUDENTS, null)
            val type = object : TypeToken<ArrayList<Student>>() {}.type
            // When nothing is stored, data is null and Gson returns null, so an empty list comes
            // back instead; each read parses afresh, so edits to the returned list persist only if
            // it is assigned back.
            return Gson().fromJson(data, type) ?: ArrayList<Student>()
        }
        set(students) {
            val editor = prefernce.edit()
            val json = Gson().toJson(students)
            editor.putString(PREF_STUDENTS, json)
            editor.apply()
        }

    /**
     * Leaves the login flag, the token and the student list untouched, and only overwrites the
     * keys for the active student.
     */
    fun setDefaultStudent(id: String, name: String, current_class: String, img_url: String,
                          class_type: Int, base_url: String) {
        val editor = prefernce.edit()
        editor.putString(PREF_STUDENT_ID, id)
        editor.putString(PREF_CURRENT_CLASS, current_class)
        editor.putString(PREF_USER_PRO_NAME, name)
        editor.putString(PREF_USER_IMG,  img_url)
        editor.putInt(PREF_CLASS_TYPE,  class_type)
        editor.putString(PREF_BASE_URL,  base_url)
        editor.apply()
    }

    val studentId: String
        get() = prefernce.getString(PREF_STUDENT_ID, "")?:""

    val clg: String
        get() = prefernce.getString(PREF_SCHOOL, "")?:""

    val userType: String
        get() = prefernce.getString(PREF_USER_TYPE, "")?:""
    /**
     * Returns -1 when setLogin has not stored a school id yet.
     */
    val clgId: Int
        get() = prefernce.getInt(PREF_SCHOOL_ID, -1)

    val classType: Int
        get() = prefernce.getInt(PREF_CLASS_TYPE, -1)

    val userClass: String
        get() = prefernce.getString(PREF_CURRENT_CLASS, "")?:""

    val baseUrl: String
        get() = prefernce.getString(PREF_BASE_URL, "")?:""

    val userName: String
        get() = prefernce.getString(PREF_USER_NAME, "") ?: ""

    val password: String
        get() = prefernce.getString(PREF_USER_PASSWORD, "") ?: ""

    val userProName: String
        get() = prefernce.getString(PREF_USER_PRO_NAME, "")?:""
    val userImg: String
        get() = prefernce.getString(PREF_USER_IMG, "")?:""

    val loginStaus: Boolean
        get() = prefernce.getBoolean(PREF_LOGIN_STATUS,false)

    val token: String
        get() = prefernce.getString(PREF_TOKEN, "")?:""

    val pushToken: String
        get() = prefernce.getString(PREF_USER_PUSH_TOKEN,"")?:""
    fun setPushTokenStatus(flag : Boolean){
        val editor = prefernce.edit()
        editor.putBoolean(PREF_USER_PUSH_TOKEN_STATUS, flag)
        editor.apply()
    }

    val pushTokenStatus: Boolean
        get() = prefernce.getBoolean(PREF_USER_PUSH_TOKEN_STATUS, false)

    /**
     * Overwrites only the token key and leaves the other login values as they were.
     */
    fun setRefreshToken(token:String ){
        val editor = prefernce.edit()
        editor.putString(PREF_TOKEN, token)
        editor.apply()
    }

    /**
     * A null token is allowed; putString with null removes the key, so pushToken then falls back
     * to an empty string.
     */
    fun setPushToken(token : String?){
        val editor = prefernce.edit()
        editor.putString(PREF_USER_PUSH_TOKEN, token)
        editor.apply()
    }

    fun setPushServerStatus(flag : Boolean){
        val editor = prefernce.edit()
        editor.putBoolean(PREF_USER_PUSH_TOKEN_SERVER_STATUS, flag)
        editor.apply()
    }
    val pushServerStatus: Boolean
        get() = prefernce.getBoolean(PREF_USER_PUSH_TOKEN_SERVER_STATUS,false)

    /**
     * Reads false until the setter has stored a value under the "pay" key.
     */
    var paymentStatus: Boolean
        get() = prefernce.getBoolean(PREF_PAYMENTS,false)
        set(flag) {
            val editor = prefernce.edit()
            editor.putBoolean(PREF_PAYMENTS, flag)
            editor.apply()
        }



    /**
     * clear() empties the whole default preferences file, so it also removes keys written
     * elsewhere in the app, not only those named here.
     */
    fun clearData() {
        val editor = prefernce.edit()
        editor.clear()
        editor.apply()
    }


}
