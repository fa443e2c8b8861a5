/*
 * Shows a single clickable header row; clicking anywhere on it runs the given action.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.ralterex.medad.R

/**
 * The header row of the my-courses list: one button that runs [action] (the first commit passes
 * the dispatcher that opens course management).
 */
class AdapterGroup(private val action: () -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_courses_header, parent, false)
        // The listener is set once, when the view is created, and not on bind; the row shows no
        // data, so onBindViewHolder has nothing to do.
        view.setOnClickListener { action() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
