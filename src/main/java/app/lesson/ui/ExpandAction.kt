package app.lesson.ui

/** The payloads that open or close a chapter row without a full rebind. */
enum class ExpandAction { EXPAND, COLLAPSE }
