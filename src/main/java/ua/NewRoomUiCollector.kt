/*
 * Turns values emitted by the activity's flows into view updates on the settings-form binding,
 * branching on kind. Kind 0 shows wallet balance states in the toolbar, and kind 1 drives the
 * cancel button and navigation from roomState. Any other kind shows error events as a snackbar.
 * Each kind casts the value to a different type, so a collector must only be paired with its
 * matching flow.
 */
package ua

import android.content.Intent
import android.view.View
import net.ralterex.medad.core_ui.model.UiState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.download.ActivitySettingsFormBinding
import app.model.Wallet
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.rooms.create.NewRoomActivity
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

class NewRoomUiCollector(
    private val activity: NewRoomActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val index = kind
        if (index == 0) {
            val state = value as UiState<*>?
            if (state is SuccessState) {
                (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceText.visibility = View.VISIBLE
                (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceIcon.visibility = View.VISIBLE
                (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceRefreshIcon.visibility = View.GONE
                (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceText.text = AppUtils.formatToman(activity, (state.data as Wallet).balance)
                // A negative balance is drawn in the error colour; zero or a positive balance uses
                // the commission amount colour.
                if ((state.data as Wallet).balance < 0L) {
                    (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceText.setTextColor(activity.getColor(R.color.error))
                } else {
                    (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceText.setTextColor(activity.getColor(R.color.commission_amount_color))
                }
            } else {
                // On error the balance text and icon hide and the refresh icon appears; loading or
                // any other state leaves the toolbar as it was.
                if (state is ErrorState) {
                    (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceText.visibility = View.GONE
                    (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceIcon.visibility = View.GONE
                    (activity.binding as ActivitySettingsFormBinding).includedBar.toolbarBalanceRefreshIcon.visibility = View.VISIBLE
                }
            }
        } else {
            if (index == 1) {
                // The cancel button shows loading only while the state is LoadingState; any other
                // state, including null, turns the loading look off.
                val appBaseModel = value as UiState<*>?
                ViewUtils.setButtonLoading((activity.binding as ActivitySettingsFormBinding).cancelButton, appBaseModel is LoadingState, activity.getDrawable(R.drawable.ic_check_white))
                if (appBaseModel is SuccessState) {
                    // On success the data is cast to a String hash id and opened in the details
                    // screen with the owner role.
                    AppUtils.startActivityWithLocaleAnimation(activity, Intent(activity, RoomDetailsContainerActivity::class.java).apply {
                        putExtra("user_role", "owner")
                        putExtra("hash_id", appBaseModel.data as String)
                    })
                    // Finishing removes the form from the back stack, so returning from the
                    // details screen does not show it again.
                    activity.finish()
                }
            } else {
                // Only ShowErrorSnack events are shown; other AccessEvent values and null are
                // ignored.
                val accessEvent = value as AccessEvent?
                if (accessEvent is ShowErrorSnack) {
                    ViewUtils.showSnackbar((activity.binding as ActivitySettingsFormBinding).root, MessageType.ERROR, accessEvent.message, null)
                }
            }
        }
    }
}
