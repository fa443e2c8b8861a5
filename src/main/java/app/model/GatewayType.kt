package app.model

/**
 * The outcome of a payment request; [code] is the API's name of it.
 */
enum class GatewayType(val code: String) {
    PAID("paid"),
    NEEDS_TOPUP("needs_topup"),
    UNKNOWN("unknown");

    companion object {
        val all: List<GatewayType> get() = entries
    }
}
