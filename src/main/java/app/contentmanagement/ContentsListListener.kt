/*
 * Copies each list the differ commits into the adapter's items. The copy is skipped while the
 * adapter is deferring updates, which ContentsReorderCallback turns on during a drag.
 */
package app.contentmanagement

import androidx.recyclerview.widget.AsyncListDiffer
import app.model.CourseItem

class ContentsListListener(val adapter: CurriculumAdapter) : AsyncListDiffer.ListListener<CourseItem> {
    override fun onCurrentListChanged(previousList: MutableList<CourseItem>, currentList: MutableList<CourseItem>) {
        if (!adapter.deferUpdates) {
            val list = currentList
            // A new ArrayList keeps the adapter's items apart from the differ's own list object.
            adapter.items = ArrayList(list)
        }
    }
}
