/*
 * Process-wide mutable holder for two deep-link values, shared by any screens that set or read
 * them; nothing here clears them.
 */
package app.payment

/**
 * Holds what the last deep link brought in, until a screen consumes it: the checkout-callback
 * target (`danees://…/checkout-callback?target=wallet|subscription`), read and cleared by the
 * payment sheets when they resume, and the id of a `…/sessions?id=N` link.
 */
object PaymentSession {
    /**
     * Both are JvmStatic, so Java callers reach them as static accessors.
     */
    @JvmStatic
    var checkoutTarget: String? = null

    @JvmStatic
    var sessionId: String? = null
}
