/*
 * Updates the room details screen from flow values, and the index picks the mode. Index 0 treats
 * each value as an access event and can show an error snackbar. Any other index treats each value
 * as a balance state and switches the toolbar's balance text, icon and refresh icon. The
 * activity's binding is read on every emission, so it must be set before collection starts.
 */
package app.rooms.ui

import android.view.View
import app.base.AppBaseModel
import app.base.ErrorState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import layout.RoomDetailsBinding
import app.model.Wallet
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

class BalanceStateCollector(
    private val activity: RoomDetailsContainerActivity,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The non-null cast throws if the flow emits null or any other type. Events other
                // than ShowErrorSnack are ignored.
                val event = value as AccessEvent
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(
                        (activity.binding!! as RoomDetailsBinding).root,
                        MessageType.ERROR,
                        event.message,
                        null
                    )
                }
            }
            else -> {
                val state = value as AppBaseModel
                // SuccessState shows the balance text and icon and hides the refresh icon.
                // ErrorState does the reverse. Any other state, such as loading, leaves the views
                // as they were.
                if (state is SuccessState) {
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceText.visibility = View.VISIBLE
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceIcon.visibility = View.VISIBLE
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceRefreshIcon.visibility = View.GONE
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceText.text = AppUtils.formatToman(
                            activity,
                            (state.data as Wallet).balance
                        )
                    // Only strictly negative balances take the first color. A balance of -1 gets
                    // it, while 0 and 250 both get the second.
                    if ((state.data as Wallet).balance < 0L) {
                        (activity.binding!! as RoomDetailsBinding)
                            .toolbar.toolbarBalanceText.setTextColor(
                                activity.getColor(2131099708)
                            )
                    } else {
                        (activity.binding!! as RoomDetailsBinding)
                            .toolbar.toolbarBalanceText.setTextColor(
                                activity.getColor(2131100474)
                            )
                    }
                } else if (state is ErrorState) {
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceText.visibility = View.GONE
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceIcon.visibility = View.GONE
                    (activity.binding!! as RoomDetailsBinding)
                        .toolbar.toolbarBalanceRefreshIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}
