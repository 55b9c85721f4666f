// The stub school server's data: the JSON files under /schoolserver/ on the class path (stubs/schoolserver/*.json),
// each read once per server into a mutable Gson tree, so requests that add, delete or upload change this server's
// copy only. school.json holds the school itself:
//   "app":      {"update_version": Int}
//   "quotes":   [{"quote": String}]                      the dashboard's quote of the day
//   "schools":  [{"school_id": Int, "school_name": String}]
//   "users":    [{"school_id", "user_name", "password", "name", "type" ("0" student, "1" parent),
//                 "students": [student ids]}]
//   "students": [{"id", "school_id", "name", "current_class", "class_type" (0 KG, 1 up to X, 2 XI and XII),
//                 "roll_no", "payment_status", "formonth"?, "tillmonth"?, "photo" ("#rrggbb"),
//                 "profile": {admission_no, father_name, ...}}]
//   "timetables": [{"_school": Int, "_class": String, "days": [["subject/teacher" of each period] x 6 days, Monday first]}]
// Per-screen files (e.g. academic.json) hold arrays of records under a key; a record's "_student", "_class" and
// "_school" keys say whom it is for (see Call.records).
package schoolserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader

class SchoolData {

    private val files = HashMap<String, JsonObject>()

    /** The data file /schoolserver/[name].json, read on first use. */
    @Synchronized
    fun file(name: String): JsonObject = files.getOrPut(name) {
        val stream = javaClass.getResourceAsStream("/schoolserver/$name.json")
            ?: error("No data file /schoolserver/$name.json on the class path")
        InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }

    /** The array under [key] of data file [name], created empty if the file has none. */
    fun array(name: String, key: String): JsonArray {
        val file = file(name)
        if (!file.has(key) || !file.get(key).isJsonArray) file.add(key, JsonArray())
        return file.getAsJsonArray(key)
    }

    val school: JsonObject get() = file("school")

    fun schools(): List<JsonObject> = objects(array("school", "schools"))

    fun school(id: String): JsonObject? = schools().firstOrNull { it.str("school_id") == id }

    fun user(schoolId: Int, userName: String): JsonObject? =
        objects(array("school", "users")).firstOrNull { it.int("school_id") == schoolId && it.str("user_name") == userName }

    fun student(id: String): JsonObject? = objects(array("school", "students")).firstOrNull { it.str("id") == id }

    /** The user's students, in the user's order. */
    fun studentsOf(user: JsonObject): List<JsonObject> =
        user.getAsJsonArray("students")?.mapNotNull { student(it.asString) } ?: emptyList()

    /** The timetable of a class: a list of days, each a list of periods {day, period, subject, teacher}. */
    fun timetable(schoolId: Int, className: String): JsonArray {
        val days = JsonArray()
        objects(array("school", "timetables"))
            .firstOrNull { it.int("_school") == schoolId && it.str("_class") == className }
            ?.getAsJsonArray("days")?.forEachIndexed { d, periods ->
                days.add(JsonArray().apply {
                    periods.asJsonArray.forEachIndexed { p, entry ->
                        add(JsonObject().apply {
                            addProperty("day", DAYS[d])
                            addProperty("period", (p + 1).toString())
                            addProperty("subject", entry.asString.substringBefore("/"))
                            addProperty("teacher", entry.asString.substringAfter("/"))
                        })
                    }
                })
            }
        return days
    }

    companion object {
        val DAYS = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

        fun objects(array: JsonArray): List<JsonObject> = array.filter { it.isJsonObject }.map { it.asJsonObject }
    }
}

/** The value under [key] as a String ("" when absent or null). */
fun JsonObject.str(key: String): String {
    val e: JsonElement? = get(key)
    return if (e == null || e.isJsonNull) "" else if (e.isJsonPrimitive) e.asString else e.toString()
}

/** The value under [key] as an Int (-1 when absent or not a number). */
fun JsonObject.int(key: String): Int = str(key).toIntOrNull() ?: -1

/** The value under [key] as a Boolean (false when absent). */
fun JsonObject.bool(key: String): Boolean = str(key) == "true"
