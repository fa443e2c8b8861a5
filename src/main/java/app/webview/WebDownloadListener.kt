/*
 * Forwards each download the session WebView reports to the activity. It passes the URL, user
 * agent, content disposition and MIME type, and always returns normally.
 */
package app.webview

import android.webkit.DownloadListener
import net.ralterex.medad.online_session.OnlineSessionActivity

/** Hands every download the session page starts to the activity's download manager request. */
class WebDownloadListener(private val activity: OnlineSessionActivity) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        activity.startDownload(url, userAgent, contentDisposition, mimetype)
    }
}
