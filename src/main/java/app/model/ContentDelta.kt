package app.model

/**
 * A piece of the assistant's reply text streamed by the AI chat.
 */
data class ContentDelta(val delta: String) : Contentable
