package schoolserver

// Endpoints of quiz, messages, to-do, calendar, leave, complaint, review, videos and the other screens.
fun SchoolServer.quizMessageRoutes() {
}
