/*
 * Shows a session's participants in RecyclerView rows through ListAdapter, so submitted lists are
 * diffed off the main thread and only changed rows rebind. Each bind fills the row from the
 * Participant: full name, minutes and device count through a string resource, and role text. It
 * also sets a click listener that passes that participant to itemClickListener.
 */
package participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.ralterex.medad.R

/** A session's participants: name, role and time in the session per row; a tap selects the row. */
class ParticipantsAdapter(
    private val itemClickListener: (Participant) -> Unit,
) : ListAdapter<Participant, ParticipantsAdapter.ParticipantHolder>(ParticipantDiff) {

    /**
     * Looks its four views up once per created row, so binding does no findViewById.
     */
    class ParticipantHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.rowNameText)
        val detailText: TextView = view.findViewById(R.id.rowDetailText)
        /**
         * The role appears in the layout's rowRoleButton view, which is used here only as a
         * TextView.
         */
        val roleText: TextView = view.findViewById(R.id.rowRoleButton)
        val moreButton: View = view.findViewById(R.id.rowMoreButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParticipantHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_user_row, parent, false))

    override fun onBindViewHolder(holder: ParticipantHolder, position: Int) {
        val participant = getItem(position)
        // First and last name joined by one space. An empty first name leaves a leading space.
        holder.nameText.text = "${participant.profile.firstName} ${participant.profile.lastName}"
        // rooms_participant_info takes the minutes first and the device count second, for example
        // 45 and 2.
        holder.detailText.text = holder.itemView.context.getString(
            R.string.rooms_participant_info, participant.totalDurationMinutes, participant.deviceCount)
        // A null role shows as empty text.
        holder.roleText.text = participant.role?.value.orEmpty()
        // The more button is hidden on every bind, so these rows never offer that menu.
        holder.moreButton.visibility = View.GONE
        // Set on every bind so the lambda captures the participant now at this position, not the
        // one from an earlier recycle.
        holder.itemView.setOnClickListener { itemClickListener(participant) }
    }

    private object ParticipantDiff : DiffUtil.ItemCallback<Participant>() {
        /**
         * Rows match by hashId. Participants without a user all have an empty hashId and so count
         * as the same row.
         */
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.hashId == newItem.hashId
        /**
         * Data class equality, so any change in role, profile, counts or times rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }
}
