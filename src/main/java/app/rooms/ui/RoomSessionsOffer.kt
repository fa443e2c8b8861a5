/*
 * Reads the row's session and view, checks whether the downloads provider can be used, then either
 * queues a download request or fires a view intent.
 */
package app.rooms.ui

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import recycler.RecyclerViewHelper

/** Offers a session's recording for download (long press on a session row). */
class RoomSessionsOffer(private val row: RecyclerViewHelper.Row) {

    /**
     * Hands the recording to the system download manager; where that package is missing or
     * disabled, the link is opened in whatever app views it. Sessions without a recording do nothing.
     */
    fun startDownloadSessionWithCheckPackageExist() {
        val video = row.session.videoFile ?: return
        val context = row.view.context
        val uri = Uri.parse(video.url)
        // An uninstalled package makes getApplicationEnabledSetting throw
        // IllegalArgumentException, which counts as not enabled. DEFAULT counts as enabled.
        val enabled = try {
            context.packageManager.getApplicationEnabledSetting(DOWNLOADS_PACKAGE).let {
                it == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
        } catch (e: IllegalArgumentException) {
            false
        }
        // getSystemService may return null, which also takes the view-intent path.
        val manager = context.getSystemService(DownloadManager::class.java)
        if (enabled && manager != null) {
            val request = DownloadManager.Request(uri)
                .setTitle(video.name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, video.name)
            manager.enqueue(request)
        } else {
            // NEW_TASK lets a context that is not an activity start the viewer. If no app handles
            // the link, startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private companion object {
        const val DOWNLOADS_PACKAGE = "com.android.providers.downloads"
    }
}
