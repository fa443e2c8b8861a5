/*
 * Every navigation evaluates the stored script twice, once when the page starts and again when it
 * finishes. No result callback is given either time. Any setup in the script must therefore
 * tolerate running twice per page.
 */
package app.webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps navigation inside the WebView and runs the given script (the page language for i18next)
 * when each page starts and again when it has finished loading. The kind is kept from the
 * callers; 0 is the session page.
 */
class LocalizedWebViewClient(
    private val script: String,
    private val activity: Activity,
    private val kind: Int,
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view.evaluateJavascript(script, null)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript(script, null)
    }
}
