/*
 * Routes to the intro slider, carrying the version status, or null when unavailable.
 */
package app.intro

import app.model.AppVersionStatus

data class ToSlider(
    val versionStatus: AppVersionStatus?,
) : InstructorCreator()
