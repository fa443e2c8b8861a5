package app.ui.screens

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends the page number paired with a fixed 45 as one value into the collector.
 */
suspend fun PageLoadCoroutine(collector: MutableStateFlow<Any?>, pageNumber: Int) {
    collector.emit(Pair(pageNumber, 45))
}
