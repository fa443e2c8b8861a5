package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.DebouncedTextWatcher
import app.parcel.creators.BaseAdapter
import app.parcel.creators.BaseViewHolder
import app.ui.adapter2.SimpleItemBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * @param hint The hint text for the search field
 * @param showSearchField Whether to show the search field layout
 */
class SearchFieldAdapter(
    private val hint: String,
    private val showSearchField: Boolean = true,
    private var query: String,
    private val onQueryChanged: (String) -> Unit,
    private val onFirstFieldClicked: () -> Unit,
    private val onSecondFieldClicked: () -> Unit,
    val onChipRemoved: (FilterChip) -> Unit,
    private val debounceMillis: Long = 500,
) : BaseAdapter() {
    /**
     * The form the course members screen builds: [sortLabel] is shown on the first option button
     * (the sort) until a sort is chosen, [onChipKeyRemoved] gets the key of a removed filter chip;
     * [defaults] is the default-argument mask the compiled call passes along and is not used.
     */
    constructor(
        hint: String,
        sortLabel: String,
        onQueryChanged: (String) -> Unit,
        onFirstFieldClicked: () -> Any?,
        onSecondFieldClicked: () -> Any?,
        onChipKeyRemoved: (String) -> Unit,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) : this(hint, true, sortLabel, onQueryChanged, { onFirstFieldClicked() }, { onSecondFieldClicked() },
        { chip -> onChipKeyRemoved(chip.key) })

    /**
     * Only one holder is ever created since the item count is one; it is kept so chips and query
     * can be pushed to the visible row without a rebind.
     */
    private var holder: FilterChipHolder? = null
    private var chips = emptyList<FilterChip>()
    fun setChips(chips: ArrayList<FilterChip>) {
        this.chips = chips
        // Before the row is created the list is only stored; onBindViewHolder renders it later.
        holder?.renderChips(chips)
    }

    /** The filter chips from a read-only list. */
    fun setChips(chips: List<FilterChip>) = setChips(ArrayList(chips))

    var enabled = true
    fun setQuery(query: String) {
        this.query = query
        // This writes the query into the first field, not into the debounced query field.
        holder?.binding?.firstField?.setText(query)
    }

    /**
     * Shows [text] (the current sort) on the first option button, the sort button (the label the
     * row binds there too), and keeps it for a later bind.
     */
    fun setText2(text: String) {
        query = text
        holder?.binding?.firstField?.text = text
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = SimpleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        holder = FilterChipHolder(this, binding)
        return holder!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val chipHolder = holder as FilterChipHolder
        val adapter = chipHolder.adapter
        chipHolder.binding.apply {
            searchField.isVisible = adapter.showSearchField
            queryField.hint = adapter.hint
            queryField.isEnabled = adapter.enabled
            firstField.isEnabled = adapter.enabled
            secondField.isEnabled = adapter.enabled
            root.alpha = if (adapter.enabled) 1f else 0.6f // halfOpacity
            // An empty query leaves whatever text the field already holds rather than clearing it.
            if(adapter.query.isNotEmpty()) {
                firstField.setText(adapter.query)
            }
            // Each bind adds another watcher with its own job, so a second bind of the same view
            // would report each change twice.
            queryField.addTextChangedListener(
                DebouncedTextWatcher(
                    Ref.ObjectRef<Job?>(),
                    CoroutineScope(Dispatchers.Main),
                    adapter.debounceMillis,
                    { text: String -> adapter.onQueryChanged(text) }
                )
            )
            firstField.setOnClickListener {
                adapter.onFirstFieldClicked()
            }
            secondField.setOnClickListener {
                adapter.onSecondFieldClicked()
            }
            // Rendering here covers chips set before the holder existed.
            chipHolder.renderChips(adapter.chips)
        }
    }
}
