// One request to the stub school server, as its route handler sees it: the parameters (query, form fields, a JSON
// body's top-level values, multipart text parts), uploaded files, the Bearer token and logged-in user, the school
// the path names, and helpers that answer from the data for the student_id sent.
package schoolserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** A file part of a multipart request; the data keeps its [fileName]. */
class UploadedFile(val field: String, val fileName: String, val contentType: String, val bytes: ByteArray)

class Call internal constructor(
    val server: SchoolServer,
    val method: String,
    val path: String,
    private val pathParams: Map<String, String>,
    /** The school the path names (/s<ID>/...), null for routes outside a school. */
    val school: JsonObject?,
    /** Query, form, JSON top-level and multipart text parameters. */
    val params: Map<String, String>,
    /** The JSON body, when the request sent one. */
    val json: JsonElement?,
    /** Multipart file parts by field name. */
    val files: Map<String, UploadedFile>,
    /** The token of the "Authorization: Bearer <token>" header, null without that header. */
    val token: String?
) {
    val data: SchoolData get() = server.data

    val schoolId: Int get() = school?.int("school_id") ?: -1

    /** The logged-in user (set for routes registered with auth). */
    var user: JsonObject? = null
        private set

    /** A {name} segment of the route's path. */
    fun pathParam(name: String): String = pathParams[name] ?: ""

    fun param(name: String): String? = params[name]

    /** A parameter that must be given and not blank; otherwise the request fails with "<name> is missing". */
    fun require(name: String): String = params[name]?.takeIf { it.isNotBlank() } ?: fail("$name is missing")

    /** Answers {"login": true, "success": false, "error": message}. */
    fun fail(message: String): Nothing = throw Refusal(true, message)

    /** Answers {"login": false, "success": false, "error": message}. */
    fun refuse(message: String): Nothing = throw Refusal(false, message)

    /**
     * The user behind the Bearer token, which must have been issued by this school's login and not logged out.
     * A request without an Authorization header may name the user with username and password parameters instead.
     */
    internal fun authenticate() {
        val found = if (token != null) {
            if (token.isBlank()) refuse("Not logged in")
            val session = server.sessions[token] ?: refuse("Session expired, please log in again")
            if (school != null && session.schoolId != schoolId) refuse("Session expired, please log in again")
            data.user(session.schoolId, session.userName) ?: refuse("Session expired, please log in again")
        } else {
            val name = params["username"]
            val password = params["password"]
            if (name.isNullOrEmpty() || password == null) refuse("Not logged in")
            val u = data.user(schoolId, name)
            if (u == null || u.str("password") != password) refuse("Invalid username or password")
            u
        }
        user = found
    }

    /** The student named by the student_id parameter, who must be one of the logged-in user's students. */
    val student: JsonObject by lazy {
        val id = params["student_id"]
        if (id.isNullOrBlank()) refuse("student_id is missing")
        val u = user ?: refuse("Not logged in")
        if (u.getAsJsonArray("students")?.any { it.asString == id } != true) refuse("No such student for this user")
        data.student(id) ?: refuse("No such student")
    }

    /** A student as the app's login.Student model: id, name, current_class, img_url, class_type, base_url. */
    fun studentJson(s: JsonObject): JsonObject = JsonObject().apply {
        addProperty("id", s.str("id"))
        addProperty("name", s.str("name"))
        addProperty("current_class", s.str("current_class"))
        addProperty("img_url", "${server.url}s${s.int("school_id")}/img/${s.str("id")}.png")
        addProperty("class_type", s.int("class_type"))
        addProperty("base_url", server.baseUrl(s.int("school_id")))
    }

    /** {"login": true, "success": true, "error": "", fields...}; values are turned into JSON with Gson. */
    fun ok(vararg fields: Pair<String, Any?>): JsonObject = JsonObject().apply {
        addProperty("login", true)
        addProperty("success", true)
        addProperty("error", "")
        for ((key, value) in fields) add(key, toJson(value))
    }

    /**
     * The records under [key] of data file [file] that are for the student: a record with "_student" is for that
     * student id only, with "_class" for that current_class only, with "_school" for that school only (all that
     * it has must match); one with none of them is for everyone. Answered without the "_" keys.
     */
    fun records(file: String, key: String): JsonArray {
        val s = student
        val out = JsonArray()
        SchoolData.objects(data.array(file, key)).filter { isFor(it, s) }.forEach { out.add(public(it)) }
        return out
    }

    /** The stored record (changes to it stay) with this id that is for the student, or null. */
    fun record(file: String, key: String, id: String): JsonObject? =
        SchoolData.objects(data.array(file, key)).firstOrNull { it.str("id") == id && isFor(it, student) }

    /**
     * Adds [record] under [key] of data file [file] for the student ("_student"), giving it the next free
     * numeric "id" unless it has one. Returns it as answered (without the "_" keys).
     */
    fun addRecord(file: String, key: String, record: JsonObject): JsonObject {
        val array = data.array(file, key)
        record.addProperty("_student", student.str("id"))
        if (!record.has("id")) {
            val next = (SchoolData.objects(array).mapNotNull { it.str("id").toIntOrNull() }.maxOrNull() ?: 0) + 1
            record.addProperty("id", next.toString())
        }
        array.add(record)
        return public(record)
    }

    /** Deletes the student's own record (one with this "_student") with this id; false if there is none. */
    fun deleteRecord(file: String, key: String, id: String): Boolean {
        val array = data.array(file, key)
        val sid = student.str("id")
        val index = array.indexOfFirst {
            it.isJsonObject && it.asJsonObject.str("id") == id && it.asJsonObject.str("_student") == sid
        }
        if (index < 0) return false
        array.remove(index)
        return true
    }

    companion object {
        private val gson = Gson()

        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            else -> gson.toJsonTree(value)
        }

        fun isFor(record: JsonObject, student: JsonObject): Boolean =
            (!record.has("_student") || record.str("_student") == student.str("id")) &&
                (!record.has("_class") || record.str("_class") == student.str("current_class")) &&
                (!record.has("_school") || record.int("_school") == student.int("school_id"))

        /** A copy of [record] without its "_" keys. */
        fun public(record: JsonObject): JsonObject = record.deepCopy().apply {
            keySet().filter { it.startsWith("_") }.toList().forEach { remove(it) }
        }

        internal fun parse(
            server: SchoolServer, exchange: HttpExchange, path: String, pathParams: Map<String, String>,
            school: JsonObject?, body: ByteArray
        ): Call {
            val params = LinkedHashMap<String, String>()
            val files = LinkedHashMap<String, UploadedFile>()
            var json: JsonElement? = null
            exchange.requestURI.rawQuery?.let { parseForm(it, params) }
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val type = contentType.substringBefore(';').trim().lowercase()
            val text = { String(body, Charsets.UTF_8) }
            when {
                type == "multipart/form-data" -> {
                    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
                    if (boundary != null) parseMultipart(body, boundary, params, files)
                }
                type.endsWith("json") || (type.isEmpty() && text().trimStart().startsWith("{")) -> {
                    json = JsonParser.parseString(text())
                    val obj = json
                    if (obj is JsonObject) {
                        for ((k, v) in obj.entrySet()) if (v.isJsonPrimitive) params[k] = v.asString
                    }
                }
                body.isNotEmpty() -> parseForm(text(), params)
            }
            val auth = exchange.requestHeaders.getFirst("Authorization")
            val token = auth?.trim()?.let { if (it.startsWith("Bearer", ignoreCase = true)) it.substring(6).trim() else it }
            return Call(server, exchange.requestMethod, path, pathParams, school, params, json, files, token)
        }

        private fun parseForm(form: String, into: MutableMap<String, String>) {
            for (pair in form.split('&')) {
                if (pair.isEmpty()) continue
                val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val value = if ('=' in pair) URLDecoder.decode(pair.substringAfter('='), "UTF-8") else ""
                into[key] = value
            }
        }

        private fun parseMultipart(
            body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, UploadedFile>
        ) {
            val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
            val nextPart = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
            var pos = indexOf(body, delimiter, 0)
            if (pos < 0) return
            pos += delimiter.size
            while (pos + 1 < body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
                pos += 2 // CRLF after the delimiter
                val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(Charsets.ISO_8859_1), pos)
                if (headerEnd < 0) return
                val headers = String(body, pos, headerEnd - pos, Charsets.UTF_8).split("\r\n")
                val start = headerEnd + 4
                val end = indexOf(body, nextPart, start)
                if (end < 0) return
                val content = body.copyOfRange(start, end)
                var name: String? = null
                var fileName: String? = null
                var partType = "application/octet-stream"
                for (header in headers) {
                    val hName = header.substringBefore(':').trim().lowercase()
                    val hValue = header.substringAfter(':').trim()
                    if (hName == "content-disposition") {
                        name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(hValue)?.groupValues?.get(1)
                        fileName = Regex("(?:^|;)\\s*filename=\"([^\"]*)\"").find(hValue)?.groupValues?.get(1)
                    } else if (hName == "content-type") {
                        partType = hValue
                    }
                }
                if (name != null) {
                    if (fileName != null) files[name] = UploadedFile(name, fileName, partType, content)
                    else params[name] = String(content, Charsets.UTF_8)
                }
                pos = end + nextPart.size
            }
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}
