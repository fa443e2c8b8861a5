/*
 * Row holder that keeps the inflated binding plus the adapter's click handlers and delete check,
 * so binding code reads them from the holder.
 */
package app.rooms.ui

import androidx.recyclerview.widget.RecyclerView
import app.rooms.ui.appkinds.RoomSessionsHandler
import app.rooms.ui.appkinds.SessionsFragmentLambda

class SessionViewHolder(
    val binding: ChapterItemBinding,
    val onViewRecordedClick: RoomSessionsHandler,
    val onDownloadClick: RoomSessionsHandler,
    val onMenuClick: RoomSessionsHandler,
    val onParticipantsClick: RoomSessionsHandler,
    val canDeleteSession: SessionsFragmentLambda
) : RecyclerView.ViewHolder(binding.root)
