/*
 * A list row holder whose item view is the binding's primary view, cast to a card. It also carries
 * a callback that takes a string, for remove clicks.
 */
package app.contentmanagement

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.download.dao.appkinds.MultiPurposeHolder
import com.google.android.material.card.MaterialCardView

class RemoveContentViewHolder(
    val binding: MultiPurposeHolder,
    context: Context,
    val onRemoveClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.primary as MaterialCardView)
