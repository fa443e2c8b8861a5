package app.contentmanagement.ui

import coursemanagement.CourseSettingsViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The course the online-session form works on, as its click handler reads it from the activity's
 * shared view model (`sharedViewModel.language`): the managed course's id.
 */
val CourseSettingsViewModel.language: StateFlow<String?> get() = courseId
