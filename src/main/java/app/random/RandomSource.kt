/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call, so
 * threads reading through the holder do not share an instance.
 */
package app.random

import java.util.Random

class RandomSource : RandomProvider() {
    val randomHolder: ThreadLocal<Random> = ThreadLocal.withInitial { Random() }
    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
