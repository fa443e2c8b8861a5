package app.privono

import app.result.AccessEvent

/** A member was saved with the given id (PrivoNoCollector kind 1 then opens the next step). */
data class TeacherSaved(val id: String) : AccessEvent

/** A member's role was removed. */
object TeacherRemoved : AccessEvent
