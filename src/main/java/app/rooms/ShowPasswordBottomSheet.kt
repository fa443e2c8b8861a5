/*
 * Access event requesting the password sheet for the named room.
 */
package app.rooms

import app.result.AccessEvent

data class ShowPasswordBottomSheet(
    val roomHashId: String,
    val roomTitle: String
) : AccessEvent
