/*
 * Names the five payment outcomes with their API codes; all returns every entry in declaration
 * order.
 */
package app.model

/**
 * The outcome of a payment request; [code] is the API's name of it. The order is the one
 * CheckoutStateHandler's cases go by (ordinal 0 to 4): paid from the wallet, part paid (the rest
 * to top up), to be paid through a gateway, failed, unknown.
 */
enum class GatewayType(val code: String) {
    PAID("paid"),
    NEEDS_TOPUP("needs_topup"),
    NEEDS_PAYMENT("needs_payment"),
    FAILED("failed"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Reordering or inserting entries shifts every ordinal, so any case chosen by ordinal
         * would pick a different outcome.
         */
        val all: List<GatewayType> get() = entries
    }
}
