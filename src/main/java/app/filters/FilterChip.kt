package app.filters

/**
 * Represents a single active filter chip.
 *
 * @property key        Filter key
 * @property label      Display label
 */
data class FilterChip(
    val key: String,
    val label: String
)
