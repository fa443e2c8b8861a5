/*
 * Writes a request body in chunked transfer encoding to the exchange's sink. Each nonempty write
 * emits a size header through z0, a CRLF, the bytes from source and a closing CRLF, and writing
 * after close throws. close writes the final zero-size chunk, swaps the forwarding timeout's
 * delegate for A_2.d, calls a and b on the old delegate, and sets exchange.a to 3.
 */
package http.streams

import Na.o_2
import Xa.A_2
import Xa.g_2
import Xa.l_2
import Xa.r_2
import Xa.w_2

class ChunkedSink(
    private val exchange: o_2,
) : w_2 {
    private val timeout = l_2((exchange.e as r_2).u.e())
    private var closed = false
    override fun e(): A_2 = timeout

    override fun z(source: g_2, byteCount: Long) {
        if (closed) {
            throw IllegalStateException("closed")
        }
        when (byteCount) {
            // Zero-byte writes are skipped because an empty chunk would mark the end of the body.
            0L -> return
            else -> {
                val sink = exchange.e as r_2
                if (sink.w) {
                    throw IllegalStateException("closed")
                }
                // Chunk size header in hexadecimal
                val buffer = sink.v
                buffer.z0(byteCount)
                sink.a()
                val chunkSink = exchange.e as r_2
                chunkSink.e0("\r\n")
                chunkSink.z(source, byteCount)
                chunkSink.e0("\r\n")
            }
        }
    }

    @Synchronized
    override fun flush() {
        if (!closed) {
            (exchange.e as r_2).flush()
        }
    }

    @Synchronized
    override fun close() {
        if (!closed) {
            closed = true
            (exchange.e as r_2).e0("0\r\n\r\n")
            val timeout = timeout
            val delegate = timeout.e
            timeout.e = A_2.d
            delegate.a()
            delegate.b()
            exchange.a = 3
        }
    }
}
