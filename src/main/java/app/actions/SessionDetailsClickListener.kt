/*
 * Kinds 0, 1 and 2 navigate from session details to the participants list, session history and
 * verified permits. Any other kind shows a fading balloon with the identifier text, aligned above
 * iconView.
 */
package app.actions

import android.view.View
import app.common.ViewUtils
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.SessionDetailsFragment

internal class SessionDetailsClickListener(
    private val fragment: SessionDetailsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.navigateWithTransition(
                R.id.action_sessionDetailsFragment_to_participantsListFragment
            )
            1 -> fragment.navigateWithTransition(
                R.id.action_sessionDetailsFragment_to_sessionHistoryFragment
            )
            2 -> fragment.navigateWithTransition(
                R.id.action_sessionDetailsFragment_to_verifiedPermitsFragment
            )
            else -> ViewUtils.showBalloon(
                fragment.binding.iconView,
                fragment.getString(R.string.identifier),
                BalloonAlign.TOP,
                BalloonAnimation.FADE,
            )
        }
    }
}
