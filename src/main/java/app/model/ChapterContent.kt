/*
 * Common contract of every content-details kind: each one exposes a string id.
 */
package app.model

/**
 * The type-specific details of a curriculum content.
 */
sealed interface ChapterContent {
    val id: String
}
