package app.rooms.ui

import androidx.recyclerview.widget.RecyclerView
import chapters.ChapterItemBinding
import com.google.android.material.card.MaterialCardView

/**
 * The root binding view must be a MaterialCardView, otherwise construction throws
 * ClassCastException.
 */
class DownloadCardViewHolder(val binding: ChapterItemBinding, val onShowClick: RoomDetailsHandler, val onDownloadClick: RoomDetailsHandler) : RecyclerView.ViewHolder(binding.root as MaterialCardView)
