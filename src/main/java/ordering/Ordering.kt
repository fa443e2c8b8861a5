package ordering

/** A list ordering: the API sort key ([id], a leading minus = descending) and its label ([title]). */
data class Ordering(val id: String, val title: String)
