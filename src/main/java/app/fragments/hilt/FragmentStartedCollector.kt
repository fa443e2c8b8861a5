/*
 * Runs the video-loading block whenever the fragment reaches STARTED, cancels it when the fragment
 * drops below STARTED, and suspends until the lifecycle is destroyed.
 */
package app.fragments.hilt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

suspend fun FragmentStartedCollector(fragment: ManageContentOfflineVideoFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        VideoLoadCoroutine(fragment, null).invoke(this, null)
    }
}
