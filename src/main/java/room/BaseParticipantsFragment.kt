package room

import androidx.viewbinding.ViewBinding
import app.rooms.ui.SessionParticipantsFragmentBase

/** Base of the session participants screen: Hilt injection from [SessionParticipantsFragmentBase]. */
abstract class BaseParticipantsFragment<B : ViewBinding> : SessionParticipantsFragmentBase<B>()
