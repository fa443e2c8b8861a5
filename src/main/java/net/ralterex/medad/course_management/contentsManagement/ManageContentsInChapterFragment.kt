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
import app.contentmanagement.ObserveStateCoroutine
import app.contentmanagement.StartedStateCollector
import privono.PrivoNoViewModel
import databinding.ManageChapterContentsBinding
import emptystate.EmptyStateBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import viewutils.ViewFinder

class ManageContentsInChapterFragment : HiltChapterContentsFragment<ManageChapterContentsBinding>() {
    lateinit var adapter: CurriculumAdapter
    private val chapterViewModel by activityViewModels<PrivoNoViewModel>()
    val contentViewModel by activityViewModels<ManageContentsViewModel>()

    lateinit var touchHelper: ItemTouchHelper

    lateinit var placeholderAdapter: PlaceholderAdapter

    private val navArgs: ManageContentsInChapterFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding {
            curriculumList.layoutManager = LinearLayoutManager(requireContext())
        }

        // The callbacks are positional. The second one is deliberately a no-op in this screen, and
        // the rest are wired to actions other than those in ManageContentsFragment.
        adapter = CurriculumAdapter(
            { content -> contentViewModel.shareContent(content) },
            { },
            { content -> contentViewModel.deleteContent(content) },
            { content -> contentViewModel.updateCategory(content) },
            { content -> contentViewModel.cutOrCopyContent(content) },
            { content -> contentViewModel.editContent(content) }
        )

        placeholderAdapter = PlaceholderAdapter(R.layout.item_group_placehoder)


        //  Initialize ItemTouchHelper with the custom ItemTouchHelper.SimpleCallback
        touchHelper = ItemTouchHelper(ContentsReorderCallback(this))
            .apply {
                // Attach the ItemTouchHelper to your RecyclerView
                attachToRecyclerView(binding.curriculumList)
            }


        binding {
            emptyState.addButton.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
            fab.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
        }
        // This collector is tied to the fragment lifecycle, while the observation below is not.
        lifecycleScope.launch(block = StartedStateCollector(this, null))

        // Observation starts only if the course id is already known when the view is created. If
        // it is null, nothing is observed for this chapter.
        chapterViewModel.courseState.courseId.value?.let { courseId ->
            val viewModel = contentViewModel
            // This runs in viewModelScope, so it continues after this fragment's view is
            // destroyed, and a new one is launched on each onViewCreated. chapterId comes from the
            // navigation arguments.
            viewModel.viewModelScope.launch(block = ObserveStateCoroutine(viewModel, courseId, navArgs.chapterId, null))
        }
    }

    /**
     * Only the fab, content layout, empty state and list are kept in the binding. The other
     * lookups just require those views to exist.
     */
    override fun createBinding(): ManageChapterContentsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_chapter_contents, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131362457
        val fab = ViewFinder.findChildView(2131362457, view) as MaterialButton?
        if (fab != null) {
            missingId = 2131362458
            val contentLayout = ViewFinder.findChildView(2131362458, view) as LinearLayout?
            if (contentLayout != null) {
                missingId = 2131362459
                if ((ViewFinder.findChildView(2131362459, view) as TextView?) != null) {
                    missingId = 2131362460
                    if ((ViewFinder.findChildView(2131362460, view) as ImageView?) != null) {
                        missingId = 2131362461
                        if ((ViewFinder.findChildView(2131362461, view) as TextView?) != null) {
                            missingId = 2131362467
                            val emptyStateView = ViewFinder.findChildView(2131362467, view)
                            if (emptyStateView != null) {
                                val emptyState = EmptyStateBinding.bind(emptyStateView)
                                missingId = 2131363407
                                if ((ViewFinder.findChildView(2131363407, view) as FrameLayout?) != null) {
                                    missingId = 2131363408
                                    val curriculumList = ViewFinder.findChildView(2131363408, view) as RecyclerView?
                                    if (curriculumList != null) {
                                        // The layout root must be a CoordinatorLayout, otherwise
                                        // this cast throws.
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
