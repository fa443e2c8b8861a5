/*
 * Writes a request body straight to the exchange's sink with no framing, after calling c_2.c with
 * source.v, 0 and byteCount. Writes after close throw, and flush does nothing once closed. The
 * first close swaps the forwarding timeout's delegate for A_2.d, calls a and b on the old
 * delegate, and sets exchange.a to 3.
 */
package http.streams

import Ka.c_2
import Na.o_2
import Xa.A_2
import Xa.g_2
import Xa.l_2
import Xa.r_2
import Xa.w_2

class FixedLengthSink(
    private val exchange: o_2,
) : w_2 {
    private val timeout = l_2((exchange.e as r_2).u.e())
    private var closed = false
    override fun e(): A_2 = timeout

    override fun z(source: g_2, byteCount: Long) {
        if (closed) {
            throw IllegalStateException("closed")
        }
        c_2.c(source.v, 0L, byteCount)
        (exchange.e as r_2).z(source, byteCount)
    }

    override fun flush() {
        if (!closed) {
            (exchange.e as r_2).flush()
        }
    }

    override fun close() {
        if (!closed) {
            closed = true
            val timeout = timeout
            val delegate = timeout.e
            timeout.e = A_2.d
            delegate.a()
            delegate.b()
            exchange.a = 3
        }
    }
}
