package app.result

/**
 * Sent when a request was refused as unauthorized: the session has ended.
 */
object SessionExpired : AccessEvent
