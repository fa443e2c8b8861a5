package app.rooms.ui

import app.parcel.creators.BaseViewHolder
import courses.forum.coroutines.ClickHandler
import app.ui.adapter2.AccountButtonBinding

class RoomEntryViewHolder(
    private val binding: AccountButtonBinding,
    private val onEnterRoomClick: FragmentActionFunction
) : BaseViewHolder(binding.root) {
    init {
        // Handler code 16 routes the enter-button tap back through this holder.
        binding.enterButton.setOnClickListener(
            ClickHandler(16, this@RoomEntryViewHolder)
        )
    }
}
