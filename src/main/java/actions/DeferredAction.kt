package actions

import app.ui.binding.ConstraintFormBinding
import net.ralterex.medad.auth.PhoneAuthFragment

/**
 * An action kept for a confirmation dialog and run when the user confirms. Kind 21 (the phone
 * screen) sends the code to the number read when the dialog opened.
 */
class DeferredAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            21 -> {
                val fragment = target as PhoneAuthFragment
                val countryCode = (fragment.binding as ConstraintFormBinding).firstInput.text.toString()
                fragment.phoneAuthViewModel.submitPhoneNumber(countryCode, payload as String)
            }
            else -> throw IllegalArgumentException("No deferred action of kind $kind")
        }
    }
}
