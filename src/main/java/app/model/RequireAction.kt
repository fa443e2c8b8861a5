/*
 * An ActionResult that carries a payment url in place of a finished outcome.
 */
package app.model

data class RequireAction(
    val paymentUrl: String
) : ActionResult
