/*
 * Each run moves and redraws the watermark, then posts itself on the same view again 10 seconds
 * later. It repeats until it is removed from the view's queue.
 */
package app.webview

import net.ralterex.medad.online_session.OnlineSessionWebView

/**
 * Moves the session WebView's main watermark to a new random position, redraws it and runs again
 * after a fixed period, until the view removes it. The kind is kept from the callers; 26 is the
 * watermark refresh.
 */
class WatermarkRunnable(private val kind: Int, private val view: OnlineSessionWebView) : Runnable {
    override fun run() {
        view.randomizePosition()
        view.invalidate()
        view.postDelayed(this, REFRESH_INTERVAL_MS)
    }

    companion object {
        const val REFRESH_INTERVAL_MS = 10_000L
    }
}
