package app.model

/**
 * The payload of an assistant message.
 */
sealed interface Contentable
