package app.event

import app.result.AccessEvent

/** The course-info form was saved. */
object SaveSuccessEvent : AccessEvent
