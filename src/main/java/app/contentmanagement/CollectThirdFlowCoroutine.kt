/*
 * Suspends while collecting tickerQueueFlow into a QueueCollector built with this fragment and 2.
 */
package app.contentmanagement

import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

internal suspend fun ManageContentsContainerFragment.collectThirdFlowCoroutine() {
    getContentsViewModel().tickerQueueFlow.collect(QueueCollector(this, 2))
}
