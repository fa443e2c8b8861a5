/*
 * Renders room sessions as list rows, with items diffed by session id. onCreateViewHolder inflates
 * each row and gives it the adapter's callbacks. onBindViewHolder reads the session at that
 * position and sets the date, participant count, status or duration, and button visibility. Clicks
 * are routed to those callbacks along with the session and the clicked view.
 */
package app.rooms.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.applyImageTint
import app.model.MediaType
import app.model.RoomSession
import app.result.SnackKind
import app.utils.ClipboardUtils
import app.views.ViewFinder
import app.core.KeyedDiffCallback
import app.rooms.ui.appkinds.RoomSessionsHandler
import app.rooms.ui.appkinds.SessionsFragmentLambda
import net.ralterex.medad.R

class SessionsAdapter(
    private val onViewRecordedClick: RoomSessionsHandler,
    private val onDownloadClick: RoomSessionsHandler,
    private val onMenuClick: RoomSessionsHandler,
    private val onParticipantsClick: RoomSessionsHandler,
    private val canDeleteSession: SessionsFragmentLambda
) : ListAdapter<RoomSession, RecyclerView.ViewHolder>(
    KeyedDiffCallback { session -> session.id }
) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a SessionViewHolder for every view
        // type.
        val vh = holder as SessionViewHolder
        val s = getItem(position)

        vh.binding.apply {
            val context = root.context

            sessionDateText.text = ViewFinder.formatIsoDate(root.context, s.startedAt, SnackKind.SECOND)
            // For example, 12 participants shows "12 " followed by the localized students string.
            participantsText.text = "${s.participantsCount} ${context.getString(R.string.students)}"

            // Gives the text and icon the same color; the text gets the resolved color, while the
            // icon tint is passed the resource id.
            fun setupStatusVisuals(text: String, colorRes: Int, iconView: ImageView, textView: TextView) {
                val color = context.getColor(colorRes)
                textView.text = text
                textView.setTextColor(color)
                iconView.applyImageTint(colorRes)
            }

            // Only an active session that is not cached gets the green active label; every other
            // session shows its duration in blue.
            if (s.status == MediaType.ACTIVE && !s.isCached) {
                setupStatusVisuals(
                    context.getString(R.string.active_meeting),
                    R.color.success_green,
                    statusIcon,
                    statusText
                )
            } else {
                // Fractional minutes are truncated before formatting, so 45.7 becomes 45; a null
                // duration shows the unavailable label instead.
                val durationLabel = s.durationMinutes?.toInt()
                    ?.let { ClipboardUtils.formatMinutes(it) }
                    ?: context.getString(R.string.duration_unavailable)

                setupStatusVisuals(
                    durationLabel,
                    R.color.primary_blue,
                    statusIcon,
                    statusText
                )
            }
            // Download shows only when a video exists and the delete check returns false; that
            // check must return a Boolean, or the cast throws ClassCastException.
            downloadButton.visibility = if (s.videoFile != null && !(vh.canDeleteSession() as Boolean)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            s.videoFile?.let { _ ->
                downloadButton.setOnClickListener { vh.onDownloadClick(s, it) }
            }

            // Active sessions hide the recorded button, while ended sessions show it with its
            // label and click handler.
            when (s.status) {
                MediaType.ACTIVE -> {
                    viewRecordedButton.visibility = View.GONE
                }

                MediaType.ENDED -> {
                    viewRecordedButton.visibility = View.VISIBLE
                    viewRecordedButton.text = context.getString(R.string.view_recorded)

                    viewRecordedButton.setOnClickListener {
                        vh.onViewRecordedClick(s, it)
                    }
                }
            }

            // Uses the same check as download but inverted, so the menu and download buttons are
            // never visible together.
            menuButton.visibility = if (vh.canDeleteSession() as Boolean) View.VISIBLE else View.GONE

            val clickListener = View.OnClickListener {
                vh.onParticipantsClick(s, it)
            }

            participantsButton.setOnClickListener(clickListener)
            menuButton.setOnClickListener {
                // The menu callback is passed menuButton itself rather than the listener's view
                // argument.
                vh.onMenuClick(s, menuButton)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val b = ChapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SessionViewHolder(
            binding = b,
            onViewRecordedClick = onViewRecordedClick,
            onDownloadClick = onDownloadClick,
            onMenuClick = onMenuClick,
            onParticipantsClick = onParticipantsClick,
            canDeleteSession = canDeleteSession,

            )
    }

}
