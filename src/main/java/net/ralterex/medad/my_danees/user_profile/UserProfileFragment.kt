/*
 * Drives the user-profile form: its end icons, submit button and other rows each get a
 * ProfileClickListener, and an image picker and a cropper result listener are registered. A
 * collector coroutine is then launched in the fragment's lifecycleScope, and every start of the
 * fragment clears the cache through the view model. Editing the email or password goes through a
 * dialog whose text collector is handed to its dismiss listener. Sign-out runs in the view model
 * and then restarts the app.
 */
package net.ralterex.medad.my_danees.user_profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.ViewUtils
import app.binding2.FormBinding as FormFragmentBinding
import app.views.NameViews
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.profile.ActionLifecycleCollector
import app.profile.ClearCacheCoroutine
import app.profile.DismissListener
import app.profile.NameSaveClickListener
import app.profile.ProfileActions
import app.profile.ProfileClickListener
import app.profile.ProfileViewModel
import app.profile.StartedLifecycleCollector
import app.profile.UserProfileFragmentBase
import app.ui.screens.appkinds.DispatchingCallback
import utils.registerImagePicker

class UserProfileFragment : UserProfileFragmentBase<FormFragmentBinding>() {

    override fun createBinding(): FormFragmentBinding = FormFragmentBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including returns from the background, not only on the first one.
        viewModel.launchWithDefault(null) { ClearCacheCoroutine(viewModel).execute() }
    }
    val viewModel : ProfileViewModel by viewModels()

    /** The open phone-change sheet (set when its collectors start), which its cancel button closes. */
    var phoneSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    /**
     * The phone sheet's cancel button: the change of [phone] (+[countryCode]) is dropped; closing the
     * sheet stops its collectors and clears its request states (DismissListener kind 0).
     */
    fun cancelPhoneChange(phone: String, countryCode: String) {
        phoneSheet?.dismiss()
        // Clearing the field after dismissing makes a repeated call do nothing, since the safe
        // call skips a null sheet.
        phoneSheet = null
    }

    /** The sign-out confirmation: signs out, then the app starts again at the routing screen. */
    fun onConfirmDialog(dialog: android.app.Dialog) {
        dialog.dismiss()
        // The application context is taken before the coroutine starts because requireContext
        // throws once the fragment is detached, so navigation does not depend on the fragment
        // still being attached when signOut returns.
        val context = requireContext().applicationContext
        viewModel.launchWithDefault(null) {
            app.profile.signOut(viewModel)
            // Runs only after signOut has returned, so the restart begins from the signed-out
            // state.
            app.routing.RoutingNavigator().navigateToRestart(context)
        }
    }
    lateinit var imagePickerLauncher: ActivityResultLauncher<Array<String>>
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imagePickerLauncher = registerImagePicker(false, ProfileActions(this, 2))

        binding.emailLayout.setEndIconOnClickListener(ProfileClickListener(this, 0))
        binding.passwordLayout.setEndIconOnClickListener(ProfileClickListener(this, 1))
        binding.confirmLayout.setEndIconOnClickListener(ProfileClickListener(this, 2))
        binding.submitButton.setOnClickListener(ProfileClickListener(this, 3))
        binding.actionsRow.setOnClickListener(ProfileClickListener(this, 4))
        binding.container.setOnClickListener(ProfileClickListener(this, 5))

        // Bound to this fragment's lifecycle: results are delivered while it is at least started,
        // and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener("cropper_request", this, DispatchingCallback(3, this))

        lifecycleScope.launch { StartedLifecycleCollector(this@UserProfileFragment)(this) }

    }

    fun showEditFieldDialog(isPassword: Boolean) {

        val views = NameViews.inflate(layoutInflater)

        val titleText: String
        val messageText: String
        val hintText: String
        val initialValue: String
        // Picks the password or email texts and seeds the field with the form's current value; for
        // example, isPassword=false copies emailInput's text.
        if (isPassword) {
            titleText = getString(R.string.editChancePassword)
            messageText = getString(R.string.resetPasswordMessage)
            hintText = getString(R.string.newPassword)
            initialValue = binding.passwordInput.text.toString()
        } else {
            titleText = getString(R.string.editChanceEmail)
            messageText = getString(R.string.resetEmailMessage)
            hintText = getString(R.string.newEmail)
            initialValue = binding.emailInput.text.toString()
        }

        // The view names do not match their contents: emailTextView shows the title, title shows
        // the message, and the message view itself is hidden.
        views.emailTextView.text = titleText
        views.title.text = messageText
        views.til.hint = hintText
        views.editTextEmail.setText(initialValue)
        views.message.visibility = View.GONE

        ViewUtils.focusAndShowKeyboard(views.editTextEmail)

        val newDialog = createDialog(views)

        views.confirmBtn.setOnClickListener(NameSaveClickListener(isPassword, this, views))
        // Runs in the fragment's lifecycleScope, not in a scope tied to the dialog, and its job is
        // handed to the dismiss listener below.
        val emailTextWatcherJob = lifecycleScope.launch { ActionLifecycleCollector(this@UserProfileFragment, views, newDialog)(this) }
        newDialog.setOnDismissListener(DismissListener(emailTextWatcherJob, this, 1))

    }
}
