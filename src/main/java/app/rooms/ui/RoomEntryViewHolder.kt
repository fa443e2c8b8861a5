/*
 * Binds an account button layout and wires its button when the holder is created.
 */
package app.rooms.ui

import app.parcel.creators.BaseViewHolder
import courses.forum.coroutines.appkinds.ClickHandler
import app.binding3.AccountButtonBinding

class RoomEntryViewHolder(
    @JvmField
    val binding: AccountButtonBinding,
    val onEnterRoomClick: FragmentActionFunction
) : BaseViewHolder(binding.root) {
    init {
        // Set once in init, so the listener stays attached across rebinds; ClickHandler receives
        // code 16 and this holder.
        binding.button.setOnClickListener(
            ClickHandler(16, this@RoomEntryViewHolder)
        )
    }
}
