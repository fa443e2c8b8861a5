package net.ralterex.medad.courses.course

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
import base.TabPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import components.ComponentHolder
import course.callbacks.CourseActivityProvider
import coursescreen.CourseRequestCoroutine
import coursescreen.CourseStateCoroutine
import coursescreen.CourseViewModel
import coursetab.CourseTabFragment
import databinding.CourseBinding
import inject.InjectionListener
import kotlinx.coroutines.launch
import layouts.StatusLayoutBinding
import app.lesson.ui.LessonFragment
import managers.ActivityComponents
import mediator.TabMediatorHelper
import state.SavedStateHolder
import support.ViewSupport
import app.ui.screens.DispatchingCallback

/**
 * Activity hosting a course's two tabs, with lazily built injection components and a saved-state
 * holder whose extras are cleared on destroy.
 */
class CourseContainerActivity : AssistantBaseActivity<CourseBinding>(), ComponentHolder {

    @JvmField
    var savedStateHolder: SavedStateHolder? = null

    @JvmField
    @Volatile
    var components: ActivityComponents? = null

    @JvmField
    val componentsLock = Any()

    @JvmField
    var injected = false

    init {
        // Injection is hooked to context availability so it runs before onCreate touches injected
        // members.
        addOnContextAvailableListener(InjectionListener(this, 11))
    }

    val courseViewModel: CourseViewModel by viewModels()

    /**
     * Each required child is checked in order; `id` tracks the one being looked up so a failure
     * names the first missing view.
     */
    override fun createBinding(): CourseBinding? {
        val view = layoutInflater.inflate(2131558431, null, false)
        var id = 2131362374
        val appBar = ViewSupport.findChild(2131362374, view) as AppBarLayout?
        if (appBar != null) {
            id = 2131362385
            val title = ViewSupport.findChild(2131362385, view) as TextView?
            if (title != null) {
                id = 2131362386
                val subtitle = ViewSupport.findChild(2131362386, view) as TextView?
                if (subtitle != null) {
                    id = 2131362399
                    val tabLayout = ViewSupport.findChild(2131362399, view) as TabLayout?
                    if (tabLayout != null) {
                        id = 2131362403
                        val viewPager = ViewSupport.findChild(2131362403, view) as ViewPager2?
                        if (viewPager != null) {
                            id = 2131362467
                            val statusView = ViewSupport.findChild(2131362467, view)
                            if (statusView != null) {
                                val statusLayout = StatusLayoutBinding.bind(statusView)
                                // The root is cast unchecked, so a layout whose root is not a
                                // CoordinatorLayout throws ClassCastException here.
                                val root = view as CoordinatorLayout
                                id = 2131364202
                                val toolbar = ViewSupport.findChild(2131364202, view) as MaterialToolbar?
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
        // Reached only when a lookup returned null; `id` still holds that view's id, so the
        // message names exactly that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Lazily creates the component manager using double-checked locking.
    fun componentManager(): ActivityComponents {
        // The volatile field lets the unlocked first check see a fully built instance; the second
        // check inside the lock stops two threads each creating one.
        if (components == null) {
            synchronized(componentsLock) {
                if (components == null) {
                    components = ActivityComponents(this as Activity)
                }
            }
        }
        // Non-null here, since every path above either found or assigned a value.
        return components!!
    }

    fun initSavedState(bundle: Bundle?) {
        // super.onCreate runs first so the activity is set up before the component manager and
        // view model extras are read.
        super.onCreate(bundle)
        // Without a ComponentHolder application no state holder is fetched, and savedStateHolder
        // stays null.
        if (application is ComponentHolder) {
            val holder = componentManager().stateHolder()
            savedStateHolder = holder
            // Extras are only assigned when the holder reports invalid, so a live holder keeps its
            // existing extras.
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun component(): Any = componentManager().component()

    /**
     * Wraps the default factory so view models obtained through it go through ViewSupport's
     * activity factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewSupport.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the view model is first used so the factory and extras are ready.
        initSavedState(savedInstanceState)

        val hashId = intent.getStringExtra("hash_id")
        val viewModel = courseViewModel
        val hashIdState = viewModel.hashId
        // A missing "hash_id" extra leaves the state null, and then no course request is started.
        hashIdState.value = hashId
        if (hashIdState.value != null) {
            viewModel.viewModelScope.launch(block = CourseRequestCoroutine(viewModel, null))
        }

        // Tab order follows list order: lessons first, then the course tab.
        val fragments = listOf<BaseBindingFragment<*>>(LessonFragment(), CourseTabFragment())
        val tabAdapter = TabPagerAdapter(this, fragments, 0)
        binding.viewPager.adapter = tabAdapter

        TabMediatorHelper(
            binding.tabLayout,
            binding.viewPager,
            DispatchingCallback(1, this)
        ).apply { attach() }


        // Keeps both tabs alive off screen, so switching tabs does not rebuild either fragment.
        binding.viewPager.offscreenPageLimit = 2


        // The integer argument picks which action the shared listener class performs: 0 for
        // navigation, 1 for the action button.
        binding.toolbar.setNavigationOnClickListener(CourseActivityProvider(this, 0))

        (binding.bottomNavigationMenu.actionButton as MaterialButton).setOnClickListener(
            CourseActivityProvider(this, 1)
        )

        lifecycleScope.launch(block = CourseStateCoroutine(this, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copied to a local so the null check and the assignment act on the same reference.
        val holder = savedStateHolder
        if (holder != null) {
            holder.extras = null
        }
    }
}
