/*
 * Ties a conversation id to a title as a Contentable value.
 */
package app.model

data class Metadata(val conversationId: String, val title: String) : Contentable
