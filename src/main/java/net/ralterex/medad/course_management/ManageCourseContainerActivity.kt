package net.ralterex.medad.course_management

import D6.j0_2
import Na.l_2
import X6.b_2
import a8.z_2
import app.actions.DispatchingLambda
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.X_2
import androidx.lifecycle.e0_2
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
import dependency.CourseActivityDependency
import app.inject.ActivityInjector
import rb.c0_2
import sharedbinding.IncludedLayoutBinding

class ManageCourseContainerActivity : AssistantBaseActivity<ManageCourseContainerBinding>(),
    b_2 {

    @JvmField
    var savedStateHandleHolder: l_2? = null

    @Volatile
    @JvmField
    var activityComponentManager: V6.b_2? = null

    lateinit var courseDependency: CourseActivityDependency

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    /**
     * Registered in init so injection runs before the activity is created.
     */
    init {
        n(ActivityInjector(this, 6))
    }

    @JvmField
    val viewModelLazy = j0_2(
        CourseSettingsViewModel::class,
        ActivityProducer(this, 1),
        ActivityProducer(this, 0),
        ActivityProducer(this, 2),
    )

    val viewModel: CourseSettingsViewModel
        get() = viewModelLazy.value

    override fun createBinding(): ManageCourseContainerBinding {
        val view = layoutInflater.inflate(2131558432, null, false)
        val layout = view as CoordinatorLayout
        var id = 2131363492
        // Each required child is checked in order; id tracks the one being checked so a missing
        // view is named in the exception.
        if (c0_2.h<FragmentContainerView>(2131363492, view) != null) {
            id = 2131364190
            val includedView = c0_2.h<View>(2131364190, view)
            if (includedView != null) {
                val navigationLayout = IncludedLayoutBinding.bind(includedView)
                id = 2131364192
                val titleView = c0_2.h<TextView>(2131364192, view)
                if (titleView != null) {
                    id = 2131364202
                    val toolbar = c0_2.h<MaterialToolbar>(2131364202, view)
                    if (toolbar != null) {
                        id = 2131364203
                        val headerLayout = c0_2.h<LinearLayout>(2131364203, view)
                        if (headerLayout != null) {
                            id = 2131364204
                            if (c0_2.h<ShapeableImageView>(2131364204, view) != null) {
                                id = 2131364205
                                if (c0_2.h<TextView>(2131364205, view) != null) {
                                    id = 2131364206
                                    if (c0_2.h<TextView>(2131364206, view) != null) {
                                        // Only views passed to the binding are kept; the others
                                        // are checked for presence only.
                                        return ManageCourseContainerBinding(layout, navigationLayout, titleView, toolbar, headerLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun componentManager(): V6.b_2 {
        // Double-checked creation: the volatile field lets later calls skip the lock, and the
        // inner check stops two threads building separate managers.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = V6.b_2(this as Activity)
                }
            }
        }
        return activityComponentManager!!
    }

    fun createWithSavedStateHolder(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only set up when the application provides components; otherwise
        // savedStateHandleHolder stays null.
        if (application is b_2) {
            val holder = componentManager().b()
            savedStateHandleHolder = holder
            // Extras are attached only when the holder reports it needs them.
            if (holder.C()) {
                holder.v = h()
            }
        }
    }

    override fun d(): Any {
        return componentManager().d()
    }

    override fun g(): e0_2 {
        return c0_2.m(this, super.g())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        createWithSavedStateHolder(savedInstanceState)

        // Only a fresh launch seeds the view model and sets the start destination; after
        // recreation the restored state and back stack are kept.
        if (savedInstanceState == null) {
            val hashId = intent.getStringExtra("hash_id")
            val courseName = intent.getStringExtra("course_name")

            hashId?.let { viewModel.hashId.k(null, it) }
            courseName?.let { viewModel.courseName.k(null, it) }

            val navHostFragment = s()
                .E(R.id.manageCourseNavHost) as NavHostFragment
            val navController = navHostFragment.b0()
            val graph = navController.h.value.b(R.navigation.manage_course_nav_graph)

            // A course hash id opens that course's overview directly; without one the dashboard is
            // shown.
            val dest = if (hashId != null) R.id.courseOverviewFragment else R.id.manageCourseDashboardFragment
            graph.A.f(dest)

            // The graph is set after the start destination is changed, with the intent extras as
            // arguments for it.
            navController.b.q(graph, intent.extras)
        }

        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 0))
        (binding.navigationLayout.iconView as ImageView).setOnClickListener(ActivityClickListener(this, 1))
        (binding.navigationLayout.cardView as MaterialCardView).setOnClickListener(ActivityClickListener(this, 2))

        addFragmentListener(R.id.manageCourseNavHost, DispatchingLambda(9, this))
        z_2.t(X_2.f(this), null, null, CollectCourseStateTask(this, null), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy so the holder does not keep this activity's extras.
        savedStateHandleHolder?.v = null
    }

}
