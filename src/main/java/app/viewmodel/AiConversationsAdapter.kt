/*
 * Binds conversation rows for a RecyclerView and tracks which row is selected. Rows are diffed by
 * conversation id. Each bind compares the row's id with the selected id to set the row's selected
 * state and show the icon. setSelectedId changes that id and notifies only the rows whose look
 * changes, so the rest of the list is not rebound.
 */
package app.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentItemBinding
import app.core.KeyedDiffCallback
import app.format.DateStyle
import app.model.AiConversation
import app.util.UiHelpers

/**
 * The AI assistant's conversation history: the conversation-list part of [ConversationListAdapter]
 * (mode 0), which the assistant view uses. A row tap calls [onItemClick], a tap on the selected row's
 * icon [onItemLongClick]; [selectedId] is the open conversation's id.
 */
class AiConversationsAdapter(
    val onItemClick: (Any) -> Unit,
    val onItemLongClick: (Any) -> Unit,
) : ListAdapter<Any, AiConversationsAdapter.ViewHolder>(KeyedDiffCallback<Any> { (it as AiConversation).id }) {

    private var selected: String? = null
    val selectedId: String? get() = selected

    class ViewHolder(val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Every item in the list must be an AiConversation; anything else fails this cast.
         */
        val item = getItem(position) as AiConversation
        val isSelected = item.id == selectedId
        val binding = holder.binding
        binding.titleText.text = item.title
        binding.previewText.text = item.previewMessage
        binding.dateText.text = UiHelpers.formatDate(binding.root.context, item.updatedAt, DateStyle.SESSION)
        binding.root.isSelected = isSelected
        binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
        /**
         * Listeners are set again on every bind, so a recycled holder calls back with its current
         * item and not the one it showed before.
         */
        binding.root.setOnClickListener { onItemClick(item) }
        binding.selectedIcon.setOnClickListener { onItemLongClick(item) }
    }

    /** Marks [newId] as the open conversation, rebinding only the old and the new row. */
    fun setSelectedId(newId: String?) {
        if (selected == newId) return
        val oldId = selected
        selected = newId
        // A null old or new id is skipped, and an id not in the current list (index -1) notifies
        // nothing. Moving the selection from the row at 2 to the row at 5 notifies 2 and 5.
        for (id in listOfNotNull(oldId, newId)) {
            val index = currentList.indexOfFirst { (it as AiConversation).id == id }
            if (index != -1) notifyItemChanged(index)
        }
    }
}
