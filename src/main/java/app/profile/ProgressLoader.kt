/*
 * Collects the loading flow with ProfileCollector kind 3, showing the image progress indicator
 * only while the state is LoadingState.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ProgressLoader(private val fragment: UserProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loading.flow.collect(ProfileCollector(fragment, 3))
    }
}
