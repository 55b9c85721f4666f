package schoolserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Endpoints of fees, payment and the bus position, from fees.json. "_batch"/"_inst" place a fee head; a confirm opens
// a collection the gateway's answer then closes: paid marks its fee heads or term months paid and adds a receipt.
fun SchoolServer.feeRoutes() {
    fun Call.mine(key: String) = SchoolData.objects(data.array("fees", key)).filter { Call.isFor(it, student) }
    fun Call.batches() = mine("batches").sortedBy { !it.bool("_current") }
    fun Call.batch() = param("batch_id")?.takeIf { it.isNotBlank() } ?: batches().firstOrNull()?.str("id") ?: ""
    fun List<JsonObject>.json() = JsonArray().also { a -> forEach { a.add(Call.public(it)) } }
    fun Call.open(kind: String, amount: Int, items: JsonArray, batch: String = ""): JsonObject {
        if (amount <= 0) fail("Nothing due for the selection")
        val c = addRecord("fees", "collections", JsonObject().apply {
            addProperty("kind", kind); addProperty("amount", amount.toString()); addProperty("status", "open"); add("items", items); addProperty("_batch", batch)
        })
        return ok("collection_id" to c.str("id"), "amount" to amount.toString())
    }
    // Records the gateway's answer for an open collection of [kind]; on paid runs [settle] and adds a receipt.
    fun Call.close(kind: String, receipts: String, detail: String, settle: (JsonObject) -> Unit): JsonObject {
        val c = record("fees", "collections", require("collection_id"))?.takeIf { it.str("kind") == kind && it.str("status") == "open" }
            ?: fail("No open payment for this collection")
        val paid = param("status") == "success"
        c.addProperty("status", if (paid) "paid" else "failed")
        c.addProperty("txnid", param("txnid") ?: "")
        if (paid) {
            settle(c)
            addRecord("fees", receipts, JsonObject().apply {
                addProperty("receipt_no", c.str("txnid")); addProperty("date", SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date()))
                addProperty("amount", c.str("amount")); addProperty(detail, if (kind == "fee") "PayU" else c.getAsJsonArray("items").joinToString(", ") { "Term " + it.asString })
                addProperty("_batch", c.str("_batch"))
            })
        }
        return ok("paid" to paid)
    }

    // FeeListResponse: the batch's fee heads grouped by instalment, and the student's batches (current first).
    route("getfee") { call ->
        val b = call.batch()
        val fees = JsonArray()
        call.mine("fees").filter { it.str("_batch") == b }.groupBy { it.int("_inst") }.toSortedMap().values.forEach { fees.add(it.json()) }
        call.ok("fees" to fees, "batches" to call.batches().json())
    }

    // AcademicReceiptResponse: the batch's receipts and the batches.
    route("viewfee") { call ->
        val b = call.batch()
        call.ok("receipts" to call.mine("receipts").filter { it.str("_batch") == b }.json(), "batches" to call.batches().json())
    }

    // PayConfirmResponse: FeeCollection[<id>][amount] must be the fee head's due balance.
    route("feeconfirm") { call ->
        val ids = JsonArray()
        var total = 0
        var batch = ""
        for ((k, v) in call.params) {
            val id = Regex("FeeCollection\\[(.+)]\\[amount]").matchEntire(k)?.groupValues?.get(1) ?: continue
            val fee = call.mine("fees").firstOrNull { it.str("id") == id && it.str("status") != "Paid" } ?: call.fail("No due fee $id")
            if (fee.str("balance") != v) call.fail("Amount of fee $id is ${fee.str("balance")}")
            total += v.toInt(); ids.add(id); batch = fee.str("_batch")
        }
        call.open("fee", total, ids, batch)
    }

    route("paymentresponse") { call ->
        call.close("fee", "receipts", "mode") { c ->
            val ids = c.getAsJsonArray("items").map { it.asString }
            call.mine("fees").filter { it.str("id") in ids }.forEach { it.addProperty("balance", "0"); it.addProperty("status", "Paid") }
        }
    }

    // TransFeeListResponse with first=1; with first=0 opens a collection for the chosen terms (term1/term2 = 1).
    route("transportfees") { call ->
        val t = call.mine("transport").firstOrNull() ?: call.fail("No transport for this student")
        if (call.param("first") == "1") return@route call.ok("boarding" to t.str("boarding"), "term_1" to t.get("term_1"), "term_2" to t.get("term_2"))
        val terms = JsonArray()
        var total = 0
        for (n in 1..2) if (call.param("term$n") == "1") {
            val due = t.getAsJsonArray("term_$n").sumOf { it.asJsonObject.int("balance") }
            if (due <= 0) call.fail("Nothing due for term $n")
            total += due; terms.add(n.toString())
        }
        call.open("transport", total, terms)
    }

    route("transportpaymentresponse") { call ->
        call.close("transport", "transport_receipts", "term") { c ->
            val t = call.mine("transport").first()
            c.getAsJsonArray("items").forEach { n ->
                SchoolData.objects(t.getAsJsonArray("term_" + n.asString)).forEach { it.addProperty("paid", it.str("amount")); it.addProperty("balance", "0") }
            }
        }
    }

    route("transportfeereceipt") { call -> call.ok("receipts" to call.mine("transport_receipts").json()) }

    // GpsResponse at the fixed GPS host: the student's bus at the next point of its path, or [] when there is none.
    rootRoute("/etlab/api/gps/deviceposition", auth = true) { call ->
        val bus = call.mine("buses").firstOrNull()
            ?: return@rootRoute JsonObject().apply { addProperty("login", true); add("data", JsonArray()) }
        val path = bus.getAsJsonArray("_path")
        val at = bus.int("_at").coerceAtLeast(0) % path.size()
        bus.addProperty("_at", at + 1)
        val p = path[at].asJsonArray
        val d = Call.public(bus)
        listOf("latitude", "longitude", "course", "speed").forEachIndexed { i, k -> d.addProperty(k, p[i].asString) }
        JsonObject().apply { addProperty("login", true); add("data", d) }
    }
}
