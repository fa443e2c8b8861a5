/*
 * Wraps a LottieCardBinding, using its rootCard as the item view, and holds separate item-click
 * and menu-click callbacks that take a Room.
 */
package app.rooms.ui2

import android.view.View
import app.download.LottieCardBinding
import app.model.Room
import app.parcel.creators.BaseViewHolder

class LiveEventViewHolder(
    val binding: LottieCardBinding,
    val onItemClick: (Room) -> Unit,
    val onMenuClick: (Room) -> Unit,
) : BaseViewHolder(binding.rootCard)
