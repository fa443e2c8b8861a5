package app.rooms.ui2

import app.coroutine.NavigableMapView

/** The rooms list's filter: the title searched and the two filter values (each shown and sent); null when unset. */
data class FilterState(
    val query: String?,
    val key: NavigableMapView<String, String>?,
    val direction: NavigableMapView<String, String>?,
)
