/*
 * The phone-entry screen. The submit button gets a shared ClickHandler, and a collector bound to
 * this fragment runs in its lifecycleScope. The number lives in the activity-scoped
 * PhoneAuthViewModel, so the code screen sees the same instance.
 */
package net.ralterex.medad.auth

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.HiltPhoneAuthFragment
import app.auth.PhoneAuthFragmentCollector
import app.auth.PhoneAuthViewModel
import app.ui.binding.ConstraintFormBinding
import courses.forum.coroutines.appkinds.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * Phone entry: country code and number; the submit button checks the number and asks for
 * confirmation before the code is sent.
 */
@AndroidEntryPoint
class PhoneAuthFragment : HiltPhoneAuthFragment<ConstraintFormBinding>() {

    /** Shared with the code screen, which resends to and verifies against the same number. */
    val phoneAuthViewModel: PhoneAuthViewModel by activityViewModels()

    override fun createBinding(): ConstraintFormBinding {
        // Inflated without a parent. The root must be a ConstraintLayout for the cast, and the
        // views are passed in the binding constructor's order.
        val view = layoutInflater.inflate(R.layout.fragment_phone_auth, null, false)
        return ConstraintFormBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.phone_country_code),
            view.findViewById(R.id.phone_submit),
            view.findViewById(R.id.phone_number),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(ClickHandler(13, this))
        // lifecycleScope belongs to the fragment, so this job ends when the fragment is destroyed.
        lifecycleScope.launch { PhoneAuthFragmentCollector(this@PhoneAuthFragment) }
    }
}
