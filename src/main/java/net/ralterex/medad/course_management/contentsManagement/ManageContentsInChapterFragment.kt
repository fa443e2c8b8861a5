/*
 * Shows the contents of one chapter as a reorderable RecyclerView list. It mirrors the course-wide
 * list, but routes row actions to ChapterItemClickHandler and attaches ContentsReorderCallback for
 * dragging. The chapter comes from the navigation arguments and the course from the
 * activity-scoped CourseSettingsViewModel. Together these start the view model's observeState for
 * that pair whenever a view is created. A lifecycle-bound StartedStateCollector reads the adapters
 * and the view model through the public getters.
 */
package net.ralterex.medad.course_management.contentsManagement

import app.filters.PlaceholderAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.contentmanagement.ContentsReorderCallback
import app.contentmanagement.CurriculumAdapter
import app.contentmanagement.HiltChapterContentsFragment
import app.contentmanagement.ManageContentsInChapterFragmentArgs
import app.contentmanagement.ManageContentsViewModel
import app.contentmanagement.observeState
import app.contentmanagement.StartedStateCollector
import coursemanagement.CourseSettingsViewModel
import databinding.ManageChapterContentsBinding
import connection.ConnectionManager
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import androidx.viewbinding.ViewBindings
import app.contentmanagement.ChapterItemClickHandler
import app.model.Content
import app.model.UploadJob

class ManageContentsInChapterFragment : HiltChapterContentsFragment<ManageChapterContentsBinding>() {
    lateinit var adapter: CurriculumAdapter
    val chapterViewModel by activityViewModels<CourseSettingsViewModel>()
    val contentViewModel by activityViewModels<ManageContentsViewModel>()

    /**
     * Assigned in onViewCreated before the adapter can report a drag; the first adapter callback
     * starts drags through it.
     */
    lateinit var touchHelper: ItemTouchHelper

    lateinit var placeholderAdapter: PlaceholderAdapter

    /** The names the list helpers (ContentsReorderCallback, ContentsStateObserver, dialogs) read. */
    val courseContentsAdapter get() = adapter
    val courseContentsShimmerAdapter get() = placeholderAdapter
    val contentsViewModel get() = contentViewModel

    // The adapter's positional callbacks: drag start, (no chapter rows here), item menu, and the
    // upload row's pause / resume / cancel (ChapterItemClickHandler kinds 0..3).
    private fun ManageContentsViewModel.shareContent(holder: RecyclerView.ViewHolder) = touchHelper.startDrag(holder)
    /**
     * A new ChapterItemClickHandler is built on each tap. Kind 0 receives the CourseItem, and
     * kinds 1 to 3 receive only the upload job's jobId.
     */
    private fun ManageContentsViewModel.deleteContent(content: app.model.CourseItem) = ChapterItemClickHandler(this@ManageContentsInChapterFragment, 0)(content)
    private fun ManageContentsViewModel.updateCategory(job: UploadJob) = ChapterItemClickHandler(this@ManageContentsInChapterFragment, 1)(job.jobId)
    private fun ManageContentsViewModel.cutOrCopyContent(job: UploadJob) = ChapterItemClickHandler(this@ManageContentsInChapterFragment, 2)(job.jobId)
    private fun ManageContentsViewModel.editContent(job: UploadJob) = ChapterItemClickHandler(this@ManageContentsInChapterFragment, 3)(job.jobId)

    /**
     * Read lazily from the fragment's arguments; the first access to navArgs.chapterId parses
     * them.
     */
    val navArgs: ManageContentsInChapterFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding {
            curriculumList.layoutManager = LinearLayoutManager(requireContext())
        }

        // Callback order matches CurriculumAdapter's positions: a ViewHolder to drag first, then
        // the chapter slot, a CourseItem third, and an UploadJob for the last three.
        adapter = CurriculumAdapter(
            { content -> contentViewModel.shareContent(content) },
            { },
            { content -> contentViewModel.deleteContent(content) },
            { content -> contentViewModel.updateCategory(content) },
            { content -> contentViewModel.cutOrCopyContent(content) },
            { content -> contentViewModel.editContent(content) }
        )

        // Displays the placeholder row layout while contents load.
        placeholderAdapter = PlaceholderAdapter(R.layout.item_group_placehoder)


        //  Initialize ItemTouchHelper with the custom ItemTouchHelper.SimpleCallback
        touchHelper = ItemTouchHelper(ContentsReorderCallback(this))
            .apply {
                // Attach the ItemTouchHelper to your RecyclerView
                attachToRecyclerView(binding.curriculumList)
            }


        binding {
            // The empty state's button and the fab lead to the same dashboard destination.
            emptyState.actionButton.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
            fab.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
        }
        // This collector is tied to the fragment lifecycle, and the observation below to the view lifecycle.
        lifecycleScope.launch { StartedStateCollector(this@ManageContentsInChapterFragment)() }

        // If CourseSettingsViewModel holds no course id yet, observation is not started for this
        // view.
        chapterViewModel.courseId.value?.let { courseId ->
            val viewModel = contentViewModel
            // This runs in the view lifecycle scope, so it ends when this fragment's view is
            // destroyed, and a new one is launched on each onViewCreated. chapterId comes from the
            // navigation arguments.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.observeState(courseId, navArgs.chapterId) }
        }
    }

    /**
     * Same stop-at-first-missing-view chain as the course-wide list, except that the last two
     * lookups use this layout's own container and list ids.
     */
    override fun createBinding(): ManageChapterContentsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_chapter_contents, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131362457
        val fab = ViewBindings.findChildViewById<MaterialButton>(view, 2131362457)
        if (fab != null) {
            missingId = 2131362458
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362458)
            if (contentLayout != null) {
                missingId = 2131362459
                if (ViewBindings.findChildViewById<TextView>(view, 2131362459) != null) {
                    missingId = 2131362460
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362460) != null) {
                        missingId = 2131362461
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362461) != null) {
                            missingId = 2131362467
                            val emptyStateView = ViewBindings.findChildViewById<View>(view, 2131362467)
                            if (emptyStateView != null) {
                                val emptyState = ConnectionManager.bind(emptyStateView)
                                missingId = 2131363407
                                if (ViewBindings.findChildViewById<FrameLayout>(view, 2131363407) != null) {
                                    missingId = 2131363408
                                    val curriculumList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363408)
                                    if (curriculumList != null) {
                                        // The cast requires the inflated root to be a
                                        // CoordinatorLayout.
                                        return ManageChapterContentsBinding(view as CoordinatorLayout, fab,
                                            contentLayout, emptyState, curriculumList)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
