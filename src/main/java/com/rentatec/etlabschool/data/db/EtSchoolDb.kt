package com.rentatec.etlabschool.data.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.rentatec.etlabschool.data.model.pushmsg.PushMsg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Local store of the push notifications the app has received, shown by the notifications inbox.
 * Each message keeps its title, text and the "date time" it arrived.
 */
class EtSchoolDb(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private const val DB_NAME = "etschool.db"
        private const val DB_VERSION = 1
        private const val TABLE_PUSH = "push_messages"
        private const val COL_ID = "id"
        private const val COL_TITLE = "title"
        private const val COL_MSG = "msg"
        private const val COL_TIME = "time"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_PUSH (" +
                    "$COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "$COL_TITLE TEXT, " +
                    "$COL_MSG TEXT, " +
                    "$COL_TIME TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_PUSH")
        onCreate(db)
    }

    /**
     * Stores a received message. time is "yyyy-MM-dd HH:mm" (date, a space, then time, as the
     * inbox rows split it); when not given, the current moment is used. Returns the new row id.
     */
    fun insertMessage(title: String, msg: String, time: String? = null): Long {
        val values = ContentValues()
        values.put(COL_TITLE, title)
        values.put(COL_MSG, msg)
        values.put(
            COL_TIME,
            time ?: SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())
        )
        return writableDatabase.use { it.insert(TABLE_PUSH, null, values) }
    }

    /**
     * Every stored message, newest first.
     */
    fun queryMessages(): ArrayList<PushMsg> {
        val list = ArrayList<PushMsg>()
        readableDatabase.use { db ->
            db.query(
                TABLE_PUSH,
                arrayOf(COL_ID, COL_TITLE, COL_MSG, COL_TIME),
                null, null, null, null,
                "$COL_ID DESC"
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(
                        PushMsg(
                            cursor.getInt(0),
                            cursor.getString(1) ?: "",
                            cursor.getString(2) ?: "",
                            cursor.getString(3) ?: ""
                        )
                    )
                }
            }
        }
        return list
    }

    fun deleteData(id: Int) {
        writableDatabase.use {
            it.delete(TABLE_PUSH, "$COL_ID = ?", arrayOf(id.toString()))
        }
    }
}
