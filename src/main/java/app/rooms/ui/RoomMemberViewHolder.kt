/*
 * Holds a detail panel binding and three RoomUsersActions callbacks, and passes the binding's root
 * view to BaseViewHolder.
 */
package app.rooms.ui

import app.download.DetailPanelBinding
import app.parcel.creators.BaseViewHolder

class RoomMemberViewHolder(
    val binding: DetailPanelBinding,
    val onUserClick: RoomUsersActions,
    val onMenuClick: RoomUsersActions,
    val canModifyMember: RoomUsersActions
) : BaseViewHolder(binding.root)
