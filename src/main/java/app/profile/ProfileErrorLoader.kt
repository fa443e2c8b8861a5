/*
 * Collects the view model's eventStore flow with ProfileCollector kind 1, which shows a snackbar
 * for each ShowErrorSnack event.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ProfileErrorLoader(private val fragment: UserProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventStore.flow.collect(ProfileCollector(fragment, 1))
    }
}
