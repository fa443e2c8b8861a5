/*
 * Runs as a resumable state machine keyed by label: the first entry stores 1 before the possibly
 * suspending call, so a later resume lands in the state-1 branch and goes straight to the shared
 * tail that runs z2.y_2.a() and hands the signal to sink.
 */
package app.flow

import com.google.android.gms.internal.measurement.B1_2

/** Waits one second, then sends a [StopSignal] with code 7 to [sink]. */
class DelayedUpdateSuspend(
    val owner: SignalSource,
    val sink: c8.s_2,
    completion: F7.c_2?
) : H7.j(2, completion),
    P7.p_2 {
    var label = 0

    override fun create(value: Any?, completion: F7.c_2?): F7.c_2 {
        // Each invoke builds a fresh instance with the same owner and sink, so its label starts at
        // 0.
        return DelayedUpdateSuspend(owner, sink, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as a8.x_2, p2 as F7.c_2) as DelayedUpdateSuspend).invokeSuspend(Unit)

    /**
     * Label 0 is the first entry and 1 is a resume; any other value throws. Returning the
     * suspension marker unchanged tells the caller to resume this object later.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = G7.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            B1_2.X(result)
        } else {
            B1_2.X(result)
            label = 1
            if (a8.z_2.i(1000L, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        z2.y_2.a()
        (sink as c8.r_2).g(StopSignal(7))
        return Unit
    }
}
