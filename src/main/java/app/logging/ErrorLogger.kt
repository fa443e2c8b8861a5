package app.logging

import android.util.Log

// Global error logger
object ErrorLogger {
    fun logError(message: String) {
        // The message is logged at level 6 (Log.ERROR).
        Log.println(6, "ErrorLogger", message)
    }
}
