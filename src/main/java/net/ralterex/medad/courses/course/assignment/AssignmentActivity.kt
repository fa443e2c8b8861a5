package net.ralterex.medad.courses.course.assignment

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
import app.actions.DispatchingLambda
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import components.ComponentHolder
import databinding.AssignmentBinding
import dialogs.Dialogs
import inject.InjectionListener
import kotlinx.coroutines.launch
import layouts.StatusLayoutBinding
import managers.ActivityComponents
import net.ralterex.medad.core_ui.view.CoreShimmerView
import popups.GeneralDialog
import state.SavedStateHolder
import support.ViewSupport

/**
 * Activity showing one assignment, with its own injection components, a dialog, and a saved-state
 * holder cleared on destroy.
 */
class AssignmentActivity : AssistantBaseActivity<AssignmentBinding>(), ComponentHolder {

    @JvmField
    var savedStateHolder: SavedStateHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponents? = null

    /**
     * lateinit: assigned in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: GeneralDialog

    @JvmField
    val componentsLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(InjectionListener(this, 13))
    }

    /**
     * Many checked views are never kept; the checks still fail fast if the layout loses any of
     * them.
     */
    override fun createBinding(): AssignmentBinding? {
        val view = layoutInflater.inflate(2131558428, null, false)
        var id = 2131362375
        val contentLayout = ViewSupport.findChild(2131362375, view) as LinearLayout?
        if (contentLayout != null) {
            id = 2131362376
            if ((ViewSupport.findChild(2131362376, view) as TextView?) != null) {
                id = 2131362377
                if ((ViewSupport.findChild(2131362377, view) as TextView?) != null) {
                    id = 2131362378
                    if ((ViewSupport.findChild(2131362378, view) as TextView?) != null) {
                        id = 2131362379
                        if ((ViewSupport.findChild(2131362379, view) as TextView?) != null) {
                            id = 2131362380
                            val shimmerView = ViewSupport.findChild(2131362380, view) as CoreShimmerView?
                            if (shimmerView != null) {
                                id = 2131362381
                                if ((ViewSupport.findChild(2131362381, view) as TextView?) != null) {
                                    id = 2131362382
                                    if ((ViewSupport.findChild(2131362382, view) as TextView?) != null) {
                                        id = 2131362383
                                        val button = ViewSupport.findChild(2131362383, view) as MaterialButton?
                                        if (button != null) {
                                            id = 2131362384
                                            if ((ViewSupport.findChild(2131362384, view) as MaterialCardView?) != null) {
                                                id = 2131362467
                                                val statusView = ViewSupport.findChild(2131362467, view)
                                                if (statusView != null) {
                                                    // The status layout binding is built only to check
                                                    // its own children and is then discarded.
                                                    StatusLayoutBinding.bind(statusView)
                                                    id = 2131364192
                                                    if ((ViewSupport.findChild(2131364192, view) as TextView?) != null) {
                                                        id = 2131364202
                                                        val toolbar =
                                                            ViewSupport.findChild(2131364202, view) as MaterialToolbar?
                                                        if (toolbar != null) {
                                                            // The root is cast without a check, so a layout with
                                                            // another root type throws ClassCastException.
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
        // `id` holds the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    fun componentManager(): ActivityComponents {
        // Double-checked locking: the volatile read skips the lock once the manager exists.
        if (components == null) {
            synchronized(componentsLock) {
                if (components == null) {
                    components = ActivityComponents(this as Activity)
                }
            }
        }
        return components!!
    }

    fun initSavedState(bundle: Bundle?) {
        // super.onCreate must come before the state holder is fetched.
        super.onCreate(bundle)
        if (application is ComponentHolder) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            // Extras are filled only when the holder is invalid, so an existing valid holder is
            // left alone.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun component(): Any = componentManager().component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewSupport.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedState(savedInstanceState)
        // The dialog is made before any listener or coroutine that may show it.
        dialog = Dialogs.getDialog(this, true, DispatchingLambda(28))

        binding.toolbar.setNavigationOnClickListener(
            AssignmentClickListener(this, 0)
        )

        // The same listener class serves navigation (0) and the start button (1).
        binding.startExamButton.setOnClickListener(
            AssignmentClickListener(this, 1)
        )

        // Loading is tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = AssignmentLoadingCoroutine(this, null))

    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        // Clearing the extras keeps the holder from holding on to this activity's creation extras
        // once it is destroyed.
        if (holder != null) {
            holder.extras = null
        }
    }

}
