/*
 * The code-entry step of sign-in. Three buttons share OtpFragmentClickListener with different
 * kinds, and a collection runs in the fragment's lifecycleScope. A fresh screen starts the
 * countdown on its own OtpViewModel. The activity-scoped PhoneAuthViewModel is shared with the
 * phone screen.
 */
package net.ralterex.medad.auth

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.HiltOtpFragment
import app.auth.OtpFragmentClickListener
import app.auth.OtpViewModel
import app.auth.PhoneAuthViewModel
import app.auth.collectWhileStarted
import app.session.SessionRepository
import app.ui.binding.OtpBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * Code entry: verify the code sent to the number from the phone screen, resend it when the
 * countdown ends, or go back to edit the number.
 */
@AndroidEntryPoint
class OtpFragment : HiltOtpFragment<OtpBinding>() {

    /**
     * Scoped to this fragment, so it is cleared with the fragment and not seen by the other auth
     * screens.
     */
    val otpViewModel: OtpViewModel by viewModels()

    /** The phone screen's view model (held by the activity): the number and its resend. */
    val phoneAuthViewModel: PhoneAuthViewModel by activityViewModels()

    val sharedViewModel: PhoneAuthViewModel
        get() = phoneAuthViewModel

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mainNavigator: SessionRepository

    override fun createBinding(): OtpBinding {
        // Inflated without a parent; the root must be a LinearLayout for the cast.
        val view = layoutInflater.inflate(R.layout.fragment_otp, null, false)
        return OtpBinding(
            view as LinearLayout,
            view.findViewById(R.id.auth_otp_input),
            view.findViewById(R.id.auth_otp_button),
            view.findViewById(R.id.auth_otp_timer),
            view.findViewById(R.id.auth_otp_timer_ended),
            view.findViewById(R.id.auth_otp_edit_number),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.authOtpButton.setOnClickListener(OtpFragmentClickListener(0, this))
        binding.editNumberButton.setOnClickListener(OtpFragmentClickListener(1, this))
        binding.authOtpTimerEnded.setOnClickListener(OtpFragmentClickListener(2, this))
        lifecycleScope.launch { collectWhileStarted() }
        // The code was just sent, so the countdown to a resend starts with the screen.
        if (savedInstanceState == null) otpViewModel.startOtpCountdown()
    }
}
