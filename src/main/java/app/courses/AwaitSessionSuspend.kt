package app.courses

/**
 * Suspends until the user data source returns the active user.
 */
suspend fun CoursesViewModel.awaitSession() = userDataSource.getActiveUser()
