/*
 * Tells DiffUtil how to match entries of the course list: a chapter matches a chapter with an
 * equal id, and a content matches a content with an equal id. A matched pair is redrawn only when
 * the two items are not equal.
 */
package app.contentmanagement

import androidx.recyclerview.widget.DiffUtil
import app.model.Chapter
import app.model.Content
import app.model.CourseItem

class ContentsDiffCallback : DiffUtil.ItemCallback<CourseItem>() {

    override fun areItemsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean {
        // A chapter and a content never match, even with the same id, so a change of type counts
        // as a removal plus an insertion.
        return if (oldItem is Chapter && newItem is Chapter) oldItem.id == newItem.id
        else if (oldItem is Content && newItem is Content) oldItem.id == newItem.id
        else false
    }

    override fun areContentsTheSame(oldItem: CourseItem, newItem: CourseItem): Boolean {
        return oldItem == newItem
    }
}
