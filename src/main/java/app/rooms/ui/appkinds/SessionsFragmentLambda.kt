/*
 * Answers one question for the sessions screen as a Function0. Index 1 compares the view model's
 * pendingAction to ParticipantRole.OWNER and returns the Boolean as Any.
 */
package app.rooms.ui.appkinds

import app.model.ParticipantRole
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

/**
 * Kind 1 of the first commit's app.rooms.ui.SessionsFragmentLambda (an R8-merged class, left out;
 * its other kinds are the loading flag, paging and the sort and date sheets): whether the user may
 * delete sessions, true only for the room's owner.
 */
class SessionsFragmentLambda(
    private val fragment: RoomSessionsFragment,
    private val index: Int,
) : Function0<Any> {
    /**
     * Any other index throws, so a wrong index fails on the first call.
     */
    override fun invoke(): Any = when (index) {
        1 -> fragment.getSessionsViewModel().pendingAction.value == ParticipantRole.OWNER
        else -> throw IllegalArgumentException("SessionsFragmentLambda: no kind $index")
    }
}
