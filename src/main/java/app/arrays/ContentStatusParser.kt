package app.arrays

import app.model.AccessTarget
import app.usermanagement.memberStatusValue

/** The course members' status filter as the members API names it (filter[status]). */
object ContentStatusParser {
    /** "active", "inactive", or null (no status filter) for any other choice. */
    fun parse(status: AccessTarget?): String? = memberStatusValue(status)
}
