/*
 * The registration screen that follows the code screen. It draws on a fragment-scoped
 * RegistrationViewModel, the activity-scoped PhoneAuthViewModel and its navigation arguments. A
 * collector started in lifecycleScope and the submit ClickHandler drive it, and viewModel is a
 * second name for registrationViewModel.
 */
package net.ralterex.medad.auth

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.HiltRegistrationDetailsFragment
import app.auth.PhoneAuthViewModel
import app.auth.RegistrationDetailsCollector
import app.auth.RegistrationDetailsFragmentArgs
import app.auth.RegistrationViewModel
import app.session.SessionRepository
import app.ui.binding.RegistrationDetailsBinding
import courses.forum.coroutines.appkinds.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * Registration of a new user: first name (required), last name (optional) and the terms, sent
 * with the temporary token the code screen got.
 */
@AndroidEntryPoint
class RegistrationDetailsFragment : HiltRegistrationDetailsFragment<RegistrationDetailsBinding>() {

    val registrationViewModel: RegistrationViewModel by viewModels()

    val viewModel: RegistrationViewModel
        get() = registrationViewModel

    val sharedViewModel: PhoneAuthViewModel by activityViewModels()

    /** The navigation arguments: the temporary token. */
    val args: RegistrationDetailsFragmentArgs
        get() = RegistrationDetailsFragmentArgs.fromBundle(requireArguments())

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mainNavigator: SessionRepository

    override fun createBinding(): RegistrationDetailsBinding {
        // Inflated without a parent; the LinearLayout cast and the constructor's view order must
        // match the layout.
        val view = layoutInflater.inflate(R.layout.fragment_registration_details, null, false)
        return RegistrationDetailsBinding(
            view as LinearLayout,
            view.findViewById(R.id.registration_first_name),
            view.findViewById(R.id.registration_last_name),
            view.findViewById(R.id.registration_terms),
            view.findViewById(R.id.registration_submit),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(ClickHandler(14, this))
        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { RegistrationDetailsCollector(this@RegistrationDetailsFragment) }
    }
}
