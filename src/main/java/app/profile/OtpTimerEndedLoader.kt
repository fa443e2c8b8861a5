/*
 * Binds the dialogVisible flow to the OTP timer views through OtpTimerBinder kind 1: true shows
 * authOtpTimer and hides authOtpTimerEnded, false does the reverse.
 */
package app.profile

import app.binding.StateBinding
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class OtpTimerEndedLoader(
    private val fragment: UserProfileFragment,
    private val binding: StateBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.dialogVisible.flow.collect(OtpTimerBinder(binding, 1))
    }
}
