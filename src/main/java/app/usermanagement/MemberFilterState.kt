/*
 * Holds the selected status and start-date bounds; any may be null.
 */
package app.usermanagement

import app.model.AccessTarget

data class MemberFilterState(
    val status: AccessTarget?,
    val startedAtFrom: Pair<*, *>?,
    val startedAtTo: Pair<*, *>?,
)
