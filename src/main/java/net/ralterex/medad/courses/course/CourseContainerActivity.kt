/*
 * Hosts a course screen. It reads the hash_id extra from the launching intent into
 * CourseViewModel, starts the course load when an identifier is given, and shows a LessonFragment
 * page and a CourseAboutFragment page in a ViewPager2 tied to a TabLayout. Hilt is wired by hand:
 * an ActivityInjector is registered at construction, componentManager builds the
 * ActivityComponentManager on first use, and view models come through Hilt's activity factory.
 * onCreate must call initSavedState before anything else, because that is where super.onCreate
 * runs and the SavedStateHandleHolder is captured.
 */
package net.ralterex.medad.courses.course

import android.view.View
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.core.AssistantBaseActivity
import app.core.BaseBindingFragment
import base.ViewPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import course.callbacks.collectLifecycle
import course.callbacks.loadCourse
import courseabout.CourseAboutFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.CourseBinding
import app.inject.ActivityInjector
import kotlinx.coroutines.launch
import connection.ConnectionManager
import app.lesson.ui.LessonFragment
import app.ui.screens.appkinds.DispatchingCallback

class CourseContainerActivity : AssistantBaseActivity<CourseBinding>(), GeneratedComponentManagerHolder {

    @JvmField
    var savedStateHolder: SavedStateHandleHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponentManager? = null

    @JvmField
    val componentsLock = Any()

    init {
        // Added in the initializer because context-available listeners fire during creation,
        // before onCreate's body runs, so the injector must already be registered by then.
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }

    /**
     * Created lazily on first read through the overridden defaultViewModelProviderFactory, so the
     * instance comes from Hilt's factory.
     */
    val viewModel: CourseViewModel by viewModels()

    override fun createBinding(): CourseBinding {
        // Each lookup stores its ID in id before searching, so a null result falls through to the
        // throw with that ID. Example: if the app bar and title resolve but the subtitle does not,
        // id holds the subtitle's ID and the message names it.
        val view = layoutInflater.inflate(2131558431, null, false)
        var id = 2131362374
        val appBar = ViewBindings.findChildViewById<View>(view, 2131362374) as AppBarLayout?
        if (appBar != null) {
            id = 2131362385
            val title = ViewBindings.findChildViewById<View>(view, 2131362385) as TextView?
            if (title != null) {
                id = 2131362386
                val subtitle = ViewBindings.findChildViewById<View>(view, 2131362386) as TextView?
                if (subtitle != null) {
                    id = 2131362399
                    val tabLayout = ViewBindings.findChildViewById<View>(view, 2131362399) as TabLayout?
                    if (tabLayout != null) {
                        id = 2131362403
                        val viewPager = ViewBindings.findChildViewById<View>(view, 2131362403) as ViewPager2?
                        if (viewPager != null) {
                            id = 2131362467
                            val statusView = ViewBindings.findChildViewById<View>(view, 2131362467)
                            if (statusView != null) {
                                val statusLayout = ConnectionManager.bind(statusView)
                                val root = view as CoordinatorLayout
                                id = 2131364202
                                val toolbar = ViewBindings.findChildViewById<View>(view, 2131364202) as MaterialToolbar?
                                if (toolbar != null) {
                                    return CourseBinding(
                                        root, appBar, title, subtitle, tabLayout, viewPager, statusLayout, toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last stored ID into
        // a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    override fun componentManager(): ActivityComponentManager {
        if (components == null) {
            synchronized(componentsLock) {
                if (components == null) {
                    components = ActivityComponentManager(this as Activity)
                }
            }
        }
        return components!!
    }

    fun initSavedState(bundle: Bundle?) {
        // This is the only super.onCreate call in this class, so onCreate relies on initSavedState
        // for the base lifecycle step.
        super.onCreate(bundle)
        // Without a component-holding application no state holder is fetched, and
        // savedStateHolder stays null.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHolder = holder
            // Extras are supplied only when the holder reports itself invalid; a valid holder
            // keeps the ones it already has.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory so view models obtained through it go through Hilt's activity
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedState(savedInstanceState)

        val hashId = intent.getStringExtra("hash_id")
        val viewModel = this.viewModel
        val hashIdState = viewModel.hashId
        hashIdState.value = hashId
        // Reads back the stored state. The course load starts only for a non-null identifier and
        // runs in viewModelScope, which lasts until the view model is cleared rather than the
        // activity.
        if (hashIdState.value != null) {
            viewModel.viewModelScope.launch { viewModel.loadCourse() }
        }

        // List order sets tab order: position 0 is LessonFragment and position 1 is
        // CourseAboutFragment.
        val fragments = listOf<BaseBindingFragment<*>>(LessonFragment(), CourseAboutFragment())
        val tabAdapter = ViewPagerAdapter(this, fragments)
        binding.courseViewpagerContainer.adapter = tabAdapter

        // attach() creates one tab per adapter page and keeps the selected tab and visible page in
        // step, with DispatchingCallback as the per-tab configuration callback.
        TabLayoutMediator(
            binding.tabLayout,
            binding.courseViewpagerContainer,
            DispatchingCallback(1, this)
        ).apply { attach() }


        // With only two pages, a limit of 2 keeps both loaded, so switching tabs does not rebuild
        // the other page.
        binding.courseViewpagerContainer.offscreenPageLimit = 2


        // Sends the toolbar navigation tap through the back dispatcher, so it takes the same path
        // as system back, including any registered callbacks.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Runs in the activity's lifecycleScope, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch { collectLifecycle() }
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = savedStateHolder
        if (holder != null) {
            holder.setExtras(null)
        }
    }
}
