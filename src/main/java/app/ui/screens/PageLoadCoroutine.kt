package app.ui.screens

import d8.Q_2

/**
 * Sends the page number paired with a fixed 45 as one value into the collector.
 */
suspend fun PageLoadCoroutine(collector: Q_2<Any?>, pageNumber: Int) {
    collector.g(Pair(pageNumber, 45))
}
