/*
 * Events a row of the instructors list sends to its screen; each case carries the instructor and
 * its list position so the handler can act on that row.
 */
package handlers

import app.model.Instructor

/**
 * An action on a row of the course info screen's instructors list, with the row's instructor and
 * its index: delete it, edit it, retry its failed image upload, or a plain tap.
 */
sealed class ActionHandler {
    /**
     * Shared by every case, so handlers can read them without matching the case.
     */
    abstract val item: Instructor
    abstract val index: Int

    data class DeleteItem(override val item: Instructor, override val index: Int) : ActionHandler()

    data class EditItem(override val item: Instructor, override val index: Int) : ActionHandler()

    data class RetryUpload(override val item: Instructor, override val index: Int) : ActionHandler()

    data class ClickItem(override val item: Instructor, override val index: Int) : ActionHandler()
}
