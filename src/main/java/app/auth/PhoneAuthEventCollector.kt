/*
 * Reacts to phone-auth flow values on the phone screen. Kind 0 reads each value as a UI state and
 * shows the submit button's loading look only for LoadingState. Any other kind reads the value as
 * an AccessEvent and either shows an error snackbar or moves to the code screen.
 */
package app.auth

import androidx.navigation.fragment.findNavController
import app.base.AppBaseModel
import app.base.LoadingState
import app.base.MessageType
import app.common.ViewUtils
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.ui.binding.ConstraintFormBinding
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.auth.PhoneAuthFragment

class PhoneAuthEventCollector(
    private val kind: Int,
    private val fragment: PhoneAuthFragment,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // A value that is not an AppBaseModel throws ClassCastException here.
                val state = value as AppBaseModel
                val binding = fragment.binding!! as ConstraintFormBinding
                ViewUtils.setFabLoading(binding.submitButton, state is LoadingState)
            }
            else -> {
                // AccessEvents other than these two fall through and are ignored.
                when (val event = value as AccessEvent) {
                    is ShowErrorSnack -> {
                        val binding = fragment.binding!! as ConstraintFormBinding
                        ViewUtils.showSnackbar(binding.root, MessageType.ERROR, event.message, null)
                    }
                    is PhoneSubmittedEvent -> {
                        val navController = fragment.findNavController()
                        // Navigating only while still on the phone destination keeps a repeated
                        // PhoneSubmittedEvent from navigating again once another screen is shown.
                        if (navController.currentDestination?.id == R.id.phoneAuthFragment) {
                            fragment.navigateWithTransition(R.id.codeVerificationFragment)
                        }
                    }
                }
            }
        }
    }
}
