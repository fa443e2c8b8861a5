package ui.callbacks

import B0.W_2
import B0.q_2
import B0.z_2
import G0.l_2
import H0.F_2
import H0.G_2
import H0.K_2
import H0.L_2
import H0.M_2
import H0.o_2
import H0.p_2
import H1.G0_2
import H1.b0_2
import H1.k0_2
import H1.v0_2
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import y0.X_2

class ListenerAdapter(
    val kind: Int,
) : q_2<Any?>, OnApplyWindowInsetsListener, k0_2, G0_2 {

    /**
     * The behaviour depends on kind. A listener of the wrong type for the kind throws
     * ClassCastException at the cast. Kinds 0 to 10 only cast.
     */
    override fun a(listener: Any?) {
        when (kind) {
            in 0..10 -> listener as l_2
            14 -> {
                val event = listener as G_2
                // Decremented atomically on every kind 14 call, even when no listener is set.
                K_2.c0.getAndDecrement()
                val sinkListener = event.b.n
                if (sinkListener != null) {
                    event.a.a
                    val info = L_2()
                    val dispatcher = (sinkListener.v as M_2).c1
                    val handler = dispatcher.a
                    if (handler != null) {
                        handler.post(p_2(dispatcher, info, 2))
                    }
                }
            }
            15 -> {
                val event = listener as G_2
                val sink = event.b
                // Acts only for the sink's current j and while a listener is attached. Events from
                // any other instance are ignored.
                if (event == sink.j && sink.n != null) {
                    val config = sink.p
                    val divisor = config.b
                    val duration: Long
                    if (divisor != -1) {
                        // Integer division, so f = 4096 with b = 4 gives count 1024. A b of -1
                        // means no divisor is set.
                        val count = ((config.e as o_2).f / divisor).toLong()
                        duration = W_2.X(sink.t.a.sampleRate, count)
                    } else {
                        // unset time
                        duration = -9223372036854775807L
                    }
                    // elapsedRealtime is monotonic, so wall-clock changes do not skew elapsed.
                    val elapsed = SystemClock.elapsedRealtime() - sink.W
                    val sinkListener = sink.n
                    val size = (sink.p.e as o_2).f
                    val scaled = W_2.g0(duration)
                    val dispatcher = (sinkListener.v as M_2).c1
                    val handler = dispatcher.a
                    if (handler != null) {
                        // The update runs later on the handler's thread. With no handler it is
                        // dropped.
                        handler.post(p_2(dispatcher, size, scaled, elapsed))
                    }
                }
            }
            16 -> {
                val event = listener as G_2
                val sink = event.b
                if (event == sink.j) {
                    val sinkListener = sink.n
                    if (sinkListener != null && sink.O) {
                        val wakeup = (sinkListener.v as M_2).c0
                        if (wakeup != null) {
                            wakeup.a()
                        }
                    }
                }
            }
            17 -> {
                val event = listener as G_2
                val sink = event.b
                if (event == sink.j) {
                    sink.N = true
                }
            }
            18 -> {
                val sinkListener = (listener as F_2).a.n
                if (sinkListener != null) {
                    val renderer = sinkListener.v as M_2
                    val selector = synchronized(renderer.u) {
                        renderer.L
                    }
                    if (selector != null) {
                        synchronized(selector.c) {
                            selector.f
                        }
                    }
                }
            }
            20 -> (listener as X_2).J(1)
            else -> (listener as X_2).F(0.0f)
        }
    }

    @Throws(RemoteException::class)
    override fun b(callback: v0_2, i: Int) {
        // Kinds 26 and 27 ignore the call. All others forward i to the callback.
        when (kind) {
            26, 27 -> {}
            else -> callback.f(i)
        }
    }

    override fun g(controller: b0_2) {
        // Only kinds 22 to 24 are handled here. Any other kind throws ClassCastException.
        when (kind) {
            22 -> {
                if (controller.q()) {
                    val owner = controller.a
                    // Checked only when q() is true. The argument is whether the current thread's
                    // looper is owner.f's.
                    com.bumptech.glide.c_2.w(Looper.myLooper() == owner.f.looper)
                }
            }
            23 -> {
                val event = A0.c_2(9)
                controller.i.f(26, event)
            }
            24 -> {
                val owner = controller.a
                owner.Y0(z_2(9, owner))
            }
            else -> throw ClassCastException()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            11 -> {
                // Pads by the system bars on every side but the bottom.
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // setPadding replaces the padding rather than adding to it, so repeated inset
                // passes do not stack.
                view.setPadding(bars.left,
                    bars.top,
                    bars.right,
                    0)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            12 -> {
                // Bottom padding follows the keyboard while it is shown, else the system bars.
                val bot8 = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val bot7 = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                var i    = bot8
                if (i <= 0) i = bot7
                view.setPadding(view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    i)
                insets
            }
            else -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bars.bottom)
                insets
            }
        }
    }
}
