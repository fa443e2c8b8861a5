package app.model

/**
 * A chapter as a choice in a chapter picker; the "no chapter" choice has a null id.
 */
data class ChapterItem(val id: String?, val title: String)
