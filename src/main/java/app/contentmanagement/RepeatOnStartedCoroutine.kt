/*
 * Runs collectContents and collectChapters side by side whenever the lifecycle reaches STARTED.
 */
package app.contentmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

internal suspend fun ManageContentsContainerFragment.repeatOnStartedCoroutine() {
    // Child collectors are cancelled when the lifecycle drops below STARTED and are relaunched on
    // the next start. This call suspends until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectContents() }
        launch { collectChapters() }
    }
}
