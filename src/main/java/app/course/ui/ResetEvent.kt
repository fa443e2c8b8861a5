package app.course.ui

import app.result.AccessEvent

/** The quick video-upload sheet was reset (after an upload or on cancel): the sheet closes. */
object ResetEvent : AccessEvent
