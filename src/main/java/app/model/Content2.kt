/*
 * Wraps a single text string as one kind of Contentable value.
 */
package app.model

data class Content2(val text: String) : Contentable
