/*
 * Base for response body sources that read through the exchange's source, using a forwarding
 * timeout built from that source's timeout. A failed read calls k on exchange.c, finishes the
 * exchange and rethrows. finish returns at once when exchange.a is 6 and throws unless it is 5.
 * Otherwise it swaps the timeout's delegate for A_2.d, calls a and b on the old delegate, and sets
 * exchange.a to 6.
 */
package http.streams

import Na.k_2
import Na.o_2
import Xa.A_2
import Xa.g_2
import Xa.l_2
import Xa.s_2
import Xa.y_2
import java.io.IOException

abstract class AbstractFixedSource(
    protected val exchange: o_2,
) : y_2 {
    protected val timeout: l_2 = l_2((exchange.d as s_2).u.e())
    protected var closed = false

    override fun A(sink: g_2, byteCount: Long): Long =
        try {
            (exchange.d as s_2).A(sink, byteCount)
        } catch (e: IOException) {
            (exchange.c as k_2).k()
            // finish runs before the rethrow, so a failed read still moves exchange.a from 5 to 6.
            finish()
            throw e
        }

    fun finish() {
        val state = exchange.a
        when {
            6 == state -> return
            5 != state -> throw IllegalStateException("state: " + exchange.a)
            else -> {
                // Detach the timeout from the underlying source
                val timeout = timeout
                val delegate = timeout.e
                timeout.e = A_2.d
                delegate.a()
                delegate.b()
                exchange.a = 6
            }
        }
    }

    override fun e(): A_2 = timeout
}
