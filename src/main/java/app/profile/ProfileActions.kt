/*
 * Dispatches profile UI callbacks by kind. Kind 0 binds the passed view as an account button
 * labelled for phone verification. Kind 1 handles a string action for picking or deleting the
 * profile picture. Any other kind uploads a passed image Uri. Each branch casts value to the type
 * it expects, so a mismatched value throws ClassCastException.
 */
package app.profile

import net.ralterex.medad.R
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class ProfileActions(private val fragment: UserProfileFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.run {
                AccountButtonBinding.bind(value as View).apply {
                    button.apply {
                        text = getString(R.string.account_about_us_enter_phone_verify)
                        icon = requireContext().getDrawable(R.drawable.ic_outline_edit_24)
                    }
                }
            }

            1 -> fragment.run {
                val click = value as String
                // Only these two strings act, and any other string does nothing.
                if (click == "choose_profile_image") {
                    // The picker is limited to image MIME types.
                    imagePickerLauncher.launch(arrayOf("image/*"));
                } else if (click == "delete_picture") {
                    AppUtils.showConfirmDialog(requireContext(),
                        getString(R.string.title_delete_profile_image),
                        getString(R.string.message_delete_profile_image),
                        confirmBtnText = null
                    ) {
                        viewModel.run {
                            viewModelScope.launch {
                                // The delete path passes null in place of an image Uri, and only
                                // after the dialog is confirmed.
                                uploadImage(this@run, null)
                            }
                        }
                    }
                }
            }
            else -> fragment.run {
                val imageUri = value as Uri
                viewModel.run {
                    viewModelScope.launch {
                        uploadImage(this@run, imageUri)
                    }
                }
            }
        }
    }
}
