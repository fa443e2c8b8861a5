/*
 * Event carrying a URL that the payment sheet opens in an external app.
 */
package app.balance.ui

import app.result.AccessEvent

data class OpenPaymentUrl(val url: String) : AccessEvent
