package app.checkout

import app.result.AccessEvent

/**
 * An event to open the given payment gateway URL.
 */
data class OpenGatewayUrl(val url: String) : AccessEvent
