/*
 * Routes a click callback from the chapter contents screen by a fixed kind code: kind 0 opens an
 * edit or remove choice dialog for a course item, and the other kinds pass a string id straight to
 * the fragment's content view model to remove, update or restore that item.
 */
package app.contentmanagement

import app.base.RoomActionItem
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/**
 * The kind is fixed at construction and decides how the argument is cast, so passing the wrong
 * type for a kind throws ClassCastException.
 */
class ChapterItemClickHandler(
    private val fragment: ManageContentsInChapterFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val item = p1 as CourseItem
                with(fragment) {
                    // Whichever choice is picked, its action string (edit or delete) is handed
                    // back with the item to the fragment's onItemActionSelected.
                    this.showChoiceDialog(
                        title = when (item) {
                            is Chapter -> {
                                item.title
                            }

                            is Content -> {
                                item.title
                            }
                        },
                        choices = listOf(
                            RoomActionItem(
                                action = "edit",
                                textResId = R.string.it_content_edit,
                                startIconResId = R.drawable.ic_edit_note_24,
                            ), RoomActionItem(
                                action = "delete",
                                textResId = R.string.it_remove,
                                startIconResId = R.drawable.ic_delete_24,
                                iconTintResId = R.color.design_default_color_error,
                                textColorResId = R.color.design_default_color_error,
                            )
                        ),
                        onItemClick = { choice -> onItemActionSelected(item, choice) }
                    )
                }
            }

            1 -> fragment.contentViewModel.removeItem(p1 as String)

            2 -> fragment.contentViewModel.updateItem(p1 as String)

            else -> fragment.contentViewModel.restoreItem(p1 as String)
        }
    }
}
