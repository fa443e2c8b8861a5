package app.event

import app.result.AccessEvent

/** A one-off event carrying a course's name (PrivoNoViewModel forwards it to its screen). */
data class CourseNameEvent(val name: String) : AccessEvent
