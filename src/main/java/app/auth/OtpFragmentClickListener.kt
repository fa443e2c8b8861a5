/*
 * Handles clicks on the code screen, with behaviour chosen by kind. Kind 0 checks the entered code
 * and submits it along with the country code and number held by the phone-auth view model. Kind 1
 * triggers back navigation. Any other kind resends the code to the stored phone number.
 */
package app.auth

import android.view.View
import app.base.MessageType
import app.common.ViewUtils
import app.ui.binding.OtpBinding
import net.ralterex.medad.R
import net.ralterex.medad.auth.OtpFragment

class OtpFragmentClickListener(
    private val kind: Int,
    private val fragment: OtpFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The !! throws if the fragment has no binding, so clicks must only arrive while
                // its view exists.
                val binding = fragment.binding!! as OtpBinding
                val otpText = binding.secondInput.text.toString().trim()
                when {
                    // The text is trimmed first, so input made only of spaces counts as empty.
                    otpText.isEmpty() -> {
                        binding.secondInput.setCodeItemErrorLineDrawable()
                        ViewUtils.showSnackbar(binding.root, MessageType.ERROR, fragment.getString(R.string.enter_otp_error) , fragment.getString(R.string.otp_empty_error))
                    }
                    // Only exactly 5 characters after trimming pass this check. For example,
                    // '1234' and '123456' both show the incomplete-code error. The check counts
                    // characters, not digits.
                    otpText.length != 5 -> {
                        binding.secondInput.setCodeItemErrorLineDrawable()
                        ViewUtils.showSnackbar(binding.root, MessageType.ERROR, fragment.getString(R.string.otp_incomplete_error) ,fragment.getString(R.string.otp_digit_warning))
                    }
                    else -> {
                        val otpViewModel = fragment.otpViewModel
                        otpViewModel.submitOtp(fragment.phoneAuthViewModel.phoneCountryCode, fragment.phoneAuthViewModel.phoneNumber, otpText)
                    }
                }
            }
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                // A resend reuses the country code and number saved by the last submitPhoneNumber
                // call.
                val phoneAuthViewModel = fragment.phoneAuthViewModel
                phoneAuthViewModel.submitPhoneNumber(
                    phoneAuthViewModel.phoneCountryCode,
                    phoneAuthViewModel.phoneNumber
                )
            }
        }
    }
}
