package schoolserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Endpoints of quiz, messages, to-do, calendar, leave, complaint, review, videos and the other screens, from
// quizmsg.json. A quiz's "start"/"end" are days from now; its questions carry the right "answer" and "marks".
fun SchoolServer.quizMessageRoutes() {
    val f = "quizmsg"
    fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { add(it.first, Call.toJson(it.second)) } }
    fun list(path: String, key: String, answer: String = key) = route(path) { c -> c.ok(answer to c.records(f, key)) }
    fun added(c: Call, key: String, vararg kv: Pair<String, Any?>) = c.addRecord(f, key, obj(*kv))
    // The record [id] under [key] and the logged-in user's student it is for (requests that send no student_id).
    fun userRecord(c: Call, key: String, id: String): Pair<JsonObject, JsonObject> {
        for (s in data.studentsOf(c.user!!)) {
            SchoolData.objects(data.array(f, key)).firstOrNull { it.str("id") == id && Call.isFor(it, s) }?.let { return it to s }
        }
        c.fail("No such record")
    }

    list("todo", "todo")
    list("calendarevents", "events")
    list("inbox", "inbox", "messages")
    list("sentitems", "sent", "messages")
    list("leave", "leave")
    list("centralizedinfo", "info")
    list("getteacherlist", "teachers")
    route("addtodo") { c ->
        added(c, "todo", "title" to c.require("title"), "details" to (c.param("details") ?: ""), "date" to c.require("date"))
        c.ok("message" to "To-do added")
    }
    route("deletetodo") { c ->
        if (!c.deleteRecord(f, "todo", c.require("id"))) c.fail("No such to-do")
        c.ok("message" to "To-do deleted")
    }
    route("composemsg") { c ->
        val t = c.record(f, "teachers", c.require("teacher_id")) ?: c.fail("No such teacher")
        added(c, "sent", "name" to t.str("teacher"), "subject" to c.require("subject"), "message" to c.require("message"), "date" to today())
        c.ok("message" to "Message sent")
    }
    route("applyleave") { c ->
        val from = c.require("from")
        val to = c.require("to")
        if (to < from) c.fail("The leave ends before it starts")
        added(c, "leave", "from" to from, "to" to to, "reson" to c.require("reson"), "status" to "Pending")
        c.ok("message" to "Leave applied")
    }
    route("complaint") { c ->
        added(c, "complaints", "subject" to c.require("subject"), "complaint" to c.require("complaint"), "date" to today())
        c.ok("message" to "Complaint / suggestion sent")
    }
    route("addteacherreview") { c ->
        c.record(f, "teachers", c.require("teacher_id")) ?: c.fail("No such teacher")
        val rating = c.require("rating").toIntOrNull()?.takeIf { it in 1..10 } ?: c.fail("Rating must be 1 to 10")
        added(c, "reviews", "teacher_id" to c.param("teacher_id"), "review" to c.require("review"), "rating" to rating)
        c.ok("message" to "Review submitted")
    }
    route("changepwd") { c ->
        c.student
        if (c.param("old_password") != c.user!!.str("password")) c.fail("Current password is incorrect")
        c.user!!.addProperty("password", c.require("new_password"))
        c.ok("message" to "Password changed successfully")
    }
    route("videos") { c ->
        c.ok("videos" to c.records(f, "videos"), "vlink" to (c.records(f, "vlinks").firstOrNull()?.asJsonObject?.str("vlink") ?: ""))
    }
    route("watchvideo") { c ->
        val s = userRecord(c, "videos", c.require("video_id")).second
        data.array(f, "watched").add(obj("_student" to s.str("id"), "video_id" to c.param("video_id"), "url" to c.param("youtubeId")))
        c.ok("message" to "")
    }

    // Quiz: the student's quizzes with their state; questions and answers while open; the result once published.
    val day = 86_400_000L
    fun time(q: JsonObject, key: String) = System.currentTimeMillis() + q.get(key).asDouble.times(day).toLong()
    fun started(q: JsonObject) = time(q, "start") <= System.currentTimeMillis()
    fun over(q: JsonObject) = time(q, "end") <= System.currentTimeMillis()
    fun answers(s: JsonObject, q: JsonObject) = SchoolData.objects(data.array(f, "answers"))
        .filter { it.str("_student") == s.str("id") && it.str("quiz") == q.str("id") }
    fun done(s: JsonObject, q: JsonObject) = answers(s, q).any { it.str("qno") == "final" }
    fun questions(q: JsonObject) = SchoolData.objects(q.getAsJsonArray("questions"))
    fun quizOf(c: Call, id: String, open: Boolean, byToken: Boolean = false): Pair<JsonObject, JsonObject> {
        val (q, s) = if (byToken) userRecord(c, "quizzes", id) else (c.record(f, "quizzes", id) ?: c.fail("No such quiz")) to c.student
        if (open && (!started(q) || over(q) || done(s, q))) c.fail("This quiz/exam is not open")
        if (!open && !(over(q) && q.bool("published"))) c.fail("The result is not published")
        return q to s
    }
    val shown = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)

    route("quiz/list") { c ->
        val s = c.student
        c.ok("quizes" to SchoolData.objects(data.array(f, "quizzes")).filter { Call.isFor(it, s) }.map {
            obj("id" to it.str("id"), "name" to it.str("name"), "start_time" to shown.format(Date(time(it, "start"))),
                "end_time" to shown.format(Date(time(it, "end"))), "is_started" to started(it),
                "is_ongoing" to (started(it) && !over(it)), "is_completed" to done(s, it), "is_result_published" to it.bool("published"))
        })
    }
    route("quiz/questions/{id}") { c ->
        val (q, s) = quizOf(c, c.pathParam("id"), true)
        val given = answers(s, q)
        c.ok("questions" to questions(q).map {
            obj("qno" to it.str("qno"), "question" to it.str("question"), "question_type" to it.str("question_type"),
                "user_answer" to (given.firstOrNull { a -> a.str("qno") == it.str("qno") }?.str("option") ?: ""), "options" to it.get("options"))
        })
    }
    route("quiz/answer/{id}") { c ->
        val (q, s) = quizOf(c, c.pathParam("id"), true, byToken = true)
        val question = questions(q).firstOrNull { it.str("qno") == c.param("qno") } ?: c.fail("No such question")
        val option = c.require("option")
        if (question.str("question_type") == "1" && SchoolData.objects(question.getAsJsonArray("options")).none { it.str("id") == option }) c.fail("No such option")
        val all = data.array(f, "answers")
        answers(s, q).firstOrNull { it.str("qno") == question.str("qno") }?.let { all.remove(it) }
        all.add(obj("_student" to s.str("id"), "quiz" to q.str("id"), "qno" to question.str("qno"), "option" to option))
        if (c.param("final_submit") == "1") {
            if (questions(q).any { x -> answers(s, q).none { it.str("qno") == x.str("qno") } }) c.fail("Answer every question first")
            all.add(obj("_student" to s.str("id"), "quiz" to q.str("id"), "qno" to "final"))
        }
        c.ok("is_started" to true, "is_ongoing" to true)
    }
    route("quiz/result/{id}") { c ->
        val (q, s) = quizOf(c, c.pathParam("id"), false)
        val given = answers(s, q).associateBy { it.str("qno") }
        var got = 0
        var total = 0
        val descriptive = JsonArray()
        val mcq = JsonArray()
        for (x in questions(q)) {
            val a = given[x.str("qno")]
            val marks = x.int("marks")
            total += marks
            if (x.str("question_type") == "1") {
                val right = a?.str("option") == x.str("answer")
                if (right) got += marks
                mcq.add(obj("question_content" to x.str("question"), "question_options" to SchoolData.objects(x.getAsJsonArray("options"))
                    .map { o -> obj("id" to o.str("id"), "option_content" to o.str("option")) }, "user_opted_option_id" to a?.str("option"),
                    "correct_option_id" to x.str("answer"), "is_attended" to (a != null), "is_answer_correct" to right))
            } else {
                val mark = a?.int("mark")?.coerceAtLeast(0) ?: 0
                got += mark
                descriptive.add(obj("question_content" to x.str("question"), "student_answer" to (a?.str("option") ?: ""), "mark_obtained" to "$mark"))
            }
        }
        c.ok("marks_scored" to "$got / $total", "descriptive_questions" to descriptive, "multiple_choice_questions" to mcq)
    }
}
