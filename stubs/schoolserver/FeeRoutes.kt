package schoolserver

// Endpoints of fees, payment and the bus position.
fun SchoolServer.feeRoutes() {
}
