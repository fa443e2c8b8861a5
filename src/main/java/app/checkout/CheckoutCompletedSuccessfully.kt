/*
 * Defines a checkout event that carries no data: every instance equals every other, hashes to zero
 * and prints with a null message.
 */
package app.checkout

import app.result.AccessEvent

class CheckoutCompletedSuccessfully : AccessEvent {
    // All instances are equal; the event carries no message.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CheckoutCompletedSuccessfully) {
            return false
        }
        return true
    }

    override fun hashCode(): Int =
        0

    override fun toString(): String =
        "CheckoutCompletedSuccessfully(message=null)"
}
