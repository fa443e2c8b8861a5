package app.random

import app.concurrent.ThreadLocalHolder
import java.util.Random

class RandomSource : RandomProvider() {
    val randomHolder = ThreadLocalHolder(2)
    override fun getRandom(): Random {
        // The cast holds only if the holder yields a Random; any other value throws
        // ClassCastException.
        return randomHolder.get() as Random
    }
}
