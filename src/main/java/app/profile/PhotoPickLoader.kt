/*
 * Collects the deviceCount flow with ProfileCollector kind 2, which treats each value as a
 * nullable picked image Uri and opens the crop dialog.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class PhotoPickLoader(private val fragment: UserProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.deviceCount.flow.collect(ProfileCollector(fragment, 2))
    }
}
