/*
 * Drives the profile form from the view model's status flow through ProfileCollector kind 0,
 * switching between shimmer and filled-in content.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ProfileStateLoader(private val fragment: UserProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.status.flow.collect(ProfileCollector(fragment, 0))
    }
}
