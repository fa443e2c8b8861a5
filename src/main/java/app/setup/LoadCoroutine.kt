package app.setup

import B7.z_2
import H7.j
import P7.p_2
import a8.I_2
import a8.x_2
import com.google.android.gms.internal.measurement.B1_2
import app.remote.D1_2
import app.remote.G1_2

class LoadCoroutine(
    val owner: MainViewModel,
    val requestId: String,
    completion: F7.c_2
) :
    j(2, completion),
    p_2 {
    var label = 0

    public override fun create(value: Any?, completion: F7.c_2): F7.c_2 {
        return LoadCoroutine(owner, requestId, completion)
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as x_2, p2 as F7.c_2) as LoadCoroutine).invokeSuspend(z_2.a)
    }
    public override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = G7.a_2.COROUTINE_SUSPENDED
        val unit = z_2.a
        var result = `$result`
        when (label) {
            0 -> {
                    B1_2.X(result)
                    val viewModel = owner
                    // The label is set before the call so a resume after suspension goes to branch
                    // 1 and not back into the load.
                    label = 1
                    val repository: G1_2 = viewModel.b.a
                    val scheduler: h8.e_2 = I_2.a
                    result = a8.z_2.C(h8.d_2.w, D1_2(repository, requestId, null), this)
                    // A result that came back without suspending is dropped; callers only get
                    // Unit.
                    if (result != coroutine_SUSPENDED) {
                        result = unit
                    }
                    if (result === coroutine_SUSPENDED) return coroutine_SUSPENDED
            }
            // Resuming after the load suspended; the result is only checked, never returned.
            1 -> B1_2.X(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }


}
