package app.course.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.home.HomeFragment

/** Runs the fragment's init coroutine each time the fragment reaches STARTED. */
class LifecycleStartLauncher(private val fragment: HomeFragment) {
    /** Launch the init coroutine lifecycle-aware on STARTED. */
    suspend operator fun invoke() {
        // The block is cancelled below STARTED and restarted from scratch each time the fragment
        // starts again.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            // InitCoroutine is a compiled suspend lambda (Java); it is run as the block itself.
            InitCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
