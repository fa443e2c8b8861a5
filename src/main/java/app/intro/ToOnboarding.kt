package app.intro

import version.VersionStatus

/**
 * Route to onboarding, carrying the version status, which may be null.
 */
data class ToOnboarding(
    val versionStatus: VersionStatus?,
) : InstructorCreator()
