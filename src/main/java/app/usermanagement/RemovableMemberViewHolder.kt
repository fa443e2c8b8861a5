/*
 * List row view holder rooted at binding.card, carrying its remove-click callback.
 */
package app.usermanagement

import app.binding.ListItemBinding
import app.parcel.creators.BaseViewHolder

class RemovableMemberViewHolder(
    val binding: ListItemBinding,
    val onRemoveClick: () -> Unit,
) : BaseViewHolder(binding.card)
