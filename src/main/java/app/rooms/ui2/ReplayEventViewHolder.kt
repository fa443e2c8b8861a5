/*
 * Wraps a LottieCardBinding, using its rootCard as the item view, and keeps two Room callbacks,
 * one for the item and one for its menu.
 */
package app.rooms.ui2

import android.view.View
import app.download.LottieCardBinding
import app.model.Room
import app.parcel.creators.BaseViewHolder

class ReplayEventViewHolder(
    val binding: LottieCardBinding,
    val onItemClick: (Room) -> Unit,
    val onMenuClick: (Room) -> Unit,
) : BaseViewHolder(binding.rootCard)
