package app.intro

import version.VersionStatus

/**
 * Route to home, carrying the version status, which may be null.
 */
data class ToHome(
    val versionStatus: VersionStatus?,
) : InstructorCreator()
