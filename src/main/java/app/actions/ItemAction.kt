/*
 * Routes a click by kind. Kind 23 casts holder and item and calls the holder's activate listener
 * with the course, and other kinds do nothing.
 */
package app.actions

import android.view.View
import app.courses.SimpleItemViewHolder
import app.model.Course

/** A row click of the my-courses list; kind 23: the activate button of an activatable card. */
class ItemAction(private val kind: Int, private val holder: Any?, private val item: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            23 -> (holder as SimpleItemViewHolder).activateClickListener.invoke(item as Course)
        }
    }
}
