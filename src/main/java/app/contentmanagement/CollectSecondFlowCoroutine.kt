/*
 * Suspends while collecting retryQueueFlow into a QueueCollector built with this fragment and 1.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

internal suspend fun ManageContentsContainerFragment.collectSecondFlowCoroutine() {
    getContentsViewModel().retryQueueFlow.collect(QueueCollector(this, 1))
}
