/*
 * A one-item RecyclerView adapter that inflates the header row, fills its labels from the
 * constructor values and forwards button clicks to the three callbacks.
 */
package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.ralterex.medad.R

/**
 * The header row above a room's session list: the active filter and sort labels and the filter,
 * sort and list-change buttons.
 */
class CourseSettings(
    private val currentFilter: String?,
    private val sortTitle: String,
    private val subtitle: String?,
    private val filterButtonClick: () -> Unit,
    private val sortButtonClick: () -> Unit,
    private val listChangeClick: () -> Unit,
) : RecyclerView.Adapter<CourseSettings.HeaderHolder>() {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.headerTitleText)
        val subtitleText: TextView = view.findViewById(R.id.headerSubtitleText)
        val filterButton: View = view.findViewById(R.id.headerFilterButton)
        val sortButton: View = view.findViewById(R.id.headerSortButton)
        val listChangeButton: View = view.findViewById(R.id.headerListChangeButton)
    }

    /**
     * Always exactly one row, so the position in onBindViewHolder is always 0.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_room_sessions_header, parent, false))

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        // The active filter wins over the sort title: with currentFilter null and sortTitle
        // "Newest", the title reads Newest.
        holder.titleText.text = currentFilter ?: sortTitle
        holder.subtitleText.text = subtitle.orEmpty()
        // A null or empty subtitle hides the subtitle line entirely instead of leaving an empty
        // gap.
        holder.subtitleText.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Listeners are set again on every bind, replacing any earlier ones on a reused holder.
        holder.filterButton.setOnClickListener { filterButtonClick() }
        holder.sortButton.setOnClickListener { sortButtonClick() }
        holder.listChangeButton.setOnClickListener { listChangeClick() }
    }
}
