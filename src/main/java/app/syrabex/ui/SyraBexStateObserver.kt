/*
 * Draws one of five view-model streams into the fragment's binding, and the kind given at
 * construction picks which one. Kind 0 is the profile card, 1 is access events, 2 is subscription
 * status, 3 is the wallet balance, and any other kind is the app-update row. Values arrive as Any
 * and are cast to the type that their kind expects, so a kind paired with the wrong flow throws
 * ClassCastException. Loading, Success and Error toggle the shimmer, the refresh icons and the
 * update badge. Each access reads the binding afresh through requireBinding.
 */
package app.syrabex.ui

import android.view.View
import app.common.AppUtils
import app.common.showSnackbar
import app.result.AccessEvent
import app.result.ShowErrorSnack
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import app.base.MessageType
import net.ralterex.medad.core_ui.model.UiState
import app.model.AppVersionStatus
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.SubscriptionStatus
import app.model.UserProfile
import app.model.Wallet
import net.ralterex.medad.my_danees.SyraBexFragment

class SyraBexStateObserver(
    private val fragment: SyraBexFragment,
    private val kind: Int
) : FlowCollector<Any> {

    /**
     * Each emission rewrites only the widgets that belong to its kind, so the five collectors
     * never touch the same views.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as UiState<*>
                when (state) {
                    is UiState.Loading -> fragment.requireBinding().shimmer.apply {
                        // While the profile loads, a running shimmer replaces the card.
                        startShimmer()
                        visibility = View.VISIBLE
                        fragment.requireBinding().card.visibility = View.GONE
                    }
                    is UiState.Success<*> -> {
                        // Success, Empty and Error all stop the shimmer and show the card, so the
                        // card never stays hidden once loading ends.
                        fragment.requireBinding().shimmer.apply {
                            stopShimmer()
                            visibility = View.GONE
                            fragment.requireBinding().card.visibility = View.VISIBLE
                        }
                        val user = state.data as UserProfile
                        // No trailing space when the last name is empty: firstName "Sam" with
                        // lastName "" shows "Sam", not "Sam ".
                        fragment.requireBinding().text1.text = if (user.lastName.isNotEmpty()) "${user.firstName} ${user.lastName}" else user.firstName
                        // Country code and number are joined with no separator; for example, code
                        // 98 and number 9121234567 show +989121234567.
                        fragment.requireBinding().text2.text = "+${user.phoneCountryCode}${user.phoneNumber}"
                        // Each avatar branch shows exactly one of the image view or the initials
                        // container and hides the other.
                        when (val currentAvatar = user.avatar) {
                            is ImageAvatar -> {
                                fragment.requireBinding().captionContainer.visibility = View.GONE
                                fragment.requireBinding().avatar.visibility = View.VISIBLE
                                // Glide loads the URL asynchronously and crops it to a circle
                                // inside the avatar view.
                                Glide.with(fragment).load(currentAvatar.url).circleCrop().into(fragment.requireBinding().avatar)
                            }
                            is DefaultAvatar -> {
                                fragment.requireBinding().avatar.visibility = View.GONE
                                fragment.requireBinding().captionContainer.visibility = View.VISIBLE
                                fragment.requireBinding().caption.text = currentAvatar.initials
                                try {
                                    // parseColor throws IllegalArgumentException for a malformed
                                    // or unknown colour string; the catch falls back to gray2 so
                                    // that a bad value does not abort rendering.
                                    fragment.requireBinding().caption.setBackgroundColor(android.graphics.Color.parseColor(currentAvatar.backgroundColor))
                                } catch (_: Exception) {
                                    fragment.requireBinding().caption.setBackgroundColor(fragment.requireContext().getColor(R.color.gray2))
                                }
                            }
                        }
                    }
                    is UiState.Empty, is UiState.Error -> {
                        // Empty and Error leave the name, phone and avatar as the layout or the
                        // last success set them.
                        fragment.requireBinding().shimmer.apply {
                            stopShimmer()
                            visibility = View.GONE
                            fragment.requireBinding().card.visibility = View.VISIBLE
                        }
                    }
                }
            }
            1 -> {
                val event = value as AccessEvent
                when (event) {
                    is ShowErrorSnack -> fragment.requireBinding().rootLayout.showSnackbar(MessageType.ERROR, event.message, null)
                    else -> Unit
                }
            }
            2 -> {
                val state = value as UiState<*>
                when (state) {
                    is UiState.Success<*> -> {
                        // A success hides the refresh icon that an earlier error may have shown.
                        fragment.requireBinding().syraBexProSubscriptionStatusRefreshIcon.visibility = View.GONE
                        val status = state.data as SubscriptionStatus
                        // Pro users see the remaining days followed by the day_remaining text; for
                        // example, 12 gives "12 " plus that string. Other users see the free_user
                        // text.
                        fragment.requireBinding().subtitle.text = if (status.isPro) "${status.daysRemaining} ${fragment.getString(R.string.day_remaining)}" else fragment.getString(R.string.free_user)
                    }
                    is UiState.Error -> {
                        // On error, the refresh icon appears and the subtitle shows the error
                        // message; Loading and Empty leave both unchanged.
                        fragment.requireBinding().syraBexProSubscriptionStatusRefreshIcon.visibility = View.VISIBLE
                        fragment.requireBinding().subtitle.text = fragment.getString(R.string.occur_an_error)
                    }
                    else -> Unit
                }
            }
            3 -> {
                val state = value as UiState<*>
                when (state) {
                    is UiState.Success<*> -> {
                        fragment.requireBinding().syraBexWalletBalanceRefreshIcon.visibility = View.GONE
                        val wallet = state.data as Wallet
                        fragment.requireBinding().text4.text = AppUtils.formatToman(fragment.requireContext(), wallet.balance)
                        // Only a balance below zero uses the dominant colour; zero and positive
                        // balances use deep2, so -5000 is dominant and 0 is deep2.
                        if (wallet.balance < 0) {
                            fragment.requireBinding().text4.setTextColor(fragment.requireContext().getColor(R.color.dominant))
                        } else {
                            fragment.requireBinding().text4.setTextColor(fragment.requireContext().getColor(R.color.deep2))
                        }
                    }
                    is UiState.Error -> {
                        fragment.requireBinding().syraBexWalletBalanceRefreshIcon.visibility = View.VISIBLE
                        fragment.requireBinding().text4.text = fragment.getString(R.string.occur_an_error)
                        // Resets the colour to deep2 so that the colour of an earlier negative
                        // balance does not carry over to the error text.
                        fragment.requireBinding().text4.setTextColor(fragment.requireContext().getColor(R.color.deep2))
                    }
                    else -> Unit
                }
            }
            else -> {
                // Every kind other than 0 to 3 reaches this branch; the update stream uses kind 4.
                val state = value as UiState<*>
                when (state) {
                    is UiState.Success<*> -> {
                        fragment.requireBinding().syraBexUpdateRefreshIcon.visibility = View.GONE
                        val status = state.data as AppVersionStatus
                        // When an update exists, the badge is shown and the latest version name
                        // follows the new_version_exists text after one space.
                        if (status.hasUpdate) {
                            fragment.requireBinding().syraBexUpdateAvailableBadge.visibility = View.VISIBLE
                            fragment.requireBinding().text3.text = fragment.getString(R.string.new_version_exists) + " " + status.latestVersionName
                        } else {
                            // Hiding the badge here clears one that an earlier status left
                            // visible.
                            fragment.requireBinding().syraBexUpdateAvailableBadge.visibility = View.GONE
                            fragment.requireBinding().text3.text = fragment.getString(R.string.didnt_exist_any_new_version)
                        }
                    }
                    is UiState.Error -> {
                        // On error, the refresh icon appears and the row shows the error text, but
                        // the badge keeps its last visibility.
                        fragment.requireBinding().syraBexUpdateRefreshIcon.visibility = View.VISIBLE
                        fragment.requireBinding().text3.text = fragment.getString(R.string.occur_an_error)
                    }
                    else -> Unit
                }
            }
        }
    }
}
