package app.courses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.courses.CoursesFragment

/**
 * Runs CoursesLoadCoroutine each time the fragment reaches STARTED
 * and cancels it when the fragment stops.
 */
suspend fun CoursesFragment.collectWhileStarted() {
    // Each return to STARTED starts a fresh collection, so views are re-rendered from the current
    // state after a stop.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        (CoursesLoadCoroutine(this@collectWhileStarted, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
