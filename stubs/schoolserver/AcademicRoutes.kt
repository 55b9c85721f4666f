package schoolserver

// Endpoints of the academic screens.
fun SchoolServer.academicRoutes() {
}
