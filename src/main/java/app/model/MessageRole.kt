package app.model

/**
 * Who wrote an assistant chat message.
 */
enum class MessageRole { USER, ASSISTANT, UNKNOWN }
