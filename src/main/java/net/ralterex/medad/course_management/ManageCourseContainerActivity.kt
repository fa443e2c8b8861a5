/*
 * Hosts the course-management navigation. onCreate first runs the Hilt setup and super.onCreate
 * through createWithSavedStateHolder. On a fresh start only, it copies the hash_id and course_name
 * extras into the shared CourseSettingsViewModel and picks the nav graph's start destination from
 * them. The binding is assembled by hand from the inflated layout, and a missing child throws with
 * that view's resource name. A lazily created ActivityComponentManager backs generatedComponent
 * and the saved-state holder. Every create attaches the click listeners, a fragment listener on
 * the nav host and a state collector on lifecycleScope.
 */
package net.ralterex.medad.course_management

import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch
import coursemanagement.CourseDestinationListener as DispatchingLambda
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import app.core.AssistantBaseActivity
import coursemanagement.ActivityClickListener
import coursemanagement.ActivityProducer
import coursemanagement.CollectCourseStateTask
import coursemanagement.CourseSettingsViewModel
import databinding.ManageCourseContainerBinding
import app.navigation.NavigationHandler
import app.inject.ActivityInjector
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import sharedbinding.IncludedLayoutBinding
import net.ralterex.medad.R

class ManageCourseContainerActivity : AssistantBaseActivity<ManageCourseContainerBinding>(),
    GeneratedComponentManagerHolder {

    /**
     * Taken from the component manager in createWithSavedStateHolder and cleared in onDestroy; it
     * stays null when the application is not a GeneratedComponentManagerHolder.
     */
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked null check in componentManager sees a manager created by another
     * thread.
     */
    @Volatile
    @JvmField
    var activityComponentManager: ActivityComponentManager? = null

    lateinit var navigationHandler: NavigationHandler

    @JvmField
    val componentManagerLock = Any()

    /**
     * Registered at construction, so it is in place before any context-available callback is
     * dispatched.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }

    /**
     * Resolved on the first read of viewModel; following ViewModelLazy's parameter order, the
     * three producers supply the store, the factory and the creation extras.
     */
    @JvmField
    val viewModelLazy = ViewModelLazy(
        CourseSettingsViewModel::class,
        ActivityProducer(this, 1),
        ActivityProducer(this, 0),
        ActivityProducer(this, 2),
    )

    val viewModel: CourseSettingsViewModel
        get() = viewModelLazy.value

    /**
     * Before each required child is looked up, id is set to that child's ID, so the exception
     * names exactly the view that is missing. Some views are only checked and are not passed to
     * the binding, yet they must still exist.
     */
    override fun createBinding(): ManageCourseContainerBinding {
        val view = layoutInflater.inflate(2131558432, null, false)
        val layout = view as CoordinatorLayout
        var id = 2131363492
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131363492) != null) {
            id = 2131364190
            val includedView = ViewBindings.findChildViewById<View>(view, 2131364190)
            if (includedView != null) {
                val navigationLayout = IncludedLayoutBinding.bind(includedView)
                id = 2131364192
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364192)
                if (titleView != null) {
                    id = 2131364202
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131364202)
                    if (toolbar != null) {
                        id = 2131364203
                        val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364203)
                        if (headerLayout != null) {
                            id = 2131364204
                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, 2131364204) != null) {
                                id = 2131364205
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364205) != null) {
                                    id = 2131364206
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364206) != null) {
                                        return ManageCourseContainerBinding(layout, navigationLayout, titleView, toolbar, headerLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the ID of that lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The null check is repeated inside the lock so concurrent first calls create one manager,
     * while later calls skip the lock.
     */
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this as Activity)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Calls super.onCreate itself, which is why onCreate calls this method instead of super.
     */
    fun createWithSavedStateHolder(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManagerHolder) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Only an invalid holder receives the activity's default ViewModel creation extras.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the inherited factory in Hilt's activity factory, so ViewModels created through it can
     * receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        createWithSavedStateHolder(savedInstanceState)

        // Skipped on recreation, because the ViewModel values and the nav host's restored state
        // already exist; setting the graph again would restart at the start destination.
        if (savedInstanceState == null) {
            val hashId = intent.getStringExtra("hash_id")
            val courseName = intent.getStringExtra("course_name")

            // A null extra leaves the matching ViewModel value unchanged.
            hashId?.let { viewModel.hashId.value = it }
            courseName?.let { viewModel.courseName.value = it }

            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.manageCourseNavHost) as NavHostFragment
            val navController = navHostFragment.navController
            val graph = navController.navInflater.inflate(R.navigation.manage_course_nav_graph)

            // For example, an intent with hash_id starts at courseOverviewFragment, and one
            // without it starts at manageCourseDashboardFragment.
            val dest = if (hashId != null) R.id.courseOverviewFragment else R.id.manageCourseDashboardFragment
            graph.setStartDestination(dest)

            // The intent extras become the arguments of the start destination.
            navController.setGraph(graph, intent.extras)
        }

        // Attached on every create, including recreation, because each create inflates new views.
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 0))
        (binding.navigationLayout.iconView as ImageView).setOnClickListener(ActivityClickListener(this, 1))
        (binding.navigationLayout.cardView as MaterialCardView).setOnClickListener(ActivityClickListener(this, 2))

        addFragmentListener(R.id.manageCourseNavHost, DispatchingLambda(9, this))
        // Tied to lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = CollectCourseStateTask(this, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the holder obtained in createWithSavedStateHolder; the null check covers an
        // application without a generated component.
        savedStateHandleHolder?.clear()
    }

}
