package net.ralterex.medad.courses.course.forum

import android.os.Bundle
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.e0_2
import app.actions.DispatchingLambda
import app.components.ComponentManager
import app.core.AssistantBaseActivity
import app.databinding.ActivityForumContainerBinding
import app.inject.ActivityInjector
import app.lifecycle.ActivityLifecycleHelper
import app.managers.ActivityComponentHolder
import app.util.ViewFinder
import com.google.android.material.appbar.MaterialToolbar
import courses.forum.coroutines.ClickHandler

/**
 * Hosts the forum screen: a toolbar, a title and a fragment container, with components created
 * lazily per activity.
 */
class ForumContainerActivity :
    AssistantBaseActivity(), ComponentManager {
    companion object {
        /**
         * Zero is never a valid Android resource id, which makes it usable as a "no value" marker.
         */
        const val UNSET = 0
    }

    @JvmField
    var lifecycleHelper: ActivityLifecycleHelper? = null

    /**
     * Volatile so the unlocked first check in obtainComponentHolder sees a holder fully built by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentHolder: ActivityComponentHolder? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the constructor so injection is set up before onCreate runs.
        n(ActivityInjector(this, 17))
    }

    override fun createBinding(): ActivityForumContainerBinding {
        val view = layoutInflater.inflate(2131558437, null, false)
        // id follows the view being checked so the thrown message names the first missing one.
        var id = 2131362920
        if ((ViewFinder.findChildView(2131362920, view) as FragmentContainerView?) != null) {
            val rootLayout = view as CoordinatorLayout
            id = 2131364192
            val titleView = ViewFinder.findChildView(2131364192, view) as TextView?
            if (titleView != null) {
                id = 2131364202
                val toolbar = ViewFinder.findChildView(2131364202, view) as MaterialToolbar?
                if (toolbar != null) {
                    return ActivityForumContainerBinding(rootLayout, titleView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component holder, guarded by double-checked locking.
    fun obtainComponentHolder(): ActivityComponentHolder {
        // The first check skips the lock once the holder exists; the second, inside the lock,
        // stops two threads from each creating one.
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = ActivityComponentHolder(this)
                }
            }
        }
        return componentHolder!!
    }

    fun initInjection(savedInstanceState: Bundle?) {
        // Calls the base onCreate first so the activity is set up before the lifecycle helper is
        // read.
        super.onCreate(savedInstanceState)
        if (application is ComponentManager) {
            val helper = obtainComponentHolder().obtainLifecycleHelper()
            lifecycleHelper = helper
            // Extras are assigned only when the helper reports itself invalid, so a still-valid
            // helper keeps its current extras.
            if (helper.isInvalid()) {
                helper.extras = h()
            }
        }
    }

    override fun component(): Any? {
        return obtainComponentHolder().component()
    }

    override fun g(): e0_2 {
        return ViewFinder.viewModelFactory(this, super.g())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)

        // Fails fast if createBinding has not produced a binding by this point.
        val binding = this.binding!!

        binding.forumToolbar.setNavigationOnClickListener(ClickHandler(0, this))

        // The forum fragment is placed into the container view checked for in createBinding.
        loadFragment(2131362920, DispatchingLambda(21, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Extras are cleared on destroy so the helper does not keep references past this activity.
        val helper = lifecycleHelper
        if (helper != null) {
            helper.extras = null
        }
    }
}
