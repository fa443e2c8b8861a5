/*
 * Reacts to registration flow values on the details screen. Kind 0 reads each value as a UI state
 * and shows the submit button's loading look only for LoadingState. Any other kind reads the value
 * as an AccessEvent and either shows an error snackbar or leaves the screen on success.
 */
package app.auth

import app.base.AppBaseModel
import app.base.LoadingState
import app.base.MessageType
import app.common.ViewUtils
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.ui.binding.RegistrationDetailsBinding
import net.ralterex.medad.auth.RegistrationDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class RegistrationEventCollector(
    private val kind: Int,
    private val fragment: RegistrationDetailsFragment,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as AppBaseModel
                val binding = fragment.binding!! as RegistrationDetailsBinding
                ViewUtils.setFabLoading(binding.submitButton, state is LoadingState)
            }
            else -> {
                // AccessEvents other than these two are ignored.
                when (val event = value as AccessEvent) {
                    is ShowErrorSnack -> {
                        val binding = fragment.binding!! as RegistrationDetailsBinding
                        ViewUtils.showSnackbar(binding.root, MessageType.ERROR, event.message, null)
                    }
                    is RegistrationSuccessEvent -> {
                        // The main screen is started first, and then this activity is finished, so
                        // back does not return to registration.
                        fragment.mainNavigator.navigate(fragment.requireContext())
                        fragment.requireActivity().finish()
                    }
                }
            }
        }
    }
}
