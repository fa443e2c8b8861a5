/*
 * Opens a web page in an OnlineSessionWebView, but only when the watermark text from the intent
 * matches the signature that SecurityHelper computes for it; otherwise the activity finishes.
 * onCreate first runs initialize, which calls the base onCreate and stores the Hilt
 * SavedStateHandleHolder. It then configures the WebView with a locale script, a download
 * listener, a chrome delegate and the watermark, records the page origin, and loads the URL. A
 * page's resource request waits in pendingPermissionRequest until one of the three permission
 * callbacks grants or denies it and clears it. File chooser results pass through a launcher that
 * answers the pending callback once.
 */
package net.ralterex.medad.online_session

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.common.AppUtils
import app.component.ComponentManager
import app.core.AssistantBaseActivity
import app.databinding.OnlineSessionBinding
import app.inject.ActivityInjector
import app.permissions.NameViews
import app.permissions.PermissionCallbacks
import picker.ImagePickerLauncher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.webview.LocalizedWebViewClient
import app.webview.WebChromeDelegate
import app.webview.WebDownloadListener
import net.ralterex.medad.R
import net.ralterex.medad.core.security.SecurityHelper
import net.ralterex.medad.core.security.SecurityNdk
import java.util.Locale

class OnlineSessionActivity : AssistantBaseActivity<OnlineSessionBinding>(), PermissionCallbacks, ComponentManager {
    /**
     * Answered by the launcher lambda registered in onCreate, which then sets it to null, so each
     * chooser request gets exactly one result.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserLauncher: ImagePickerLauncher? = null

    /**
     * Holds at most one pending web permission request. grantPermission, onPermissionsDenied and
     * onPermissionsPermanentlyDenied each settle it and then reset it to null.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    lateinit var permissionManager: NameViews

    /**
     * Parsed from the intent URL just before loadUrl. It stays null when verification fails or the
     * URL is empty, and isSessionOrigin then returns false for every origin.
     */
    private var sessionOrigin: Uri? = null

    /**
     * Scheme and host are compared ignoring case, and port is compared exactly. For example,
     * scheme https with host Host.Name matches scheme HTTPS with host host.name. If only one side
     * gives an explicit port, such as 8443 against the unset value -1, the check fails.
     */
    private fun isSessionOrigin(origin: Uri?): Boolean {
        val base = sessionOrigin ?: return false
        if (origin == null) return false
        // The nullable equals extension treats two null schemes or two null hosts as equal.
        return base.scheme.equals(origin.scheme, ignoreCase = true) &&
            base.host.equals(origin.host, ignoreCase = true) &&
            base.port == origin.port
    }


    init {
        // Registered in init so that ActivityInjector runs as soon as a context is available,
        // before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 22))
    }

    override fun createBinding(): OnlineSessionBinding {
        // The layout is inflated without a parent. If the webView child is missing, this throws
        // with its resource name instead of building a partial binding.
        val view = layoutInflater.inflate(R.layout.activity_online_session, null, false)
        val webView = ViewBindings.findChildViewById<OnlineSessionWebView>(view, R.id.webView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.webView)
            )
        return OnlineSessionBinding(view as ConstraintLayout, webView)
    }

    override fun isAssistantEnabled(): Boolean {
        return false
    }

    /**
     * Wraps the default factory through Hilt's DefaultViewModelFactories so that ViewModels for
     * this activity can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Downloads the file through the system download manager, falling back to an external viewer.
     */
    fun startDownload(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?) {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
            // Copies the WebView cookies for this URL, so the download manager fetches the file
            // with the same session as the page.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            request.addRequestHeader("User-Agent", userAgent)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file name comes from the URL, the Content-Disposition header and the MIME type
            // together.
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            val systemService = getSystemService("download")
            (systemService as DownloadManager).enqueue(request)
            Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // If building or enqueuing the request throws, the URL goes to an ACTION_VIEW intent.
            // If that also fails, the error is only printed.
            try {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Calls the superclass onCreate. When the application is a ComponentManager, it also keeps the
     * activity's SavedStateHandleHolder in onlineSession.
     */
    fun  initialize(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationComponentManager = this.getApplication();
        if (applicationComponentManager is ComponentManager) {
            val activityComponentBuilder: ActivityComponentManager = this.getActivityComponent()
            val comp: SavedStateHandleHolder = activityComponentBuilder.getSavedStateHandleHolder()
            this.onlineSession = comp
            // The holder only gets the creation extras when it reports invalid. onDestroy clears the
            // target again.
            if (comp.isInvalid()) {
                comp.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    @get:JvmName("activityComponentOrNull") @set:JvmName("setActivityComponentOrNull")
    @Volatile
    var activityComponent: ActivityComponentManager? = null

    val lock = Any()

    override fun generatedComponent(): Any {
        return this.getActivityComponent().generatedComponent();
    }


    /**
     * Uses double-checked locking on lock, so only one ActivityComponentManager is ever created,
     * even with concurrent callers.
     */
    fun getActivityComponent(): ActivityComponentManager {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentManager(this)
                }
            }
        }
        return activityComponent!!
    }



    public override fun grantPermission() {
        pendingPermissionRequest?.let { request ->
            if (isSessionOrigin(request.origin)) {
                request.grant(request.resources) // Grant every resource the page asked for
            } else {
                request.deny()
            }
        }
        pendingPermissionRequest = null
    }

    public override fun onPermissionsDenied(deniedPermissions: MutableList<String?>?) {
        pendingPermissionRequest?.deny()
        pendingPermissionRequest = null
    }


    /**
     * Opens the app settings screen and also denies the pending request, so the page is not left
     * waiting.
     */
    public override fun onPermissionsPermanentlyDenied(permanentlyDeniedPermissions: ArrayList<String?>?) {
        AppUtils.openAppSettings(this)
        pendingPermissionRequest?.deny()
        pendingPermissionRequest = null
    }

    /**
     * Set by initialize and cleared in onDestroy. It stays null when the application is not a
     * ComponentManager.
     */
    var onlineSession: SavedStateHandleHolder? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        this.initialize(savedInstanceState)
        val url = intent.getStringExtra("url")
        val watermarkText = intent.getStringExtra("watermark_text")
        val watermarkSig = intent.getStringExtra("watermark_signature")

        val securityHelper = SecurityHelper

        var isVerified = false

        // Verification needs a non-empty signature and an available SecurityHelper. An empty
        // computed signature never counts as a match.
        if (!watermarkSig.isNullOrEmpty() && SecurityHelper.isAvailable) {
            val expectedSig = securityHelper.generateSignature(watermarkText)
            if (expectedSig.isNotEmpty() && expectedSig == watermarkSig) {
                isVerified = true
            }
        }

        // Both finish calls only end the activity. Setup continues below, registering the
        // permission manager, the file chooser, the back callback and the secure flag.
        if (!isVerified) {
            finish()
        } else if (!url.isNullOrEmpty()) {
            // Pass the app language to the web page's i18next
            val appLocales = AppCompatDelegate.getApplicationLocales()
            // For example, app locales starting with fa-IR give the language fa, so the stored
            // value becomes fa-IR. Any other language gives en. An empty app locale list falls
            // back to the system default.
            val currentLang = if (!appLocales.isEmpty) appLocales[0]?.language else Locale.getDefault().language
            var detectedLocale = if (currentLang == "fa") "fa-IR" else "en"

            // Script text handed to LocalizedWebViewClient. It writes the localStorage key that
            // i18next reads its language from.
            val localeFixJS = "localStorage.setItem('i18nextLng', '$detectedLocale');"

            (binding!! as OnlineSessionBinding).webView.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.allowFileAccess = true
                settings.allowContentAccess = true

                // --- Allow Popups ---
                settings.setSupportMultipleWindows(true)
                settings.javaScriptCanOpenWindowsAutomatically = true

                // --- Setup Download Listener ---
                setDownloadListener(WebDownloadListener(this@OnlineSessionActivity))

                webViewClient = LocalizedWebViewClient(localeFixJS, this@OnlineSessionActivity, 0)

                webChromeClient = WebChromeDelegate(this@OnlineSessionActivity, this)

                // The watermark is only set for non-null text, which is the same text whose
                // signature was checked above.
                if (watermarkText != null) {
                    setWatermark(watermarkText)
                }

                // Stored before loadUrl, so permission requests from the first page already have
                // an origin to compare against.
                sessionOrigin = Uri.parse(url)
                loadUrl(url)
            }
        } else {
            finish()
        }

        permissionManager = NameViews(this@OnlineSessionActivity, this@OnlineSessionActivity)

        // Setup Gallery/File Picker
        fileChooserLauncher = AppUtils.registerFileChooser(this, false) { uris ->
            fileChooserCallback?.onReceiveValue(uris)
            fileChooserCallback = null
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back first walks the WebView history and only finishes the activity when there is no
            // page to return to.
            override fun handleOnBackPressed() {
                (binding!! as OnlineSessionBinding).webView.let {
                    if (it.canGoBack()) it.goBack()
                    else finish()
                }
            }
        })

        val securityNdk = SecurityNdk
        securityNdk.setSecureFlag(this)
    }








    override fun onDestroy() {
        super.onDestroy()
        // Clears the holder stored by initialize. The safe call skips this when no holder was
        // stored.
        onlineSession?.clear()
    }

    companion object {
        const val NO_RESULT: Int = 0
    }
}
