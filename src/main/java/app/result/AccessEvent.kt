package app.result

/**
 * A one-off event a view model sends to its screen (a snackbar, a navigation, ...).
 */
interface AccessEvent
