/*
 * Collects the view model's event store flow, handing each event to ContentStateCollector case 0
 * for error snackbars or navigation.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class ChaptersCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val event = fragment.contentViewModel.eventStore.flow
    event.collect(ContentStateCollector(fragment, 0))
  }
}
