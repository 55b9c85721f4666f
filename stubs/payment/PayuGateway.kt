/*
 * Stands in for the PayU billing service (PayUmoney / PayUbiz), which the app hands an amount and a
 * fee collection to and which answers whether the payer paid. No real billing service can be
 * reached here, so this plain stand-in answers UNPAID. Only a test's own call may make it answer
 * PAID, by setting testAnswer; nothing in the app or in any start path sets it.
 */
package payment

object PayuGateway {

    const val PAID = "success"
    const val UNPAID = "failure"

    /**
     * The answer the service gives. UNPAID unless a test sets it (and resets it afterwards).
     */
    @JvmStatic
    var testAnswer: String = UNPAID

    private var count = 0

    /**
     * Takes the payment of [amount] for the collection [collectionId] and returns the service's
     * outcome, with a transaction id for the server to record.
     */
    @JvmStatic
    fun pay(amount: String, collectionId: String): Outcome {
        count++
        return Outcome(testAnswer, "PAYU$collectionId-$count", amount, collectionId)
    }

    class Outcome(
        val status: String,
        val txnid: String,
        val amount: String,
        val collectionId: String
    ) {
        val paid: Boolean
            get() = status == PAID
    }
}
