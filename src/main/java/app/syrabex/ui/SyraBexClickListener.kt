/*
 * Routes clicks by a kind code that is fixed when the listener is built. Kinds 0 and 3 to 7 open
 * settings, tickets, downloads, profile, subscription or wallet screens with the locale animation.
 * Kind 2 reloads the app version, and kind 1 and any unknown kind refresh the view model. Kind 8
 * acts on the update status that is already loaded. The listener keeps the fragment rather than
 * its activity, so every click reads the activity and view model as they are at that moment.
 */
package app.syrabex.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.common.AppUtils
import app.common.showSnackbar
import net.ralterex.medad.R
import app.base.MessageType
import net.ralterex.medad.core_ui.model.UiState
import app.model.AppVersionStatus
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.settings.SettingsContainerActivity
import net.ralterex.medad.ticket.TicketContainerActivity

class SyraBexClickListener(
    private val fragment: SyraBexFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Reading the navigator fails fast when it has not been injected yet
                fragment.settingsNavigator
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so a click that arrives after detach fails here.
                val activity = fragment.requireActivity()
                AppUtils.startActivityWithLocaleAnimation(
                    activity,
                    Intent(activity, SettingsContainerActivity::class.java)
                )
            }
            // Kind 1 and the else branch do the same thing, so an unmapped kind still causes a
            // refresh rather than doing nothing.
            1 -> fragment.viewModel.refresh()
            2 -> fragment.viewModel.loadAppVersion()
            3 -> {
                // Reading the navigator fails fast when it has not been injected yet
                fragment.ticketNavigator
                val activity = fragment.requireActivity()
                AppUtils.startActivityWithLocaleAnimation(
                    activity,
                    Intent(activity, TicketContainerActivity::class.java)
                        .apply { putExtra("extra_ticket", 3) }
                )
            }
            // The four branches from here on open their screen with no extras and do not read any
            // navigator first.
            4 -> AppUtils.startActivityWithLocaleAnimation(
                fragment.requireActivity(),
                Intent(fragment.requireActivity(), ManageDownloadsActivity::class.java)
            )
            5 -> AppUtils.startActivityWithLocaleAnimation(
                fragment.requireActivity(),
                Intent(fragment.requireActivity(), UserProfileContainerActivity::class.java)
            )
            6 -> AppUtils.startActivityWithLocaleAnimation(
                fragment.requireActivity(),
                Intent(fragment.requireActivity(), ProSubscriptionActivity::class.java)
            )
            7 -> AppUtils.startActivityWithLocaleAnimation(fragment.requireActivity(), Intent(fragment.requireActivity(), WalletContainerActivity::class.java))
            8 -> {
                // Acts only when an update status has already loaded; while loading, when empty or
                // after an error, the click does nothing.
                if (fragment.viewModel.updateState.value is UiState.Success<*>) {
                    // The cast assumes that a Success in the update state always carries
                    // AppVersionStatus; any other data would throw ClassCastException.
                    val status = (fragment.viewModel.updateState.value as UiState.Success<*>).data as AppVersionStatus
                    if (status.hasUpdate) {
                        // Opens the fixed web page with an ACTION_VIEW intent and lets the system
                        // choose the app that handles it.
                        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/")))
                    } else {
                        // When no update exists, a success snackbar on the root layout tells the
                        // user that the latest version is installed.
                        fragment.requireBinding().rootLayout.showSnackbar(MessageType.SUCCESS, fragment.getString(R.string.latest_version_already_installed), fragment.getString(R.string.did_they))
                    }
                }
            }
            else -> fragment.viewModel.refresh()
        }
    }
}
