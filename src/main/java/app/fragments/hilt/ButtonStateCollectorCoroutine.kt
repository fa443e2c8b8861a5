/*
 * Suspends while collecting the view model's button state flow, routing each value through
 * ContentStateCollector case 5, which toggles the submit button's loading look.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class ButtonStateCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val buttonState = fragment.contentViewModel.buttonState.flow
    buttonState.collect(ContentStateCollector(fragment, 5))
  }
}
