package app.setup

import B7.z_2
import C9.o_2
import D2.l_2
import H7.j
import P7.p_2
import a8.x_2
import com.google.android.gms.internal.measurement.B1_2
import d8.M_2
import net.ralterex.medad.main.MainActivity

class DialogCoroutine(val activity: MainActivity, val error: o_2, completion: F7.c_2): j(2, completion), p_2 {
    var label = 0

    override fun create(value: Any?, completion: F7.c_2): F7.c_2 {
        return DialogCoroutine(activity, error, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as x_2, p2 as F7.c_2) as DialogCoroutine).invokeSuspend(z_2.a)
    }
    public override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = G7.a_2.COROUTINE_SUSPENDED
        val mainActivity = activity
        var result = `$result`
        when (label) {
            0 -> {
                // Label 0 is the first entry; the label is set to 1 before suspending so the
                // resume lands in the next branch.
                B1_2.X(result)
                val flow = (mainActivity.h0.getValue() as MainViewModel).c
                label = 1
                result = M_2.k(flow, this)
                if (result === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            // On resume the collected value arrives as the result and is checked here before use.
            1 -> B1_2.X(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val value = result as String
        val entry = error
        // With v set the dialog is always shown; otherwise it is shown only when x differs from
        // the value read from the view model's flow.
        if (entry.v) {
            Ra.l_2.L(mainActivity, entry, l_2(10, mainActivity, entry)).setOnCancelListener(CancelListener(mainActivity, 1))
        } else if (entry.x != value) Ra.l_2.L(mainActivity, entry, l_2(10, mainActivity, entry)).setOnCancelListener(CancelListener(mainActivity, 1))


        return z_2.a
    }
}
