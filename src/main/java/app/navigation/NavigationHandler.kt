package app.navigation

/**
 * Singleton handed to the course-management and room activities; they keep it as a field and
 * read no members of it.
 */
class NavigationHandler
