/*
 * Collects the progress flow; index 6 falls to ContentStateCollector's else branch, which drives
 * shimmer, error body and form fields.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class ProgressCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val progress = fragment.contentViewModel.progress.flow
    progress.collect(ContentStateCollector(fragment, 6))
  }
}
