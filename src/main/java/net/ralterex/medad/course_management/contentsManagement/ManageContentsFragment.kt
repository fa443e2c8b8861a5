/*
 * Shows all of a course's contents as a RecyclerView list. Row gestures go to an ItemTouchHelper
 * for dragging, and row actions go to ContentsItemClickHandler instances. Each onResume asks the
 * shared ManageContentsViewModel to open the contents of the course id currently held by
 * CourseSettingsViewModel. onViewCreated builds the list adapter, a placeholder adapter and the
 * touch helper. It then wires two buttons to the new-content dashboard and starts
 * CollectWhenStartedCoroutine, which works through this fragment's public getters. createBinding
 * checks the layout's required views and builds the binding, or names the first missing view.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.contentmanagement.CollectWhenStartedCoroutine
import app.contentmanagement.ContentsSwipeCallback
import app.contentmanagement.CurriculumAdapter
import app.contentmanagement.HiltContentsFragment
import app.contentmanagement.ManageContentsViewModel
import coursemanagement.CourseSettingsViewModel
import app.binding.ManageContentsBinding
import connection.ConnectionManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import androidx.viewbinding.ViewBindings
import app.contentmanagement.ContentsItemClickHandler
import app.model.Chapter
import app.model.Content
import app.model.UploadJob

class ManageContentsFragment : HiltContentsFragment<ManageContentsBinding>() {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CurriculumAdapter
    val chapterViewModel by activityViewModels<CourseSettingsViewModel>()
    val contentViewModel by activityViewModels<ManageContentsViewModel>()

    override fun onResume() {
        super.onResume()
        // With no course id yet, nothing is opened on this resume.
        chapterViewModel.courseId.value?.let {
            contentViewModel.openContent(it)
        }
    }

    /**
     * Set in onViewCreated and used by the first adapter callback to start a drag on the pressed
     * row.
     */
    lateinit var touchHelper: ItemTouchHelper

    lateinit var placeholderAdapter: PlaceholderAdapter

    /** The names the list helpers (ContentsSwipeCallback, ContentsStateCollector, dialogs) read. */
    val courseContentsAdapter get() = adapter
    val courseContentsShimmerAdapter get() = placeholderAdapter
    val contentsViewModel get() = contentViewModel

    // The adapter's positional callbacks: drag start, chapter tap, item menu, and the upload row's
    // pause / resume / cancel (ContentsItemClickHandler kinds 0..4).
    private fun ManageContentsViewModel.shareContent(holder: RecyclerView.ViewHolder) = touchHelper.startDrag(holder)
    /**
     * Each tap builds a new ContentsItemClickHandler. Kind 0 receives the Chapter itself, kind 1 a
     * CourseItem, and kinds 2 to 4 only the upload job's jobId.
     */
    private fun ManageContentsViewModel.selectContent(chapter: Chapter) = ContentsItemClickHandler(this@ManageContentsFragment, 0)(chapter)
    private fun ManageContentsViewModel.editContent(content: app.model.CourseItem) = ContentsItemClickHandler(this@ManageContentsFragment, 1)(content)
    private fun ManageContentsViewModel.editTitle(job: UploadJob) = ContentsItemClickHandler(this@ManageContentsFragment, 2)(job.jobId)
    private fun ManageContentsViewModel.uploadContent(job: UploadJob) = ContentsItemClickHandler(this@ManageContentsFragment, 3)(job.jobId)
    private fun ManageContentsViewModel.openContentMenu(job: UploadJob) = ContentsItemClickHandler(this@ManageContentsFragment, 4)(job.jobId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding {
            // The list needs a layout manager before RecyclerView can lay out any rows.
            curriculumList.layoutManager = LinearLayoutManager(requireContext())
        }

        // CurriculumAdapter takes these callbacks by position. In order, the first receives a
        // ViewHolder to drag, the second a Chapter, the third a CourseItem, and the last three an
        // UploadJob, whatever the lambda parameter is called.
        adapter = CurriculumAdapter(
            { content -> contentViewModel.shareContent(content) },
            { content -> contentViewModel.selectContent(content) },
            { content -> contentViewModel.editContent(content) },
            { content -> contentViewModel.editTitle(content) },
            { content -> contentViewModel.uploadContent(content) },
            { content -> contentViewModel.openContentMenu(content) }
        )

        // Shown in place of the real list while contents load, using the placeholder row layout.
        placeholderAdapter = PlaceholderAdapter(R.layout.item_group_placehoder)

        // Drag state shared between the swipe callback and this fragment
        val dragState = Ref.ObjectRef<RecyclerView.ViewHolder?>()

        //  Initialize ItemTouchHelper with the custom ItemTouchHelper.SimpleCallback
        touchHelper = ItemTouchHelper(ContentsSwipeCallback(dragState, this))
            .apply {
                // Attach the ItemTouchHelper to your RecyclerView
                attachToRecyclerView(binding.curriculumList)
            }

        binding {
            // The empty state's button and the fab both navigate by destination id rather than by
            // an action.
            emptyState.actionButton.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
            fab.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
        }
        // Launched in the fragment's lifecycleScope rather than the view's, so it runs until the
        // fragment itself is destroyed.
        lifecycleScope.launch { CollectWhenStartedCoroutine(this@ManageContentsFragment).run() }
    }

    /**
     * Uses the same stop-at-first-missing-view chain as the container fragment. Three of the views
     * are only checked and not kept, and the final cast requires a CoordinatorLayout root.
     */
    override fun createBinding(): ManageContentsBinding {
        val view = layoutInflater.inflate(2131558696, null, false)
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
                                // Wraps the included empty state view through
                                // ConnectionManager.bind; onViewCreated reads the actionButton of
                                // the result.
                                val emptyState = ConnectionManager.bind(emptyStateView)
                                missingId = 2131363442
                                if (ViewBindings.findChildViewById<FrameLayout>(view, 2131363442) != null) {
                                    missingId = 2131363448
                                    val curriculumList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363448)
                                    if (curriculumList != null) {
                                        return ManageContentsBinding(view as CoordinatorLayout, fab, contentLayout,
                                            emptyState, curriculumList)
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
