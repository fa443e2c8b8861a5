/*
 * Binds RoomSession items in a ListAdapter that DiffUtil matches by uuId. The adapter keeps its
 * own downloading set of uuIds, and that set alone decides whether a row shows the download and
 * delete buttons or the cancel button. Only the row buttons change the set. Each button first
 * updates the set and rebinds its row, then calls the host's callback with the row's current
 * position. Binding the last row calls loadMore, so the host has to cope with repeated calls.
 */
package rooms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.RoomSession
import net.ralterex.medad.R

/**
 * A room's sessions: start time and size per row, a tap opens the recording, the buttons download,
 * cancel or delete the recording's local copy; reaching the last row asks for the next page.
 */
class RoomSessionsAdapter(
    private val sessionClick: (Int, RoomSession) -> Unit,
    private val sessionDownload: (Int, RoomSession) -> Unit,
    private val sessionCancelDownload: (Int, RoomSession) -> Unit,
    private val sessionDelete: (Int, RoomSession) -> Unit,
    private val loadMore: () -> Unit,
) : ListAdapter<RoomSession, RoomSessionsAdapter.SessionHolder>(SessionDiff) {

    /** Ids of the sessions whose recording is being downloaded. */
    private val downloading = mutableSetOf<String>()

    class SessionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.sessionDateText)
        val infoText: TextView = view.findViewById(R.id.sessionInfoText)
        val downloadButton: View = view.findViewById(R.id.sessionDownloadButton)
        val cancelButton: View = view.findViewById(R.id.sessionCancelButton)
        val deleteButton: View = view.findViewById(R.id.sessionDeleteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SessionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_session_row, parent, false))

    override fun onBindViewHolder(holder: SessionHolder, position: Int) {
        val session = getItem(position)
        holder.dateText.text = session.startedAt
        // The second number is durationMinutes, or totalMinutes when durationMinutes is null.
        holder.infoText.text = holder.itemView.context.getString(
            R.string.rooms_session_info, session.participantsCount, session.durationMinutes ?: session.totalMinutes)
        // Without a video file, neither download nor delete shows. Example: a session with a video
        // whose uuId is in downloading shows only cancel.
        val hasVideo = session.videoFile != null
        val isDownloading = session.uuId in downloading
        holder.downloadButton.visibility = if (hasVideo && !isDownloading) View.VISIBLE else View.GONE
        holder.cancelButton.visibility = if (isDownloading) View.VISIBLE else View.GONE
        holder.deleteButton.visibility = if (hasVideo && !isDownloading) View.VISIBLE else View.GONE
        // The position is read at tap time, not bind time, so it follows later moves; during a
        // removal it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { sessionClick(holder.bindingAdapterPosition, session) }
        holder.downloadButton.setOnClickListener {
            // The session is marked before the rebind, so the row already shows cancel when the
            // host starts work.
            downloading += session.uuId
            notifyItemChanged(holder.bindingAdapterPosition)
            sessionDownload(holder.bindingAdapterPosition, session)
        }
        holder.cancelButton.setOnClickListener {
            downloading -= session.uuId
            notifyItemChanged(holder.bindingAdapterPosition)
            sessionCancelDownload(holder.bindingAdapterPosition, session)
        }
        holder.deleteButton.setOnClickListener {
            // Delete also clears the downloading mark, so the row leaves the cancel state.
            downloading -= session.uuId
            notifyItemChanged(holder.bindingAdapterPosition)
            sessionDelete(holder.bindingAdapterPosition, session)
        }
        // This runs on every bind of the last row, including rebinds from notifyItemChanged, so
        // one page can trigger loadMore several times.
        if (position == itemCount - 1) loadMore()
    }

    private object SessionDiff : DiffUtil.ItemCallback<RoomSession>() {
        /**
         * Rows are matched by uuId and rebound whenever equals reports any difference.
         */
        override fun areItemsTheSame(oldItem: RoomSession, newItem: RoomSession) = oldItem.uuId == newItem.uuId
        override fun areContentsTheSame(oldItem: RoomSession, newItem: RoomSession) = oldItem == newItem
    }
}
