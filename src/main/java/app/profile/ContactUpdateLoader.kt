/*
 * Feeds each value of the view model's refresh flow to a ProfileSheetCollector built with the
 * binding, the ref holder, the fragment and selector 5.
 */
package app.profile

import app.binding.StateBinding
import app.profile.ProfileSheetCollector as UiStateCollector
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ContactUpdateLoader(
    private val fragment: UserProfileFragment,
    private val binding: StateBinding,
    private val ref: kotlin.jvm.internal.Ref.ObjectRef<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or the calling coroutine is cancelled.
        fragment.viewModel.refresh.flow.collect(UiStateCollector(binding, ref, fragment, 5))
    }
}
