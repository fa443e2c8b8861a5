/*
 * Immutable pair of optional start-time bounds for filtering sessions.
 */
package app.rooms.ui

data class SessionFilterState(
    val startedAtFrom: B7.j?,
    val startedAtTo: B7.j?,
)
