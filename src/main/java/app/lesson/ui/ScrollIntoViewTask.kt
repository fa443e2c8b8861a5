/*
 * Waits a fixed delay, then asks the attached RecyclerView to bring the chapter row's header into
 * view; nothing happens if the adapter is detached or no holder is bound at that position.
 */
package app.lesson.ui

import android.graphics.Rect
import android.view.View
import app.R
import kotlinx.coroutines.delay

// Helper suspend function to scroll the parent RecyclerView
suspend fun ScrollIntoViewTask(adapter: CurriculumAdapter, position: Int) {
    delay(510)
    adapter.recyclerView?.let {
        val viewHolder = it.findViewHolderForAdapterPosition(position)
        viewHolder?.itemView?.let { chapterView ->
            val headerView = chapterView.findViewById<View>(R.id.headerLayout)
            headerView?.let {
                val rect = Rect(0,0,chapterView.width,it.height)
                chapterView.requestRectangleOnScreen(rect, false)
            }
        }
    }
}
