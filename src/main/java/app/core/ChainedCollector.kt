/*
 * Runs as one stage of a flow chain: emit transforms or filters each value by kind and hands the
 * result to inner. Kinds other than 4 and 5 pass values through unchanged.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector stage in front of [inner]; [kind] picks the step: 5 turns a (position, duration)
 * pair of the video player into the percentage watched, 4 passes a percentage on once it reaches
 * [WATCHED_PERCENT] (the lesson then counts as watched).
 */
class ChainedCollector(private val inner: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                // Throws ClassCastException unless the value is a Pair of two Longs.
                val (position, duration) = value as Pair<*, *>
                // Example: position 45000 and duration 60000 give 45000 × 100f / 60000 = 75.0.
                inner.emit((position as Long) * 100f / (duration as Long))
            }

            // 75.0 is dropped and 92.5 is passed on. A value at exactly 90 counts, and every later
            // emission at or above 90 is passed on again.
            4 -> if ((value as Number).toFloat() >= WATCHED_PERCENT) inner.emit(value)

            else -> inner.emit(value)
        }
    }

    companion object {
        /**
         * The same percentage threshold is used wherever the companion constant is read.
         */
        const val WATCHED_PERCENT = 90f
    }
}
