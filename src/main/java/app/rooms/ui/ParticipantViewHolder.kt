package app.rooms.ui

import androidx.recyclerview.widget.RecyclerView
import app.download.DetailPanelBinding
import com.google.android.material.card.MaterialCardView

/**
 * ViewHolder for participant items
 */
class ParticipantViewHolder(
    val binding: DetailPanelBinding,
    val onParticipantClick: ParticipantCallbacks,
) : RecyclerView.ViewHolder(binding.rootView as MaterialCardView)
{
    /** The row listener under the name the click dispatcher reads. */
    val listener: ParticipantCallbacks get() = onParticipantClick
}
