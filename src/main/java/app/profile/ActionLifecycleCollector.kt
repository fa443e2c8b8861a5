/*
 * Collects the view model's error flow through ProfileActionCollector, but only while the
 * fragment's lifecycle is at least STARTED.
 */
package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionDialog
import app.views.NameViews
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ActionLifecycleCollector(
    private val fragment: UserProfileFragment,
    private val model: NameViews,
    private val repository: ActionDialog,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // repeatOnLifecycle cancels this block when the lifecycle drops below STARTED and
            // reruns it on the next start, so a new collector is built each time.
            ProfileActionCollector(fragment, model, repository)(this)
        }
    }
}
