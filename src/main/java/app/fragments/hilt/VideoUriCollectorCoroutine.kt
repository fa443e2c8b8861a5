/*
 * Collects the video URI flow through ContentStateCollector case 3, which switches the action
 * buttons and loads a picked video.
 */
package app.fragments.hilt

import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

public class VideoUriCollectorCoroutine(public val fragment: ManageContentOfflineVideoFragment) {
  public open suspend fun collect() {
    val videoUri = fragment.contentViewModel.videoUri.flow
    videoUri.collect(ContentStateCollector(fragment, 3))
  }
}
