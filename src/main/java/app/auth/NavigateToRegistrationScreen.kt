/*
 * An AccessEvent that carries one token string.
 */
package app.auth

import app.result.AccessEvent

data class NavigateToRegistrationScreen(
    val token: String
) : AccessEvent
