/*
 * An access event that carries the id of the chapter to navigate to; the id may be null.
 */
package app.contentmanagement

import app.result.AccessEvent

data class NavigateToCourseContents(val chapterId: Int?): AccessEvent
