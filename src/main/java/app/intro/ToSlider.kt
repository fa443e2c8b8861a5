package app.intro

import version.VersionStatus

/**
 * Route to the intro slider, carrying the version status, which may be null.
 */
data class ToSlider(
    val versionStatus: VersionStatus?,
) : InstructorCreator()
