/*
 * Gives the sheet's pick action a single constant, SELECT_VIDEO.
 */
package app.course.ui

/** What the home screen's quick-upload sheet uploads: a video file picked on the device. */
enum class MediaAction {
    SELECT_VIDEO,
}
