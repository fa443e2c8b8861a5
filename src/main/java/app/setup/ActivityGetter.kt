package app.setup

import kotlin.jvm.internal.Lambda
import net.ralterex.medad.main.MainActivity

class ActivityGetter(
    val activity: MainActivity,
    val kind: Int
) : Lambda<Any?>(0),
    P7.a_2 {
    override fun invoke(): Any? {
        // Kind 0 maps to g(), 1 to i(), and every other kind to h().
        return when (kind){
            0 -> activity.g()
            1 -> activity.i()
            else -> activity.h()
        }
    }

}
