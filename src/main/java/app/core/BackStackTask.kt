/*
 * Wraps an enabled flag, an integer type and a target object; only onCancelled does any work, and
 * only when type is 5. It then casts the target to T_2 and, if its h is set, runs a fixed sequence
 * of calls on it before clearing h.
 */
package app.core

import android.util.Log
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import p0.T_2

class BackStackTask(
    var isEnabled: Boolean
) {

    var callback: kotlin.jvm.internal.h_2? = null
    /**
     * Only the value 5 makes onCancelled act; any other value returns at once.
     */
    var type: Int = 0
    var target: Any? = null

    val callbacks: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList()

    constructor(type: Int, target: Any?) : this(true) {
        this.type = type
        this.target = target
    }

    // The extra flag only selects this overload, which starts disabled.
    constructor(type: Int, target: Any?, flag: Boolean) : this(false) {
        this.type = type
        this.target = target
    }

    fun onCancelled() {
        when (type) {
            5 -> {
                val loggable = Log.isLoggable("FragmentManager", 3)
                // A target that is not a T_2 makes this cast throw.
                val manager = target as T_2
                if (loggable) {
                    Objects.toString(manager)
                }
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(manager.h)
                }
                val transition = manager.h
                // Commits the running back transition and clears it afterwards.
                if (transition != null) {
                    transition.s = false
                    transition.d()
                    val pending = manager.h
                    val commitAction = d.h_2(10, manager)
                    // q is created on first use so the add below always has a list.
                    if (pending.q == null) {
                        pending.q = ArrayList()
                    }
                    pending.q.add(commitAction)
                    manager.h.e()
                    // i is true only while A(true) and H() run, then reset.
                    manager.i = true
                    manager.A(true)
                    manager.H()
                    manager.i = false
                    // With h cleared, a second call finds null and does nothing.
                    manager.h = null
                }
                return
            }
            else -> return
        }
    }

    fun execute() {}
}
