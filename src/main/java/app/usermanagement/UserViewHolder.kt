/*
 * Holds a list row's binding, whose container card serves as the item view, together with the
 * ManageUsersCallbacks kept for that row.
 */
package app.usermanagement

import androidx.recyclerview.widget.RecyclerView
import app.download.ListItemBinding
import com.google.android.material.card.MaterialCardView

class UserViewHolder(val binding: ListItemBinding, val onUserClick: ManageUsersCallbacks) : RecyclerView.ViewHolder(binding.container as MaterialCardView)
