/*
 * Reacts to events from the contents list, with kind selecting the reaction. It can open a
 * chapter's sub-items or show an edit/delete choice dialog for an item. It can also launch remove,
 * resume-upload or other content coroutines by id in the content ViewModel's scope.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.base.RoomActionItem
import app.flow.appkinds.LambdaDispatcher
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ContentsItemClickHandler(private val fragment: ManageContentsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 expect a CourseItem and higher kinds expect a String id; any other
                // argument throws ClassCastException.
                val item = argument as CourseItem
                // Only chapters navigate, so a Content under kind 0 is ignored.
                if (item is Chapter) {
                    fragment.navigate(ManageItemsToSubItemsAction(item.id))
                }
            }

            1 -> {
                val item = argument as CourseItem
                // The when has no else branch, which as an expression compiles only if Chapter and
                // Content cover every CourseItem. The picked action is handled by the
                // LambdaDispatcher built with this item and fragment.
                fragment.showChoiceDialog(
                    when (item) {
                        is Chapter -> item.title
                        is Content -> item.title
                    }, listOf(
                        RoomActionItem("edit", 2132017581, 2131231071),
                        RoomActionItem("delete", 2132017514, 2131231192, 2131099708, 2131099708)
                    ), LambdaDispatcher(17, item, fragment)
                )
            }

            2 -> {
                val id = argument as String
                val viewModel = fragment.contentViewModel
                viewModel.viewModelScope.launch { removeContentCoroutine(viewModel, id) }
            }

            3 -> {
                val id = argument as String
                val viewModel = fragment.contentViewModel
                // This path resumes the upload for the id through loadContentCoroutine.
                viewModel.viewModelScope.launch { loadContentCoroutine(viewModel, id) }
            }

            else -> {
                // Every kind above 3, and any negative kind, ends up here.
                val id = argument as String
                val viewModel = fragment.contentViewModel
                viewModel.viewModelScope.launch { contentActionCoroutine(viewModel, id) }
            }
        }
    }
}
