/*
 * Routes to onboarding, carrying the version status, or null when unavailable.
 */
package app.intro

import app.model.AppVersionStatus

data class ToOnboarding(
    val versionStatus: AppVersionStatus?,
) : InstructorCreator()
