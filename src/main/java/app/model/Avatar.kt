package app.model

/**
 * A user's or institute's picture: an uploaded image or a default one.
 */
sealed interface Avatar
