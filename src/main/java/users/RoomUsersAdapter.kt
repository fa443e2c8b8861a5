/*
 * Binds RoomUser items in a ListAdapter diffed by hashId. Each row passes its user, not a
 * position, to one of three callbacks. The adapter keeps no state of its own, so the submitted
 * list is all it shows.
 */
package users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.RoomUser
import net.ralterex.medad.R

/** A room's members: name and role per row, with the role button and the more button. */
class RoomUsersAdapter(
    private val userMoreClickListener: (RoomUser) -> Unit,
    private val roleClickListener: (RoomUser) -> Unit,
    private val itemClickListener: (RoomUser) -> Unit,
) : ListAdapter<RoomUser, RoomUsersAdapter.UserHolder>(UserDiff) {

    class UserHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.rowNameText)
        val detailText: TextView = view.findViewById(R.id.rowDetailText)
        val roleButton: TextView = view.findViewById(R.id.rowRoleButton)
        val moreButton: View = view.findViewById(R.id.rowMoreButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_user_row, parent, false))

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = getItem(position)
        // First and last name are joined with one space.
        holder.nameText.text = "${user.profile.firstName} ${user.profile.lastName}"
        // A missing joinedAt shows an empty line instead of "null".
        holder.detailText.text = user.joinedAt.orEmpty()
        // Shows the role's raw value as it is, or nothing when role is null.
        holder.roleButton.text = user.role?.value.orEmpty()
        // Listeners are set again on every bind and capture this bind's user, so a recycled row
        // never acts on an earlier user.
        holder.roleButton.setOnClickListener { roleClickListener(user) }
        holder.moreButton.setOnClickListener { userMoreClickListener(user) }
        holder.itemView.setOnClickListener { itemClickListener(user) }
    }

    private object UserDiff : DiffUtil.ItemCallback<RoomUser>() {
        /**
         * Rows are matched by hashId and rebound whenever equals reports any difference.
         */
        override fun areItemsTheSame(oldItem: RoomUser, newItem: RoomUser) = oldItem.hashId == newItem.hashId
        override fun areContentsTheSame(oldItem: RoomUser, newItem: RoomUser) = oldItem == newItem
    }
}
