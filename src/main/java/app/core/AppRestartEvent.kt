package app.core

/**
 * Asks a screen to restart the app at the routing screen: after the session ended, or after a
 * server failure (shown first).
 */
enum class AppRestartEvent { NavigateToRouting, ServerError }
