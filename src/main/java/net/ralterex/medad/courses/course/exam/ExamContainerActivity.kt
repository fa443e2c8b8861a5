/*
 * Hosts the exam flow. A FragmentContainerView holds fragments, while the activity owns the
 * toolbar, buttons, progress indicator and divider around it. onCreate calls initSavedState first,
 * which runs super.onCreate and captures the SavedStateHandleHolder. It then attaches
 * ExamContainerClickListener to the toolbar and the next-question button, and registers a
 * DispatchingLambda on the fragment container through addFragmentListener. Hilt wiring uses a
 * registered ActivityInjector, a lazily created ActivityComponentManager and Hilt's activity view
 * model factory.
 */
package net.ralterex.medad.courses.course.exam

import android.view.View
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.core.AssistantBaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.course.ExamContainerBinding
import app.exam.ui.ExamContainerClickListener
import androidx.navigation.NavDestination
import app.actions.appkinds.DispatchingLambda
import app.inject.ActivityInjector

class ExamContainerActivity : AssistantBaseActivity<ExamContainerBinding>(), GeneratedComponentManagerHolder {

    @JvmField
    var savedStateHolder: SavedStateHandleHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponentManager? = null

    lateinit var fragmentHost: NavDestination

    @JvmField
    val componentsLock = Any()

    init {
        // Registered before the context exists, so injection is in place by the time onCreate
        // runs.
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }


    override fun createBinding(): ExamContainerBinding {
        // The first required view is the fragment container, checked only for presence; its ID is
        // reused in onCreate for addFragmentListener.
        val view = layoutInflater.inflate(2131558434, null, false)
        var id = 2131362727
        if ((ViewBindings.findChildViewById<View>(view, 2131362727) as FragmentContainerView?) != null) {
            id = 2131362739
            val firstButton = ViewBindings.findChildViewById<View>(view, 2131362739) as MaterialButton?
            if (firstButton != null) {
                id = 2131362740
                val secondButton = ViewBindings.findChildViewById<View>(view, 2131362740) as MaterialButton?
                if (secondButton != null) {
                    id = 2131362741
                    val frameLayout = ViewBindings.findChildViewById<View>(view, 2131362741) as FrameLayout?
                    if (frameLayout != null) {
                        id = 2131362744
                        val progressIndicator = ViewBindings.findChildViewById<View>(view, 2131362744) as LinearProgressIndicator?
                        if (progressIndicator != null) {
                            id = 2131362773
                            val divider = ViewBindings.findChildViewById<View>(view, 2131362773) as MaterialDivider?
                            if (divider != null) {
                                // Cast once the divider is found; ExamContainerBinding takes this
                                // root plus the seven children found along the way.
                                val root = view as CoordinatorLayout
                                id = 2131364192
                                val titleView = ViewBindings.findChildViewById<View>(view, 2131364192) as TextView?
                                if (titleView != null) {
                                    id = 2131364202
                                    val toolbar = ViewBindings.findChildViewById<View>(view, 2131364202) as MaterialToolbar?
                                    if (toolbar != null) {
                                        return ExamContainerBinding(
                                            root, firstButton, secondButton, frameLayout, progressIndicator,
                                            divider, titleView, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, with id holding the first missing view's ID.
        // Example: if both buttons resolve but the FrameLayout does not, the message names the
        // FrameLayout's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (components == null) {
            synchronized(componentsLock) {
                // The repeated null check inside the lock keeps two racing callers from each
                // building a manager.
                if (components == null) {
                    components = ActivityComponentManager(this as Activity)
                }
            }
        }
        return components!!
    }

    fun initSavedState(bundle: Bundle?) {
        // super.onCreate is issued from here, so onCreate depends on calling this first.
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHolder = holder
            // Only an invalid holder receives the default creation extras.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Hilt's activity factory wraps the base factory, so default-factory view models are built by
     * Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedState(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(
            ExamContainerClickListener(this, 0)
        )

        // The ID is the FragmentContainerView that createBinding requires first, so the listener
        // is tied to a container present in every successful binding.
        addFragmentListener(2131362727, DispatchingLambda(19, this))

        // Attached after the fragment listener. Like the toolbar listener, it is an
        // ExamContainerClickListener told apart by its integer argument.
        binding.examNextQuestionBtn.setOnClickListener(
            ExamContainerClickListener(this, 1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            // Clears the creation extras after super.onDestroy; skipped when no holder was
            // captured.
            holder.setExtras(null)
        }
    }
}
