/*
 * Holds a download card binding with separate show and download handlers. The binding's root must
 * be a MaterialCardView, or the cast throws.
 */
package app.rooms.ui

import app.databinding.AdapterDownloadCardBinding
import app.parcel.creators.BaseViewHolder
import com.google.android.material.card.MaterialCardView

class DownloadCardViewHolder(val binding: AdapterDownloadCardBinding, @JvmField val onShowClick: RoomDetailsHandler, @JvmField val onDownloadClick: RoomDetailsHandler) : BaseViewHolder(binding.root as MaterialCardView)
