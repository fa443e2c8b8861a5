package net.ralterex.medad.courses

import actions.DeleteAction
import adapters.AdapterGroup
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coursebinding.FragmentCoursesBinding
import app.courses.CoursesViewModel
import app.courses.HiltCoursesFragment
import app.courses.ItemHandler
import app.courses.TaskListAdapter
import app.privono.PrivoNoActionHandler
import coursetools.CourseFilter
import coursetools.CourseNavigator
import dagger.hilt.android.AndroidEntryPoint
import dialogs.Dialog2
import app.download.DownloadHelper
import extensions.launchSafely
import app.filters.PlaceholderAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import net.ralterex.medad.R
import rooms.RoomsHomePresenter

@AndroidEntryPoint
class CoursesFragment : HiltCoursesFragment<FragmentCoursesBinding>() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var coursePreferences: DownloadHelper

    @Inject
    lateinit var courseRepository: RoomsHomePresenter

    @Inject
    lateinit var courseFilter: CourseFilter

    @Inject
    lateinit var courseNavigator: CourseNavigator

    @Inject
    lateinit var remoteConfig: Dialog2

    override fun createBinding(): FragmentCoursesBinding {
        return FragmentCoursesBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<CoursesViewModel>()

    lateinit var coursesAdapter: TaskListAdapter
    lateinit var headerAdapter: AdapterGroup
    lateinit var headerAndCoursesAdapter: AdapterGroup
    lateinit var footerAdapter: PlaceholderAdapter
    lateinit var headerAndFooterAdapter: AdapterGroup

    /**
     * Courses are reloaded on every start, so returning to the screen refreshes the list.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        model.launchSafely(null) { model.loadCourses() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        coursesAdapter = TaskListAdapter(
            onItemAction = ItemHandler(this, 0),
            onSecondaryAction = ItemHandler(this, 1),
            imageHandler = ItemHandler(this, 2),
            onLongClick = PrivoNoActionHandler(2, this)
        )
        headerAdapter = AdapterGroup(DeleteAction(19, this))

        // Both groups hold the same header adapter, so the header keeps its state when the list
        // switches between loading and loaded.
        headerAndCoursesAdapter = AdapterGroup(headerAdapter, coursesAdapter)
        // Eight full-width placeholder rows fill the screen while loading.
        footerAdapter = PlaceholderAdapter(R.layout.item_course_placeholder_full_width, 8)
        headerAndFooterAdapter = AdapterGroup(headerAdapter, footerAdapter)

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The index passed to the dispatcher selects the retry action.
        binding.connection.retryButton.setOnClickListener(ClickDispatcher(24, this))

        // Collection runs in the fragment's lifecycle scope and stops when the fragment is
        // destroyed. Each state replaces the whole adapter, so the list redraws even when
        // isLoading has not changed.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.list.adapter = if (state.isLoading) headerAndFooterAdapter else headerAndCoursesAdapter
            }
        }

    }
}
