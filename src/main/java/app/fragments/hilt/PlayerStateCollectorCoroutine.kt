/*
 * Collects the player state flow; ContentStateCollector case 4 treats each value as a chapter id
 * and shows that chapter's title.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class PlayerStateCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val playerState = fragment.contentViewModel.playerState.flow
    playerState.collect(ContentStateCollector(fragment, 4))
  }
}
