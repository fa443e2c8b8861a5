/*
 * Collects the view model's error flow with a ProfileSheetCollector given selector 11, the name
 * views and the bottom sheet dialog.
 */
package app.profile

import com.google.android.material.bottomsheet.BottomSheetDialog as ActionDialog
import app.profile.ProfileSheetCollector as SuspendingCollector
import app.views.NameViews
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ProfileActionCollector(
    private val fragment: UserProfileFragment,
    private val model: NameViews,
    private val repository: ActionDialog,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This call returns only when the flow ends or the caller's coroutine is cancelled, as
        // happens when ActionLifecycleCollector's lifecycle drops below STARTED.
        fragment.viewModel.error.flow.collect(SuspendingCollector(11, model, repository))
    }
}
