/*
 * Carries an error message as an AccessEvent. Equality and hash use only that message, so two
 * events with the same text compare equal.
 */
package app.usermanagement

import app.result.AccessEvent

class ForceUpdateDialogEvent(
    val errorMessage: String,
) : AccessEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceUpdateDialogEvent) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int = errorMessage.hashCode()

    override fun toString(): String = "ShowForceUpdateDialog(errorMessage=$errorMessage)"
}
