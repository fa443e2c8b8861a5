package net.ralterex.medad.intro

import android.app.ComponentCaller
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.AuthNavigator
import app.component.ComponentManager
import app.inject.ActivityInjector
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.intro.IntroViewModel
import app.intro.routeStart
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.remote.AutoRefreshCoroutine
import app.remote.SecurityRepository
import app.security.IntegrityStatus
import app.payment.PaymentSession
import app.session.SessionRepository

@AndroidEntryPoint
class RoutingActivity : AppCompatActivity(), ComponentManager {
    val viewModel: IntroViewModel by viewModels()
    var hasNavigated = false

    @Inject lateinit var authNavigator: AuthNavigator
    @Inject lateinit var mainNavigator: SessionRepository

    @JvmField
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Check user's locale preference
        val currentLocales = AppCompatDelegate.getApplicationLocales()
        // An empty list means the app locale was never chosen, as on first launch.
        if (currentLocales.isEmpty) {
            // If no locale is set (e.g., first launch), default to Persian
            val persianLocale = LocaleListCompat.wrap(LocaleList(Locale("fa")))
            AppCompatDelegate.setApplicationLocales(persianLocale)
            // Returning here skips the deep link, splash condition and refresh; they run in the
            // onCreate of the recreated activity.
            return // Exit onCreate; the activity will be recreated with the new locale
        }
        // Handle Deep Links (e.g. checkout callback)
        handleDeepLink(intent)

        // The splash stays until hasNavigated becomes true.
        splashScreen.setKeepOnScreenCondition { !hasNavigated }

        // Start a refresh unless the repository is already in its ready state
        val securityRepository = viewModel.startUseCase.repository as SecurityRepository
        // Only starts a refresh when the state is not VERIFIED; the coroutine runs in the
        // repository's own scope, not tied to this activity's lifecycle.
        if (securityRepository.securityState.value != IntegrityStatus.VERIFIED) {
            securityRepository.scope.launch { AutoRefreshCoroutine(securityRepository)() }
        }
        // Routing runs in the activity's lifecycle scope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { routeStart(this@RoutingActivity) }
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // Replacing the stored intent makes later getIntent() calls see the new link.
        setIntent(intent)
        handleDeepLink(intent)
    }

    companion object {
        /**
         * Extracts routing parameters from a deep link URI (checkout callback or session link).
         * Stores the extracted value into the corresponding PaymentSession field.
         */
        @JvmStatic
        fun handleDeepLink(intent: Intent) {
            // for safety, check if the action is VIEW to avoid processing unrelated intents
            if (intent.action != Intent.ACTION_VIEW) return
            // Check scheme for custom checkout callback
            val data: Uri = intent.data ?: return
            // The checkout branch needs both the "danees" scheme and that path; a missing "target"
            // is recorded as "unknown".
            if (data.scheme == "danees" && data.path?.contains("/checkout-callback") == true) {
                PaymentSession.checkoutTarget = data.getQueryParameter("target") ?: "unknown"
            } else if (data.path?.contains("/sessions") == true) {
                data.getQueryParameter("id")?.let { id ->
                    if (id.isNotEmpty()) PaymentSession.sessionId = id
                }
            }
        }
    }
}
