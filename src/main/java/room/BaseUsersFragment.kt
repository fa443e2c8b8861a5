package room

import androidx.viewbinding.ViewBinding
import app.rooms.ui.RoomUsersFragmentBase

/** Base of the room users screen: Hilt injection from [RoomUsersFragmentBase]. */
abstract class BaseUsersFragment<B : ViewBinding> : RoomUsersFragmentBase<B>()
