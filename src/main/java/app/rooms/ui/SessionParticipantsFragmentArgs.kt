/*
 * Rebuilds navigation arguments from a Bundle. It needs a non-null string under the session_id key
 * and throws IllegalArgumentException otherwise.
 */
package app.rooms.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SessionParticipantsFragmentArgs(
    val sessionId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionParticipantsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SessionParticipantsFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value fail with different messages.
            if (!bundle.containsKey("session_id")) {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            val sessionId = bundle.getString("session_id")
                ?: throw IllegalArgumentException("Argument \"session_id\" is marked as non-null but was passed a null value.")
            return SessionParticipantsFragmentArgs(sessionId)
        }
    }
}
