// Stands in for the school's server, which can't be had. A small working server on a free loopback port
// (JDK com.sun.net.httpserver, JSON through Gson) that answers the app's endpoints from a small school kept as
// data (school.json and, for each screen area, its own data file beside it, read from the class path under
// /schoolserver/). Every school in the school list gets base_url "<url>s<school_id>/api/", so the app's
// "baseUrl + path" and "baseUrl.substringBefore("api") + path" requests both land here. Login checks the
// password and issues a random token kept in memory; every other endpoint checks the Bearer token and answers
// from the data for the student_id sent. Adds, deletes and uploads change this server's own copy of the data.
// okHttpClient() sends the app's fixed hosts (school list, bus position) here too.
//
// Routes are registered per area in their own files, each an extension function on SchoolServer called from
// init below, e.g. `fun SchoolServer.academicRoutes() { route("homework") { call -> call.ok("homeworks" to
// call.records("academic", "homework")) } }`.
package schoolserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SchoolServer {

    /** This server's own copy of the school's data; changes made by requests stay in it until it stops. */
    val data = SchoolData()

    /** Issued login tokens: token -> session. */
    internal val sessions = HashMap<String, Session>()

    /** Called with one line per request answered ("POST /s0/api/dashboard -> 200"); quiet unless set. */
    var log: (String) -> Unit = {}

    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null
    private val random = SecureRandom()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    // Each area's routes file (an extension function on SchoolServer) adds its call here.
    init {
        coreRoutes()
        academicRoutes()
        quizMessageRoutes()
        feeRoutes()
    }

    /** http://127.0.0.1:PORT/ once started. */
    val url: String
        get() = "http://127.0.0.1:${http?.address?.port ?: error("SchoolServer not started")}/"

    /** Base URL the app uses for a school: "<url>s<id>/api/". */
    fun baseUrl(schoolId: Int): String = "${url}s$schoolId/api/"

    fun start(): SchoolServer {
        if (http != null) return this
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "school-server").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        http = server
        executor = pool
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
        executor = null
    }

    /**
     * Registers an endpoint of every school: [path] under /s<ID>/api/ (e.g. "dashboard", "user/logout",
     * "quiz/result/{id}"; {name} segments are read with Call.pathParam). With [auth] the Bearer token (or, for
     * requests that send no Authorization header, username + password parameters) must name a logged-in user of
     * that school, else the answer is {"login": false, "success": false, "error": ...}.
     * The handler's result is sent as JSON with status 200 (a [Raw] is sent as it is).
     */
    fun route(path: String, auth: Boolean = true, handler: (Call) -> Any?) {
        rootRoute("/s{school}/api/" + path.trimStart('/'), auth, handler)
    }

    /** Registers an absolute path, e.g. a fixed host's path; "{school}" in it selects the school as in [route]. */
    fun rootRoute(path: String, auth: Boolean = false, handler: (Call) -> Any?) {
        routes.add(Route(segments(path), auth, handler))
    }

    /** An OkHttp client that sends every request whose host is not 127.0.0.1 to this server (same path and query). */
    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            if (request.url().host() == "127.0.0.1") {
                chain.proceed(request)
            } else {
                val port = http?.address?.port ?: error("SchoolServer not started")
                val local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()
                chain.proceed(request.newBuilder().url(local).build())
            }
        }
        .build()

    /** Logs [user] in: a new random token, kept until logout or stop. */
    internal fun newSession(user: JsonObject, schoolId: Int): String {
        val bytes = ByteArray(24)
        random.nextBytes(bytes)
        val token = bytes.joinToString("") { "%02x".format(it) }
        synchronized(this) { sessions[token] = Session(user.str("user_name"), schoolId) }
        return token
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        var status = 200
        try {
            val body = exchange.requestBody.use { it.readBytes() }
            val answer: Any? = synchronized(this) { dispatch(exchange, path, body) }
            if (answer == null) {
                status = 404
                sendJson(exchange, 404, JsonObject().apply {
                    addProperty("success", false)
                    addProperty("error", "No such endpoint: $path")
                })
            } else if (answer is Raw) {
                exchange.responseHeaders.add("Content-Type", answer.contentType)
                exchange.sendResponseHeaders(200, answer.bytes.size.toLong())
                exchange.responseBody.use { it.write(answer.bytes) }
            } else {
                sendJson(exchange, 200, answer)
            }
        } catch (e: Throwable) {
            status = 500
            e.printStackTrace()
            try {
                sendJson(exchange, 500, JsonObject().apply {
                    addProperty("success", false)
                    addProperty("error", "Server error: $e")
                })
            } catch (ignored: Throwable) {
            }
        } finally {
            exchange.close()
            log("$method $path -> $status")
        }
    }

    private fun dispatch(exchange: HttpExchange, path: String, body: ByteArray): Any? {
        val parts = segments(path)
        for (route in routes) {
            val pathParams = route.match(parts) ?: continue
            val school = pathParams["school"]?.let { id -> data.school(id) ?: return null }
            val call = Call.parse(this, exchange, path, pathParams, school, body)
            return try {
                if (route.auth) call.authenticate()
                route.handler(call) ?: call.ok()
            } catch (r: Refusal) {
                JsonObject().apply {
                    addProperty("login", r.login)
                    addProperty("success", false)
                    addProperty("error", r.message)
                }
            }
        }
        return null
    }

    private fun sendJson(exchange: HttpExchange, status: Int, answer: Any) {
        val text = if (answer is JsonElement) gson.toJson(answer) else gson.toJson(gson.toJsonTree(answer))
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    internal class Session(val userName: String, val schoolId: Int)

    private class Route(val pattern: List<String>, val auth: Boolean, val handler: (Call) -> Any?) {
        fun match(parts: List<String>): Map<String, String>? {
            if (parts.size != pattern.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val p = pattern[i]
                val whole = Regex("^(.*)\\{(\\w+)\\}$").find(p)
                if (whole != null) {
                    val prefix = whole.groupValues[1]
                    if (!parts[i].startsWith(prefix) || parts[i].length == prefix.length) return null
                    params[whole.groupValues[2]] = parts[i].substring(prefix.length)
                } else if (p != parts[i]) {
                    return null
                }
            }
            return params
        }
    }

    private fun segments(path: String): List<String> =
        path.split('/').filter { it.isNotEmpty() }
}

/** An answer sent as it is (e.g. an image) instead of as JSON. */
class Raw(val bytes: ByteArray, val contentType: String)

/** Thrown by a handler to refuse: answered {"login": login, "success": false, "error": message}. */
class Refusal(val login: Boolean, message: String) : RuntimeException(message)
