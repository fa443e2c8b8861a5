/*
 * Shows an assignment screen. createBinding checks the whole layout, but AssignmentBinding keeps
 * only the root, content layout, shimmer view, start button and toolbar. onCreate first runs
 * initSavedState, which performs super.onCreate and captures the SavedStateHandleHolder. It then
 * builds the dialog, attaches AssignmentClickListener instances to the toolbar and start button,
 * and starts the loading work in lifecycleScope. Hilt support comes from an ActivityInjector
 * registered at construction, a lazily built ActivityComponentManager, and a view model factory
 * that defers to Hilt.
 */
package net.ralterex.medad.courses.course.assignment

import android.view.View
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import assignmentscreen.AssignmentClickListener
import assignmentscreen.AssignmentLoadingCoroutine
import app.core.AssistantBaseActivity
import app.data.appkinds.RoleFilterReset
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.AssignmentBinding
import dialogs.Dialogs
import app.inject.ActivityInjector
import kotlinx.coroutines.launch
import connection.ConnectionManager
import net.ralterex.medad.core_ui.view.CoreShimmerView
import popups.GeneralDialog

class AssignmentActivity : AssistantBaseActivity<AssignmentBinding>(), GeneratedComponentManagerHolder {

    @JvmField
    var savedStateHolder: SavedStateHandleHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponentManager? = null

    /**
     * Assigned at the start of onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: GeneralDialog

    @JvmField
    val componentsLock = Any()

    init {
        // Registered before the context becomes available, so injection happens before onCreate's
        // body runs.
        addOnContextAvailableListener(ActivityInjector(this, 13))
    }

    override fun createBinding(): AssignmentBinding {
        // Several views are only checked for presence and then discarded. A missing one still
        // aborts inflation, so the layout must contain every ID tested here, even where the
        // binding does not keep it.
        val view = layoutInflater.inflate(2131558428, null, false)
        var id = 2131362375
        val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362375) as LinearLayout?
        if (contentLayout != null) {
            id = 2131362376
            if ((ViewBindings.findChildViewById<View>(view, 2131362376) as TextView?) != null) {
                id = 2131362377
                if ((ViewBindings.findChildViewById<View>(view, 2131362377) as TextView?) != null) {
                    id = 2131362378
                    if ((ViewBindings.findChildViewById<View>(view, 2131362378) as TextView?) != null) {
                        id = 2131362379
                        if ((ViewBindings.findChildViewById<View>(view, 2131362379) as TextView?) != null) {
                            id = 2131362380
                            val shimmerView = ViewBindings.findChildViewById<View>(view, 2131362380) as CoreShimmerView?
                            if (shimmerView != null) {
                                id = 2131362381
                                if ((ViewBindings.findChildViewById<View>(view, 2131362381) as TextView?) != null) {
                                    id = 2131362382
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362382) as TextView?) != null) {
                                        id = 2131362383
                                        val button = ViewBindings.findChildViewById<View>(view, 2131362383) as MaterialButton?
                                        if (button != null) {
                                            id = 2131362384
                                            if ((ViewBindings.findChildViewById<View>(view, 2131362384) as MaterialCardView?) != null) {
                                                id = 2131362467
                                                val statusView = ViewBindings.findChildViewById<View>(view, 2131362467)
                                                if (statusView != null) {
                                                    ConnectionManager.bind(statusView)
                                                    id = 2131364192
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131364192) as TextView?) != null) {
                                                        id = 2131364202
                                                        val toolbar =
                                                            ViewBindings.findChildViewById<View>(view, 2131364202) as MaterialToolbar?
                                                        if (toolbar != null) {
                                                            // Only five of the located views go into the
                                                            // binding, with the root cast to CoordinatorLayout;
                                                            // a differently typed root throws
                                                            // ClassCastException.
                                                            return AssignmentBinding(
                                                                view as CoordinatorLayout, contentLayout, shimmerView,
                                                                button, toolbar
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, which is the first one that came back null. Example: if
        // every view through the start button resolves but the card does not, the message names
        // the card's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (components == null) {
            synchronized(componentsLock) {
                // The second check under the lock stops a racing thread from replacing a manager
                // that was created in the meantime.
                if (components == null) {
                    components = ActivityComponentManager(this as Activity)
                }
            }
        }
        return components!!
    }

    fun initSavedState(bundle: Bundle?) {
        // The activity's super.onCreate happens here rather than in onCreate, so initSavedState
        // must be the first call there.
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHolder = holder
            // Creation extras are set only on an invalid holder, leaving a valid one untouched.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Forwards to the manager, creating it on the first call.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * View models obtained with the default factory are created by Hilt's activity factory, which
     * wraps the base one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedState(savedInstanceState)
        // Built right after the base setup and before any listener is attached, so dialog is
        // initialised by the time a click can arrive.
        dialog = Dialogs.getDialog(this, true, RoleFilterReset(28))

        // The toolbar and start button share one listener class, told apart only by its integer
        // argument.
        binding.toolbar.setNavigationOnClickListener(
            AssignmentClickListener(this, 0)
        )

        binding.startExamButton.setOnClickListener(
            AssignmentClickListener(this, 1)
        )

        // Launched last, after the listeners are attached; lifecycleScope cancels it when the
        // activity is destroyed.
        lifecycleScope.launch { AssignmentLoadingCoroutine(this@AssignmentActivity) }

    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        // Runs after super.onDestroy, and only when initSavedState stored a holder, clearing the
        // extras it was given.
        if (holder != null) {
            holder.setExtras(null)
        }
    }

}
