/*
 * Suspends while collecting requestQueueFlow into a QueueCollector built with this fragment and 0.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

internal suspend fun ManageContentsContainerFragment.collectFirstFlowCoroutine() {
    getContentsViewModel().requestQueueFlow.collect(QueueCollector(this, 0))
}
