/*
 * Routes the session page's browser requests to the activity. The activity holds the state these
 * callbacks share: one pending permission request and one open file chooser callback. A new
 * request of either kind first answers the one it replaces, by denying it or by returning null.
 * Pop-ups are redirected, so the page never leaves the session WebView.
 */
package app.webview

import android.Manifest
import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.ralterex.medad.online_session.OnlineSessionActivity

/**
 * Chrome client of the session page: camera and microphone requests go through the activity's
 * permission manager (the activity grants them to the session origin only), file inputs open the
 * activity's file chooser, and pop-up windows are loaded in the session WebView itself.
 */
class WebChromeDelegate(
    private val activity: OnlineSessionActivity,
    private val webView: WebView,
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        // Only one request is kept. The one it replaces is denied, so that page request is not
        // left waiting.
        activity.pendingPermissionRequest?.deny()
        activity.pendingPermissionRequest = request
        val permissions = ArrayList<String>()
        // Example: video plus audio asks for CAMERA, RECORD_AUDIO and MODIFY_AUDIO_SETTINGS. Other
        // resources add nothing, and an empty list is still passed on.
        for (resource in request.resources) {
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> permissions.add(Manifest.permission.CAMERA)
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                }
            }
        }
        activity.permissionManager.requestPermissions(permissions)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        // The identity check stops a cancel for an already replaced request from clearing the
        // newer pending one.
        if (activity.pendingPermissionRequest === request) {
            activity.pendingPermissionRequest = null
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // With no launcher, false tells the WebView no chooser was shown, and the callback is not
        // kept.
        val launcher = activity.fileChooserLauncher ?: return false
        // A chooser still open is answered with nothing before the new one starts.
        activity.fileChooserCallback?.onReceiveValue(null)
        activity.fileChooserCallback = filePathCallback
        launcher.launch()
        return true
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // The popup only receives navigations. Its client loads each requested URL in the session
        // WebView and returns true, so the popup itself loads nothing.
        val popup = WebView(activity)
        popup.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                webView.loadUrl(request.url.toString())
                return true
            }
        }
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = popup
        // Sending the message hands the popup to the WebView as the new window. Returning true
        // confirms that a window was created.
        resultMsg.sendToTarget()
        return true
    }
}
