/*
 * attach passes every touch the RecyclerView sees to a GestureDetector through an item touch
 * listener, then maps a tap or long press to the RoomSession row under the finger. The listener
 * never intercepts, so rows and scrolling get their events as before.
 */
package recycler

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.RoomSession

/** Touch handling for session lists: a tap on a session row and a long press on it. */
object RecyclerViewHelper {

    /** The session under a long press and its row view. */
    class Row(val view: View, val session: RoomSession)

    fun attach(recyclerView: RecyclerView, onTap: (RoomSession) -> Unit, onLongPress: (Row) -> Unit) {
        /**
         * Null when the touch is not over a row, the row's adapter is not a ListAdapter, the
         * position is gone or past the current list, or the item is not a RoomSession.
         */
        fun rowAt(e: MotionEvent): Row? {
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
            val holder = recyclerView.findContainingViewHolder(child) ?: return null
            val adapter = holder.bindingAdapter as? ListAdapter<*, *> ?: return null
            // bindingAdapterPosition counts within the adapter that bound the row, which is the
            // same adapter whose currentList is read next.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position >= adapter.currentList.size) return null
            val session = adapter.currentList[position] as? RoomSession ?: return null
            return Row(child, session)
        }
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val row = rowAt(e) ?: return false
                onTap(row.session)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // A long press outside a session row is ignored.
                rowAt(e)?.let(onLongPress)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Every event is fed to the detector, including those that do not end up as taps,
                // since it needs the whole sequence to recognise one.
                detector.onTouchEvent(e)
                return false
            }
        })
    }
}
