package room

/** A paged list's state: [isInitLoad] while the first page loads, then the rows loaded so far. */
data class ListState<T>(val isInitLoad: Boolean, val resultList: List<T>)
