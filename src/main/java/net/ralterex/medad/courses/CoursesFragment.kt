/*
 * Shows the course list with a header, a loading placeholder, an error state with retry, and a
 * join dialog. onViewCreated builds the adapters: a shared header, the course TaskListAdapter and
 * a placeholder adapter. It joins them into two ConcatAdapters, one for content and one for
 * loading. onStart asks the fragment-scoped CoursesViewModel to load courses each time the
 * fragment starts. collectWhileStarted then renders the list state, events and join button while
 * started. Hilt sets the injected fields before they are used, and click callbacks are small
 * objects given this fragment and an index.
 */
package net.ralterex.medad.courses

import adapters.AdapterGroup
import app.db.appkinds.Avatar
import androidx.recyclerview.widget.ConcatAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentCoursesBinding
import app.courses.CoursesViewModel
import app.courses.HiltCoursesFragment
import app.courses.ItemHandler
import app.courses.TaskListAdapter
import app.privono.appkinds.PrivoNoActionHandler
import coursetools.CourseFilter
import coursetools.CourseNavigator
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.download.DownloadHelper
import app.courses.collectWhileStarted
import app.filters.PlaceholderAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.clicks.ClickDispatcher
import app.ui.DialogJoinConfirmBinding
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomePresenter

@AndroidEntryPoint
class CoursesFragment : HiltCoursesFragment<FragmentCoursesBinding>() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var coursePreferences: DownloadHelper

    @Inject
    lateinit var onlineSessionNavigator: RoomsHomePresenter

    @Inject
    lateinit var courseFilter: CourseFilter

    @Inject
    lateinit var courseNavigator: CourseNavigator

    @JvmField
    var remoteConfig: BottomSheetDialog? = null

    /** Open the next content of a course: a video lesson, or the text lesson screen. */
    val lessonNavigator = app.courses.LessonNavigator()
    val textLessonNavigator = app.courses.TextLessonNavigator()

    /** The join dialog of a community course, whose join button shows the join state. */
    var sessionDialogBinding: DialogJoinConfirmBinding? = null

    override fun createBinding(): FragmentCoursesBinding {
        return FragmentCoursesBinding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this fragment and created lazily on first access, which happens
     * in onStart.
     */
    val viewModel by viewModels<CoursesViewModel>()

    /**
     * These lateinit adapters are only set in onViewCreated, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coursesAdapter: TaskListAdapter
    lateinit var headerAdapter: RecyclerView.Adapter<*>
    lateinit var concatAdapter: ConcatAdapter
    lateinit var shimmerAdapter: PlaceholderAdapter
    lateinit var concatShimmerAdapter: ConcatAdapter

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // This runs on every start, so returning from another screen reloads the courses.
        model.launchWithDefault(null) { model.loadCourses() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The three ItemHandler instances share this fragment and differ only by index (0, 1, 2),
        // which tells apart the main action, the secondary action and retry on a row.
        coursesAdapter = TaskListAdapter(
            onItemAction = ItemHandler(this, 0),
            onSecondaryAction = ItemHandler(this, 1),
            onRetryAction = ItemHandler(this, 2),
            imageLoader = PrivoNoActionHandler(2, this)
        )
        headerAdapter = AdapterGroup(Avatar(19, this))

        // Both concatenations begin with the same headerAdapter, so whichever one is attached, the
        // header stays first. Only the rows after it change, from 8 placeholders to the real
        // courses.
        concatAdapter = ConcatAdapter(headerAdapter, coursesAdapter)
        shimmerAdapter = PlaceholderAdapter(R.layout.item_course_placeholder_full_width, 8)
        concatShimmerAdapter = ConcatAdapter(headerAdapter, shimmerAdapter)

        binding.coursesRv.layoutManager = LinearLayoutManager(requireContext())
        // The retry button dispatches through ClickDispatcher with id 24 and this fragment.
        binding.errorState.retryButton.setOnClickListener(ClickDispatcher(24, this))

        // Collection runs in the fragment's lifecycle scope and stops when the fragment is
        // destroyed; while started, the list state, the events and the join button are rendered.
        lifecycleScope.launch { collectWhileStarted() }

    }
}
