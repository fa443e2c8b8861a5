/*
 * Suspends while collecting the fragment's attachments flow, routing every emitted list through
 * ContentStateCollector case 2, which fills the attachments list.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class AttachmentsCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val attachments = fragment.contentViewModel.attachments
    attachments.collect(ContentStateCollector(fragment, 2))
  }
}
