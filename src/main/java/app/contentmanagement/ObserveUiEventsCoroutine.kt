/*
 * Feeds the content view model's selection holder flow into a SelectionStateCollector built with
 * the repository, the dispatcher and kind code 1; run suspends while the flow is collected.
 */
package app.contentmanagement

import app.download.ContentsRepository
import app.flow.LambdaDispatcher
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ObserveUiEventsCoroutine(
    private val fragment: ManageContentsFragment,
    private val contentsRepository: ContentsRepository,
    private val dispatcher: LambdaDispatcher
) {
    suspend fun run() {
        fragment.contentViewModel.selectionHolderFlow.collect(
            SelectionStateCollector(contentsRepository, dispatcher, 1)
        )
    }

}
