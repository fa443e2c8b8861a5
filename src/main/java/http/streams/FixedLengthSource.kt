/*
 * Reads a response body of declared length. The exchange is finished once bytesRemaining reaches
 * zero, already at construction for an empty body, and later reads return -1.
 */
package http.streams

import Ka.c_2
import Na.k_2
import Na.o_2
import Xa.g_2
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(
    exchange: o_2,
    private var bytesRemaining: Long,
) : AbstractFixedSource(exchange) {

    init {
        if (bytesRemaining == 0L) {
            finish()
        }
    }

    override fun A(sink: g_2, byteCount: Long): Long {
        if (closed) {
            throw IllegalStateException("closed")
        }
        if (this.bytesRemaining == 0L) {
            return -1L
        }
        // Each read asks for the smaller of bytesRemaining and 8192, whatever byteCount the caller
        // passed. With 10000 left, the first call requests 8192 and, if filled, the next requests
        // 1808.
        val bytesRemaining =
            super.A(sink, this.bytesRemaining.coerceAtMost(8192L))
        when {
            // A -1 before the count reaches zero means the stream ended early. k is called on
            // exchange.c, the exchange is finished and a ProtocolException is thrown.
            bytesRemaining == -1L -> {
                (this.exchange.c as k_2).k()
                val e = ProtocolException("unexpected end of stream")
                finish()
                throw e
            }

            else -> {
                this.bytesRemaining -= bytesRemaining
                if (this.bytesRemaining == 0L) {
                    finish()
                }
                return bytesRemaining
            }
        }
    }

    override fun close() {
        if (!closed) {
            // Closing with bytes still unread calls c_2.h on this source. If that returns false, k
            // is called and the exchange is finished.
            if (bytesRemaining != 0L && !c_2.h(
                    this,
                    TimeUnit.MILLISECONDS
                )
            ) {
                (exchange.c as k_2).k()
                finish()
            }
            closed = true
        }
    }
}
