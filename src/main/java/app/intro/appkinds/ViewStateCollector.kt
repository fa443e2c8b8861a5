/*
 * Collects flow values and acts on them according to kind, using target as the activity it works
 * on. Kind 0 expects AppRestartEvent values and an AssistantBaseActivity target, and restarts the
 * app at RoutingActivity. Kind 2 expects InstructorCreator values and a RoutingActivity target,
 * and opens the home, auth or intro slider screen. The target's hasNavigated flag is the state
 * that keeps kind 2 from navigating twice. Any other kind throws when the first value arrives, not
 * at construction.
 */
package app.intro.appkinds

import android.content.Intent
import android.view.ViewGroup
import app.base.MessageType
import app.common.showSnackbar
import app.common.startActivityWithLocaleAnimation
import app.core.AppRestartEvent
import app.core.AssistantBaseActivity
import app.intro.InstructorCreator
import app.intro.Loading
import app.intro.ToHome
import app.intro.ToOnboarding
import app.intro.ToSlider
import app.model.AppVersionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.intro.RoutingActivity

/**
 * The kinds of app/core/ViewStateCollector.kt (left out of the build: its other kinds need screens of
 * every area) that the start constructs: 0 the app restart at the routing screen, 2 the routing
 * decision of RoutingActivity. Same numbers as the original, so callers keep theirs. Kept apart from
 * app.core.appkinds.ViewStateCollector, so the course screens don't wait on the start's closure.
 */
class ViewStateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // kind is fixed at construction, so one instance serves only one kind of flow.
        when (kind) {
            // Kind 0 treats every value as an app restart event and may end the process.
            0 -> navigateToRouting(value as AppRestartEvent)
            2 -> {
                // A value or target of another type throws ClassCastException here.
                val state = value as InstructorCreator
                val target = target as RoutingActivity
                // routes only once, and only after the routing decision is ready
                if (target.hasNavigated || state is Loading) return
                // The flag is set before any screen is started, so later values do not route again
                // even if navigation throws.
                target.hasNavigated = true
                when (state) {
                    is ToHome -> startMain(target, state.versionStatus)
                    is ToOnboarding -> startAuthentication(target, state.versionStatus)
                    is ToSlider -> startIntroSlider(target, state.versionStatus)
                    else -> Unit
                }
                // An unmatched non-loading state still closes the routing screen.
                target.finish()
            }
            else -> throw IllegalArgumentException("ViewStateCollector kind $kind")
        }
    }

    suspend fun navigateToRouting(value: AppRestartEvent) {
        // The target must be an AssistantBaseActivity; binding and routingNavigator are read from
        // it.
        val componentActivity = target as AssistantBaseActivity<*>
        // Only ServerError waits: it shows the snackbar and pauses 2000 ms before restarting,
        // while other events restart at once.
        if (value == AppRestartEvent.ServerError) {
            // Without a ViewGroup root no snackbar is shown, but the delay and restart still happen.
            (componentActivity.binding.root as? ViewGroup)
                ?.showSnackbar(MessageType.ERROR, componentActivity.getString(R.string.server_timeout), null)
            // leaves the error visible before the app restarts
            delay(2000L)
        }
        // fails fast when the navigator was never injected
        componentActivity.routingNavigator
        val intent = Intent(componentActivity, RoutingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops the current back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        componentActivity.startActivityWithLocaleAnimation(intent)
        // No in-memory state survives into the restarted routing flow.
        Runtime.getRuntime().exit(0)
    }

    // Unlike the other routes, this one goes through the main navigator.
    private fun startMain(activity: RoutingActivity, versionStatus: AppVersionStatus?) {
        // versionStatus, which may be null, is passed straight to the navigator.
        activity.mainNavigator.navigate(activity, versionStatus)
    }

    private fun startAuthentication(activity: RoutingActivity, versionStatus: AppVersionStatus?) {
        // fails fast when the navigator was never injected
        activity.authNavigator
        val intent = Intent(activity, AuthContainerActivity::class.java)
        // The auth screen reads this key.
        intent.putExtra("version_status", versionStatus)
        activity.startActivityWithLocaleAnimation(intent)
    }

    private fun startIntroSlider(activity: RoutingActivity, versionStatus: AppVersionStatus?) {
        val intent = Intent(activity, IntroSliderActivity::class.java)
        // This uses the same key as the auth route, so the slider screen receives the version
        // status the same way.
        intent.putExtra("version_status", versionStatus)
        activity.startActivityWithLocaleAnimation(intent)
    }
}
