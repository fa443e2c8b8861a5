/*
 * Immutable state for one chat row; the typing and error flags default to false.
 */
package app.viewmodel

data class ChatMessageUiModel(
    val id: String,
    val text: String,
    val isUser: Boolean,
    val isTyping: Boolean = false,
    val isError: Boolean = false
)
