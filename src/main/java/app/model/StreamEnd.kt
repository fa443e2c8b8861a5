package app.model

/**
 * The end of an AI chat stream.
 */
object StreamEnd : Contentable
