/*
 * Routes to home, carrying the version status, or null when unavailable.
 */
package app.intro

import app.model.AppVersionStatus

data class ToHome(
    val versionStatus: AppVersionStatus?,
) : InstructorCreator()
