package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.StateBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as Dialog2
import kotlin.jvm.internal.Ref
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

internal class ProfileStartedCollector(
    private val fragment: UserProfileFragment,
    private val state: StateBinding,
    private val ref: Ref.ObjectRef<*>,
    private val flow: Dialog2
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed.
     */
    /** Opens the sheet's collectors and keeps the sheet on the fragment, so its cancel button can close it. */
    suspend fun run() {
        fragment.phoneSheet = flow
        collect()
    }

    suspend fun collect() {
        val coroutine = ProfileSyncCoroutine(fragment, state, ref, flow)
        // Restarts the collectors each time the fragment reaches STARTED and cancels them when it
        // drops below, so no updates reach a stopped view.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(coroutine) { sync() }
        }
    }
}
