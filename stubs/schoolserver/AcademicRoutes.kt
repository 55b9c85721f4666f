package schoolserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

private const val A = "academic"

// Endpoints of the academic screens, answered from academic.json for the student sent. File names in the data
// are served under /s<ID>/files/; submissions (per student, keyed by the item's id) mark items SUBMITTED.
fun SchoolServer.academicRoutes() {
    fun Call.urls(a: JsonArray) = a.onEach { e ->
        val r = e.asJsonObject
        for (k in listOf("file", "uploaded_file", "url")) if (r.str(k).isNotEmpty()) r.addProperty(k, "${server.url}s$schoolId/files/${r.str(k)}")
    }
    fun Call.list(key: String) = urls(records(A, key))
    fun Call.days(key: String) = JsonArray().apply {
        val all = records(A, key)
        SchoolData.DAYS.forEach { d -> add(JsonArray().apply { all.filter { it.asJsonObject.str("day") == d }.forEach { add(it) } }) }
    }
    fun Call.withSubs(key: String, subs: String): JsonArray {
        val done = SchoolData.objects(records(A, subs)).associateBy { it.str("id") }
        return urls(JsonArray().apply {
            for (r in SchoolData.objects(records(A, key))) {
                r.addProperty("status", if (done.containsKey(r.str("id"))) "SUBMITTED" else "PENDING")
                r.addProperty("uploaded_file", done[r.str("id")]?.str("file") ?: "")
                add(r)
            }
        })
    }
    fun upload(path: String, key: String, subs: String, idParam: String, part: String, what: String) = route(path) { call ->
        val id = call.require(idParam)
        call.record(A, key, id) ?: call.fail("No such $what")
        val f = call.files[part] ?: call.fail("$part file is missing")
        val name = "${call.student.str("id")}_${id}_" + f.fileName.replace(Regex("[^A-Za-z0-9.]"), "")
        data.array(A, "uploads").add(JsonObject().apply {
            addProperty("name", name); addProperty("type", f.contentType)
            addProperty("data", Base64.getEncoder().encodeToString(f.bytes))
        })
        call.deleteRecord(A, subs, id)
        call.addRecord(A, subs, JsonObject().apply { addProperty("id", id); addProperty("file", name) })
        call.ok("message" to "$what submitted successfully")
    }
    fun delete(path: String, subs: String, what: String) = route(path) { call ->
        if (!call.deleteRecord(A, subs, call.require("id"))) call.fail("No submission to delete")
        call.ok("message" to "$what submission deleted")
    }

    route("timetable") { call -> call.ok("timetable" to data.timetable(call.student.int("school_id"), call.student.str("current_class"))) }
    route("attendance") { call ->
        val months = SchoolData.objects(call.records(A, "attendance"))
        val days = months.sumOf { it.int("working_days") }
        val total = if (days > 0) "%.1f".format(Locale.US, months.sumOf { it.int("present") } * 100.0 / days) else "0"
        call.ok("total_percentage" to total, "attendance" to months)
    }
    route("homework") { call ->
        val all = call.withSubs("homework", "hw_submissions")
        val f = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val today = f.parse(f.format(Date()))
        call.ok("homeworks" to all, "currenthomeworks" to all.filter { !f.parse(it.asJsonObject.str("date")).before(today) })
    }
    route("assignment") { call -> call.ok("assignments" to call.withSubs("assignments", "as_submissions")) }
    route("classtest") { call -> call.ok("classtests" to call.withSubs("classtests", "ct_submissions")) }
    upload("uploadhomework", "homework", "hw_submissions", "id", "homework", "Homework")
    upload("uploadassignment", "assignments", "as_submissions", "id", "assignment", "Assignment")
    upload("submitclasstest", "classtests", "ct_submissions", "exam_id", "uploadFile", "Class test")
    delete("deletehomework", "hw_submissions", "Homework")
    delete("deleteassignment", "as_submissions", "Assignment")
    delete("deleteclasstest", "ct_submissions", "Class test")
    route("batchlist") { call -> call.ok("batches" to call.records(A, "batches")) }
    route("accademicsresults") { call ->
        val batch = call.require("batch_id")
        val term = call.require("term")
        val rs = call.records(A, "results").filter { it.asJsonObject.str("batch_id") == batch && it.asJsonObject.str("term") == term }
        call.ok("results" to rs, "message" to if (rs.isEmpty()) "Result not published yet" else "").apply { addProperty("success", rs.isNotEmpty()) }
    }
    for ((path, key) in listOf("materials" to "materials", "examschedule" to "examschedule", "questionbank" to "questionbank",
            "circulars" to "circulars", "subject" to "subjects", "noticeboard" to "notices", "classtestmarks" to "exams",
            "weeklyactivity" to "weeklyactivity", "remark" to "remarks", "reportcard" to "report"))
        route(path) { call -> call.ok(key to call.list(path)) }
    route("homeworktimetable") { call -> call.ok("homeworks" to call.days("homeworktimetable")) }
    route("weeklytestschedule") { call -> call.ok("weeklytestschedule" to call.days("weeklytestschedule")) }
    rootRoute("/s{school}/files/{name}") { call ->
        val name = call.pathParam("name")
        val up = SchoolData.objects(data.array(A, "uploads")).lastOrNull { it.str("name") == name }
        if (up != null) Raw(Base64.getDecoder().decode(up.str("data")), up.str("type"))
        else Raw("$name from ${call.school?.str("school_name")}".toByteArray(), "text/plain")
    }
}
