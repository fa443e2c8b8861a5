package net.ralterex.medad.courses.course.exam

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
import components.ComponentHolder
import databinding.ExamContainerBinding
import app.exam.ui.ExamContainerClickListener
import handlers.FragmentChangeCallback
import inject.InjectionListener
import managers.ActivityComponents
import navigation.AppNavHost
import state.SavedStateHolder
import support.ViewSupport

/**
 * Exam host: a fragment container whose changes are watched, plus toolbar and floating button
 * actions.
 */
class ExamContainerActivity : AssistantBaseActivity<ExamContainerBinding>(), ComponentHolder {

    @JvmField
    var savedStateHolder: SavedStateHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponents? = null

    /**
     * lateinit; nothing shown assigns it, so a read before assignment throws.
     */
    lateinit var fragmentHost: AppNavHost

    @JvmField
    val componentsLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(InjectionListener(this, 14))
    }


    override fun createBinding(): ExamContainerBinding? {
        val view = layoutInflater.inflate(2131558434, null, false)
        // The fragment container is only checked for presence; onCreate later refers to it again
        // by the same id.
        var id = 2131362727
        if ((ViewSupport.findChild(2131362727, view) as FragmentContainerView?) != null) {
            id = 2131362739
            val firstButton = ViewSupport.findChild(2131362739, view) as MaterialButton?
            if (firstButton != null) {
                id = 2131362740
                val secondButton = ViewSupport.findChild(2131362740, view) as MaterialButton?
                if (secondButton != null) {
                    id = 2131362741
                    val frameLayout = ViewSupport.findChild(2131362741, view) as FrameLayout?
                    if (frameLayout != null) {
                        id = 2131362744
                        val progressIndicator = ViewSupport.findChild(2131362744, view) as LinearProgressIndicator?
                        if (progressIndicator != null) {
                            id = 2131362773
                            val divider = ViewSupport.findChild(2131362773, view) as MaterialDivider?
                            if (divider != null) {
                                // Unchecked cast; a non-CoordinatorLayout root throws
                                // ClassCastException.
                                val root = view as CoordinatorLayout
                                id = 2131364192
                                val titleView = ViewSupport.findChild(2131364192, view) as TextView?
                                if (titleView != null) {
                                    id = 2131364202
                                    val toolbar = ViewSupport.findChild(2131364202, view) as MaterialToolbar?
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
        // `id` names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    fun componentManager(): ActivityComponents {
        // The volatile field plus a recheck under the lock means only one manager is ever stored.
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
        // Base setup runs before the component manager is touched.
        super.onCreate(bundle)
        if (application is ComponentHolder) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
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

        binding.toolbar.setNavigationOnClickListener(
            ExamContainerClickListener(this, 0)
        )

        // The id matches the fragment container verified in createBinding, so the callback
        // attaches to that host.
        addFragmentListener(2131362727, FragmentChangeCallback(19, this))

        binding.floatingActionButton.setOnClickListener(
            ExamContainerClickListener(this, 1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            holder.extras = null
        }
    }
}
