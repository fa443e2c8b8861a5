/*
 * Every screen activity extends this class. onCreate builds and shows the binding, starts the
 * restart collector and, on signed-in screens, lays the assistant over the content. The helper
 * methods find a nav host or a fragment manager by container id and wrap it. Hilt wiring comes
 * from ComponentManager together with the Hilt view-model factory, so ViewModelProvider(this) can
 * build injected view models. The binding may be read only from onCreate on. routingNavigator and
 * settingsStore may be read only after the injector has filled them.
 */
package app.core

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.base.RoomActionOption
import app.component.ComponentManager
import app.routing.RoutingNavigator
import app.store.SettingsStore
import app.viewmodel.AssistantViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.launch
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/**
 * Base of the screen activities: shows the view binding made by [createBinding], gives the Hilt
 * activity component, and holds the navigator and settings its injector (app.inject.ActivityInjector,
 * registered by each activity) sets.
 */
abstract class AssistantBaseActivity<VB : ViewBinding> : AppCompatActivity(), ComponentManager {

    /**
     * Stays null until onCreate runs; the binding getter throws while it is null.
     */
    private var _binding: VB? = null

    /** The view binding; reading it before onCreate throws. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is only valid after onCreate")

    /** The view binding under the name some screens read. */
    val viewBinding: VB
        get() = binding

    /** Set by the injector before the first read of the fields below. */
    @JvmField
    var injected = false

    /**
     * Reading this before the injector sets it throws UninitializedPropertyAccessException; the
     * same holds for settingsStore.
     */
    lateinit var routingNavigator: RoutingNavigator

    lateinit var settingsStore: SettingsStore

    /**
     * Lazy, so one manager is created on first use and serves every generatedComponent call
     * afterwards.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory in Hilt's factory, so the view models of this activity,
     * AssistantViewModel among them, are built with their injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Some screens return their binding typed as a plain ViewBinding; it must be a VB. */
    abstract fun createBinding(): ViewBinding?

    /** Whether the screen needs a signed-in user; screens shown before sign-in return false. */
    open fun requiresAuth(): Boolean = true

    /** Whether the AI assistant bubble is shown over the screen. */
    open fun isAssistantEnabled(): Boolean = true

    /**
     * The order matters. The binding must exist before setContentView reads binding.root, and the
     * content must be set before the assistant is added on top of it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding() as VB
        // If createBinding returns a binding of another type, the unchecked cast above still
        // passes; the mismatch only fails later, when a caller uses it as VB.
        setContentView(binding.root)
        // While resumed, the screen restarts the app when a restart is asked for (AppRestartStore).
        lifecycleScope.launch { LifecycleCollectContinuation(this@AssistantBaseActivity)() }
        // The AI assistant floats over the signed-in screens that don't opt out.
        if (isAssistantEnabled() && requiresAuth()) attachAssistant()
    }

    /** The floating AI assistant over this screen, when it has one. */
    var assistantView: AIAssistantView? = null

    /** Lays the assistant bubble over the content, with the activity's AssistantViewModel. */
    private fun attachAssistant() {
        // The assistant is added after setContentView, so it is drawn above the screen's content
        // and covers the whole window.
        val view = AIAssistantView(this)
        view.viewModel = ViewModelProvider(this)[AssistantViewModel::class.java]
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        assistantView = view
    }

    /**
     * Calls [listener] with each destination the nav host in [containerId] moves to, and its
     * arguments.
     */
    fun addFragmentListener(containerId: Int, listener: (NavDestination, Bundle?) -> Any?) {
        // Throws ClassCastException when the container holds no NavHostFragment.
        val host = supportFragmentManager.findFragmentById(containerId) as NavHostFragment
        // NavController also reports its current destination as soon as a listener is added,
        // provided there is one. The value the listener returns is discarded.
        host.navController.addOnDestinationChangedListener { _, destination, arguments ->
            listener(destination, arguments)
        }
    }

    /**
     * Calls [listener] with each fragment attached inside the container [containerId] (the
     * fragments already there included): with a nav host there, its destinations' fragments.
     */
    fun addFragmentListener(containerId: Int, listener: (Fragment) -> Unit) {
        // Without a nav host, the activity's own fragment manager is used, so the listener hears
        // about every fragment that manager attaches, not only those in containerId.
        val container = supportFragmentManager.findFragmentById(containerId)
        val manager = if (container is NavHostFragment) container.childFragmentManager else supportFragmentManager
        // Fragments that are already attached are reported first. The attach listener below then
        // reports each fragment attached later.
        manager.fragments.forEach(listener)
        manager.addFragmentOnAttachListener { _, fragment -> listener(fragment) }
    }

    /** Hands the NavController of the nav host in [containerId] to [onReady]. */
    fun initNavGraph(containerId: Int, onReady: (NavController) -> Unit) {
        // onReady runs at once, on the calling thread, with the host's controller. As with
        // addFragmentListener, the cast throws when the container holds no NavHostFragment.
        val host = supportFragmentManager.findFragmentById(containerId) as NavHostFragment
        onReady(host.navController)
    }

    /** A titled options sheet; tapping a row dismisses it and hands the row id to [onAction]. */
    fun showOptionsSheet(
        title: String,
        options: List<RoomActionOption>,
        onAction: (String) -> Any?,
    ): BottomSheetDialog = showOptionsSheet(this, title, options, onAction)
}
