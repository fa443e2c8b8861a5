/*
 * Collects the page state flow through ContentStateCollector case 1, which shows errors and fills
 * the chapter dropdown on success.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class LoadStateCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val loadState = fragment.contentViewModel.pageState.flow
    loadState.collect(ContentStateCollector(fragment, 1))
  }
}
