/*
 * Shows one header row above a room list and forwards every user action to the lambdas given to
 * the constructor. Binding fills both titles and wires the back, clear-filter, filter and search
 * controls. The filter button builds a menu of three roles on each click, and the search field
 * reports its full text after every edit.
 */
package adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.UserRole
import net.ralterex.medad.R

/**
 * The header row of the room users and session participants lists: titles, back button, search
 * field, a role filter (menu of roles) and the button that clears it.
 */
class HeaderAdapter(
    private val currentTitle: String,
    private val title: String,
    private val filterListener: (String) -> Unit,
    private val currentFilterListener: () -> Unit,
    private val leavingRoomClickListener: () -> Unit,
    private val searchChangedListener: (String) -> Unit,
) : RecyclerView.Adapter<HeaderAdapter.HeaderHolder>() {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.headerTitleText)
        val subtitleText: TextView = view.findViewById(R.id.headerSubtitleText)
        val backButton: View = view.findViewById(R.id.headerListChangeButton)
        val filterButton: View = view.findViewById(R.id.headerFilterButton)
        val clearFilterButton: View = view.findViewById(R.id.headerClearFilterButton)
        val searchInput: EditText = view.findViewById(R.id.headerSearchInput)
        /**
         * Holds the watcher added by the last bind; it is null before the first bind.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * Always one row, so onBindViewHolder never needs position.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_list_header, parent, false))

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        holder.titleText.text = title
        holder.subtitleText.text = currentTitle
        holder.backButton.setOnClickListener { leavingRoomClickListener() }
        holder.clearFilterButton.setOnClickListener { currentFilterListener() }
        holder.filterButton.setOnClickListener { anchor ->
            val roles = listOf(
                UserRole.OPERATOR to R.string.rooms_role_operator,
                UserRole.PRESENTER to R.string.rooms_role_presenter,
                UserRole.USER to R.string.rooms_role_user,
            )
            val menu = PopupMenu(anchor.context, anchor)
            // Each item's id is its index in roles, so the click handler can look the pair up by
            // id; e.g. the third item has id 2 and passes UserRole.USER's value.
            roles.forEachIndexed { index, (_, label) -> menu.menu.add(0, index, index, label) }
            menu.setOnMenuItemClickListener { item ->
                filterListener(roles[item.itemId].first.value)
                true
            }
            menu.show()
        }
        // Removes the previous bind's watcher first; otherwise every rebind of a recycled holder
        // would add another watcher, and each edit would be reported several times.
        holder.watcher?.let(holder.searchInput::removeTextChangedListener)
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is reported as an empty string, so the search listener never
            // receives null.
            override fun afterTextChanged(s: Editable?) = searchChangedListener(s?.toString().orEmpty())
        }
        holder.searchInput.addTextChangedListener(holder.watcher)
    }
}
