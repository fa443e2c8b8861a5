/*
 * Supplies one of the activity view model's three state holders, chosen by kind: 0 gives
 * balanceState, 1 gives roomState, anything else gives eventStore.
 */
package ua

import net.ralterex.medad.rooms.create.NewRoomActivity

class NewRoomActivityLambda(
    private val activity: NewRoomActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val index = kind
        return if (index == 0) {
            activity.viewModel.balanceState
        } else if (index == 1) {
            activity.viewModel.roomState
        } else {
            activity.viewModel.eventStore
        }
    }
}
