/*
 * Binds the view model's timeout flow to the OTP timer text through OtpTimerBinder kind 0, which
 * casts each value to String and sets it on authOtpTimer.
 */
package app.profile

import app.binding.StateBinding
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class OtpTimerLoader(
    private val fragment: UserProfileFragment,
    private val binding: StateBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.timeout.flow.collect(OtpTimerBinder(binding, 0))
    }
}
