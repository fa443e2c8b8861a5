/*
 * Hosts forum screens in a Hilt-injected activity. createBinding checks that the layout holds a
 * fragment container, a title and a toolbar. onCreate wires the toolbar's navigation click and a
 * fragment listener on that container. The component holder is created lazily on first use under a
 * lock, while the saved-state helper is taken from it during onCreate and has its extras cleared
 * in onDestroy. onCreate must call initInjection first, because that is where the base onCreate
 * runs.
 */
package net.ralterex.medad.courses.course.forum

import android.view.View
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.actions.appkinds.DispatchingLambda
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.core.AssistantBaseActivity
import app.course.ForumContainerBinding
import app.inject.ActivityInjector
import com.google.android.material.appbar.MaterialToolbar
import courses.forum.coroutines.appkinds.ClickHandler

class ForumContainerActivity :
    AssistantBaseActivity<ForumContainerBinding>(), GeneratedComponentManagerHolder {
    companion object {
        const val UNSET = 0
    }

    /**
     * Stays null unless initInjection runs under an application that is a
     * GeneratedComponentManager; onDestroy clears extras only when it was set.
     */
    @JvmField
    var lifecycleHelper: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked first check in componentManager sees a holder fully built by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentHolder: ActivityComponentManager? = null

    /**
     * This is the only monitor used to serialize creation of componentHolder.
     */
    @JvmField
    val componentLock = Any()

    init {
        // The listener is registered in the constructor, so it is in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(ActivityInjector(this, 17))
    }

    override fun createBinding(): ForumContainerBinding {
        val view = layoutInflater.inflate(2131558437, null, false)
        // id tracks the view being checked, so the throw below names the first missing one.
        var id = 2131362920
        if ((ViewBindings.findChildViewById<View>(view, 2131362920) as FragmentContainerView?) != null) {
            // The root is cast only after the container is found; a root of another type throws
            // ClassCastException here.
            val rootLayout = view as CoordinatorLayout
            id = 2131364192
            val titleView = ViewBindings.findChildViewById<View>(view, 2131364192) as TextView?
            if (titleView != null) {
                id = 2131364202
                val toolbar = ViewBindings.findChildViewById<View>(view, 2131364202) as MaterialToolbar?
                if (toolbar != null) {
                    return ForumContainerBinding(rootLayout, titleView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component holder, guarded by double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = ActivityComponentManager(this)
                }
            }
        }
        // The non-null assertion holds because the field is only ever assigned a new, non-null
        // holder.
        return componentHolder!!
    }

    /**
     * Runs the base onCreate first. Then, only when the application is a generated component
     * manager, it keeps the holder's saved-state helper, and it supplies extras only when the
     * helper reports itself invalid.
     */
    fun initInjection(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val helper = componentManager().savedStateHandleHolder
            lifecycleHelper = helper
            if (helper.isInvalid()) {
                helper.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the superclass factory with Hilt's activity factory, so view models obtained through
     * this activity can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)

        // Relies on the base onCreate, run inside initInjection, having set the binding.
        val binding = this.binding!!

        binding.forumToolbar.setNavigationOnClickListener(ClickHandler(0, this))

        // Uses the same id that createBinding requires to be a FragmentContainerView.
        addFragmentListener(2131362920, DispatchingLambda(21, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is read into a local so that the null check and the call use the same value.
        val helper = lifecycleHelper
        if (helper != null) {
            helper.setExtras(null)
        }
    }
}
