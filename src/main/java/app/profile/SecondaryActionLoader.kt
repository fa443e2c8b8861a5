/*
 * Collects the view model's save flow with a ProfileSheetCollector given selector 12, the state
 * binding and the bottom sheet dialog.
 */
package app.profile

import app.binding.StateBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionDialog
import app.profile.ProfileSheetCollector as SuspendingCollector
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class SecondaryActionLoader(
    private val fragment: UserProfileFragment,
    private val binding: StateBinding,
    private val repository: ActionDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This call suspends until the flow completes or the caller's coroutine is cancelled.
        fragment.viewModel.save.flow.collect(SuspendingCollector(12, binding, repository))
    }
}
