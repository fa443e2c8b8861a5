/*
 * Three singleton outcomes, so callers can compare by identity or match with when.
 */
package app.remote

/**
 * Outcome of the remote part of the startup check, as SecurityRepository reports it.
 */
sealed interface SecurityEvent {
    object Idle : SecurityEvent
    object RemoteConnected : SecurityEvent
    object RemoteError : SecurityEvent
}
