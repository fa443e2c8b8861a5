/*
 * Starts all six state collectors each time the fragment reaches STARTED.
 */
package app.contentmanagement.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

suspend fun launchWhenStarted(fragment: ManageContentOnlineFragment) {
    // Each collector runs in its own child coroutine; repeatOnLifecycle cancels them all when the
    // fragment drops below STARTED and restarts them on the next start.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectErrorState(fragment) }
        launch { collectContentState(fragment) }
        launch { collectAttachments(fragment) }
        launch { collectSelectedChapter(fragment) }
        launch { collectButtonState(fragment) }
        launch { collectVisibilityState(fragment) }
    }
}
