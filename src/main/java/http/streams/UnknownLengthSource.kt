/*
 * Reads a response body with no declared length, asking for 8192 bytes per call. When the
 * underlying source returns -1, it marks the input exhausted, finishes the exchange and returns -1
 * from then on. Closing before exhaustion also finishes the exchange.
 */
package http.streams

import Na.o_2
import Xa.g_2

class UnknownLengthSource(
    exchange: o_2,
) : AbstractFixedSource(exchange) {
    private var inputExhausted = false

    override fun A(sink: g_2, byteCount: Long): Long {
        if (closed) {
            throw IllegalStateException("closed")
        }
        if (inputExhausted) {
            return -1L
        }
        val bytesRead = super.A(sink, 8192L)
        return when (bytesRead) {
            -1L -> {
                inputExhausted = true
                finish()
                -1L
            }

            else -> bytesRead
        }
    }

    override fun close() {
        if (!closed) {
            if (!inputExhausted) {
                finish()
            }
            closed = true
        }
    }
}
