/*
 * Renders the user profile screen from several view-model flows, with one instance per flow and a
 * construction-time kind that decides how emit casts the value and which FormBinding views it
 * touches. Kind 0 switches between a shimmer placeholder and filled-in content. Kind 1 shows error
 * snackbars, and kind 2 opens an image crop dialog for a picked Uri and starts a refresh in the
 * view model's scope. Any other kind toggles the upload progress indicator. Each branch that reads
 * fragment.binding casts it to FormBinding, so a null or differently typed binding makes emit
 * throw.
 */
package app.profile

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.binding2.FormBinding
import app.common.ViewUtils
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.UserProfile
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.ui.ImageCropDialog
import net.ralterex.medad.core_ui.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

// kind selects what the emitted value is: 0 profile state, 1 event, 2 picked image, else image upload state
class ProfileCollector(
    private val fragment: UserProfileFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * A value of the wrong type for the kind throws ClassCastException from the cast at the top of
     * its branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as UiState<*>
                val b = fragment.binding as FormBinding
                // Loading hides the content behind the shimmer and starts its animation; every
                // other state shows the content and is then handled by its type.
                if (state is LoadingState) {
                    b.shimmer.visibility = View.VISIBLE
                    b.contentLayout.visibility = View.GONE
                    b.shimmer.startShimmer()
                } else {
                    b.shimmer.visibility = View.GONE
                    b.contentLayout.visibility = View.VISIBLE
                    when (state) {
                        is SuccessState<*> -> {
                            // The shimmer is stopped only on success, empty or error states; the
                            // loading branch leaves it running.
                            b.shimmer.stopShimmer()
                            val profile = state.data as UserProfile
                            b.emailInput.setText(profile.firstName)
                            b.passwordInput.setText(profile.lastName)
                            // Concatenates "+", country code and number with no separator, so code
                            // 44 and number 7700 give "+447700".
                            b.confirmInput.setText("+${profile.phoneCountryCode}${profile.phoneNumber}")
                            // Exactly one of the avatar image or the initials card ends up
                            // visible, depending on the avatar subtype.
                            when (val avatar = profile.avatar) {
                                is ImageAvatar -> {
                                    b.card.visibility = View.GONE
                                    b.avatar.visibility = View.VISIBLE
                                    // Glide.with(fragment) ties the request to the fragment's
                                    // lifecycle, so the load is paused or cleared along with the
                                    // fragment.
                                    com.bumptech.glide.Glide
                                        .with(fragment)
                                        .load(avatar.url)
                                        .circleCrop()
                                        .into(b.avatar)
                                }
                                is DefaultAvatar -> {
                                    b.avatar.visibility = View.GONE
                                    b.card.visibility = View.VISIBLE
                                    b.title.text = avatar.initials
                                    // parseColor throws IllegalArgumentException for a string it
                                    // cannot parse; catching Exception falls back to a fixed color
                                    // resource instead of failing the emit.
                                    try {
                                        val color = Color.parseColor(avatar.backgroundColor)
                                        b.title.setBackgroundColor(color)
                                    } catch (e: Exception) {
                                        b.title.setBackgroundColor(
                                            fragment.requireContext().getColor(2131100458)
                                        )
                                    }
                                }
                            }
                        }
                        is EmptyState, is ErrorState -> {
                            // Empty and error states only stop the shimmer; the form fields keep
                            // whatever text they already had.
                            b.shimmer.stopShimmer()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val event = value as AccessEvent
                // Every event other than ShowErrorSnack is ignored.
                if (event is ShowErrorSnack) {
                    val b = fragment.binding as FormBinding
                    // The snackbar is anchored to the scroll view and uses the event message as
                    // its title, with no body text.
                    ViewUtils.showSnackbar(
                        view = b.scrollView,
                        type = MessageType.ERROR,
                        title = event.message,
                        message = null
                    )
                }
            }
            2 -> {
                // A null Uri does nothing: no dialog is shown and no refresh is launched.
                val uri = value as Uri?
                if (uri != null) {
                    val dialog = ImageCropDialog()
                    // The Uri reaches the dialog through its arguments Bundle under the key
                    // "arg_uri".
                    dialog.arguments = Bundle().apply { putParcelable("arg_uri", uri) }
                    dialog.show(fragment.parentFragmentManager, null)
                    val vm = fragment.viewModel
                    // The refresh is launched in viewModelScope, so it outlives the fragment's
                    // collecting coroutine, and each non-null Uri starts another one.
                    vm.viewModelScope.launch { RefreshCoroutine(vm)(this) }
                }
            }
            else -> {
                val state = value as UiState<*>
                val b = fragment.binding as FormBinding
                // Every state other than LoadingState, including success and error, hides the
                // progress indicator.
                b.userProfileImageProgress.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
            }
        }
    }
}
