/*
 * A fun interface, so a lambda can serve as the row listener.
 */
package app.rooms.ui

import app.model.CourseItem

/** The listener of a participant row: gets the participant whose row was tapped. */
fun interface ParticipantCallbacks {
    fun onParticipantClick(item: CourseItem)
}
