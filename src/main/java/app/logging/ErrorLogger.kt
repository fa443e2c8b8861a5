package app.logging

import Ra.InstructorCreator

// Global error logger
object ErrorLogger {
    fun logError(message: String) {
        // The message is logged at level 6 through InstructorCreator.
        InstructorCreator.log(message, 6)
    }
}
