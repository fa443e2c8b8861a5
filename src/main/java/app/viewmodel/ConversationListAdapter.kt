/*
 * A RecyclerView adapter whose mode is fixed by the constructor used. A lambda pair gives mode 0,
 * which binds ConversationItem rows with one highlighted selection. Three RoomUsersActions give
 * mode 1, which binds RoomMember rows with name, phone, status chip and avatar. The types of
 * onItemClick, onItemLongClick and selectedId depend on the mode, and onCreateViewHolder and
 * onBindViewHolder cast them back. setSelectedId moves the mode-0 highlight by refreshing only the
 * rows it affects.
 */
package app.viewmodel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentItemBinding
import app.common.ItemKeySelector
import app.core.KeyedDiffCallback
import app.format.TimeStyle
import app.download.DetailPanelBinding
import app.model.ConversationItem
import app.model.ImageAvatar
import app.model.InitialsAvatar
import app.model.RoomMember
import app.rooms.ui.RoomMemberClickListener
import app.rooms.ui.RoomMemberViewHolder
import app.rooms.ui.RoomUsersActions
import app.status.StatusStyles
import app.util.TimeFormatter

class ConversationListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    // 0 = conversation list, 1 = room member list
    val mode: Int
    /**
     * Holds a Kotlin lambda in mode 0 or a RoomUsersActions in mode 1. Mode 1 casts it back before
     * passing it to RoomMemberViewHolder.
     */
    val onItemClick: Function1<*, *>
    val onItemLongClick: Function1<*, *>

    /**
     * In mode 0 this is the id String of the highlighted conversation, or null. In mode 1 it is
     * the RoomUsersActions given to the constructor. The mode-0 casts to String? depend on this.
     */
    var selectedId: Any? = null

    constructor(onItemClick: (Any) -> Unit , onItemLongClick: (Any) -> Unit) : super(KeyedDiffCallback<Any>(ItemKeySelector(17))) {
        this.mode = 0
        this.onItemClick = onItemClick
        this.onItemLongClick = onItemLongClick
    }
    constructor(onItemClick: RoomUsersActions, onItemLongClick: RoomUsersActions, selectedId: RoomUsersActions) : super(KeyedDiffCallback<Any>(ItemKeySelector(20))) {
        this.mode = 1
        this.onItemClick = onItemClick
        this.onItemLongClick = onItemLongClick
        this.selectedId = selectedId
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode) {
            // Mode-0 holders keep a reference to this adapter, and binding passes it to
            // ConversationClickListener.
            0 -> ConversationViewHolder(
                this ,
                ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> RoomMemberViewHolder(
                DetailPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false) ,
                onItemClick as RoomUsersActions , onItemLongClick as RoomUsersActions , selectedId as RoomUsersActions
                                        )
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            0 -> {
                holder as ConversationViewHolder
                val item = getItem(position) as ConversationItem
                // Whether a row is selected comes from the adapter-wide selectedId, so a row shows
                // a change only after it is notified and rebound.
                val isSelected = item.id == selectedId as String?
                val binding = holder.binding
                val context = binding.root.context
                binding.titleText.text = item.title
                binding.previewText.text = item.preview
                binding.dateText.text = TimeFormatter.format(context, item.updatedAt, TimeStyle.SHORT)
                binding.root.isSelected = isSelected
                // The action icon is only shown on the selected conversation
                binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
                val adapter = holder.adapter
                binding.root.setOnClickListener(ConversationClickListener(adapter, item, 0))
                // A row click uses code 0 and a click on the selected icon uses code 1, both with
                // the same item.
                binding.selectedIcon.setOnClickListener(ConversationClickListener(adapter, item, 1))
            }

            else -> {
                holder as RoomMemberViewHolder
                val member = getItem(position) as RoomMember
                val binding = holder.binding
                val context = binding.root.context
                val user = member.user
                // trim removes the extra space when either name part is empty; firstName "A" with
                // an empty lastName gives "A".
                binding.nameText.text = "${user.firstName} ${user.lastName}".trim()
                binding.phoneText.text = "+" + user.countryCode + user.phoneNumber
                val status = member.status
                val statusStyle = StatusStyles.styleFor(status)
                binding.statusChip.text = binding.root.context.getString(statusStyle.labelRes)
                binding.statusChip.setChipBackgroundColorResource(statusStyle.chipColorRes)
                binding.statusChip.setTextColor(context.getColor(statusStyle.textColorRes))
                // INVISIBLE for the image keeps its layout space while the initials card shows. An
                // avatar type other than ImageAvatar or InitialsAvatar throws
                // NoWhenBranchMatchedException.
                when (val avatar = user.avatar) {
                    is ImageAvatar -> {
                        binding.initialsCard.visibility = View.GONE
                        binding.avatarImage.visibility = View.VISIBLE
                        (com.bumptech.glide.b_2.b(context).c(context).p(avatar.url).b() as com.bumptech.glide.k_2<*>)
                            .C(binding.avatarImage)
                    }
                    is InitialsAvatar -> {
                        binding.avatarImage.visibility = View.INVISIBLE
                        binding.initialsCard.visibility = View.VISIBLE
                        binding.initialsText.text = avatar.initials
                        try {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read.
                            binding.initialsText.setBackgroundColor(Color.parseColor(avatar.color))
                        } catch (e: Exception) {
                            // Fall back to the default color when the stored color is not parseable
                            binding.initialsText.setBackgroundColor(context.getColor(2131100458))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // canShowAction takes the member's status and must return a Boolean; that result
                // alone decides whether the action button shows.
                val showAction = holder.canShowAction.invoke(status) as Boolean
                binding.actionButton.visibility = if (showAction) View.VISIBLE else View.GONE
                binding.actionButton.setOnClickListener(RoomMemberClickListener(holder, member, 0))
                binding.root.setOnClickListener(RoomMemberClickListener(holder, member, 1))
            }
        }
    }

    /**
     * Returns early when the id is unchanged. Otherwise it stores the id and calls
     * notifyItemChanged only for the old and new rows, so only those two rebind. A null id removes
     * the highlight, and an id not in currentList is stored but refreshes no row. It needs mode 0,
     * because it casts selectedId to String? and each list item to ConversationItem.
     */
    fun setSelectedId(newId: String?) {
        if ((selectedId as String?) == newId) return
        val oldId = selectedId as String?
        selectedId = newId
        val currentList = currentList
        if (oldId != null) {
            val oldIndex = currentList.indexOfFirst { (it as ConversationItem).id == oldId }
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
        }
        if (newId != null) {
            val newIndex = currentList.indexOfFirst { (it as ConversationItem).id == newId }
            if (newIndex != -1) {
                notifyItemChanged(newIndex)
            }
        }
    }
}
