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
import privono.PrivoNoViewModel
import app.binding.ManageContentsBinding
import emptystate.EmptyStateBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import viewutils.ViewFinder

class ManageContentsFragment : HiltContentsFragment<ManageContentsBinding>() {
    lateinit var adapter: CurriculumAdapter
    val chapterViewModel by activityViewModels<PrivoNoViewModel>()
    val contentViewModel by activityViewModels<ManageContentsViewModel>()

    /**
     * Contents are reloaded on every resume so changes made on other screens appear. Nothing is
     * loaded while the course id is still null.
     */
    override fun onResume() {
        super.onResume()
        chapterViewModel.courseState.courseId.value?.let {
            contentViewModel.openContent(it)
        }
    }

    lateinit var touchHelper: ItemTouchHelper

    lateinit var placeholderAdapter: PlaceholderAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding {
            curriculumList.layoutManager = LinearLayoutManager(requireContext())
        }

        // The callbacks are positional and must match the order of the CurriculumAdapter
        // constructor parameters.
        adapter = CurriculumAdapter(
            { content -> contentViewModel.shareContent(content) },
            { content -> contentViewModel.selectContent(content) },
            { content -> contentViewModel.editContent(content) },
            { content -> contentViewModel.editTitle(content) },
            { content -> contentViewModel.uploadContent(content) },
            { content -> contentViewModel.openContentMenu(content) }
        )

        placeholderAdapter = PlaceholderAdapter(R.layout.item_group_placehoder)

        // Drag state shared between the swipe callback and this fragment
        val dragState = Ref.ObjectRef<Any?>()

        //  Initialize ItemTouchHelper with the custom ItemTouchHelper.SimpleCallback
        touchHelper = ItemTouchHelper(ContentsSwipeCallback(dragState, this))
            .apply {
                // Attach the ItemTouchHelper to your RecyclerView
                attachToRecyclerView(binding.curriculumList)
            }

        binding {
            emptyState.addButton.setOnClickListener {
                // This is the same target as the FAB, so an empty list and a filled list both lead
                // to content creation.
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
            fab.setOnClickListener {
                findNavController().navigate(R.id.newContentDashboardFragment)
            }
        }
        // Collection is started per view creation and is tied to lifecycleScope.
        lifecycleScope.launch(block = CollectWhenStartedCoroutine(this, null))
    }

    /**
     * This uses the same ordered lookup as the other bindings. Several views are only checked for
     * presence and are not kept in the binding, but the layout still must contain them.
     */
    override fun createBinding(): ManageContentsBinding {
        val view = layoutInflater.inflate(2131558696, null, false)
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
                                missingId = 2131363442
                                if ((ViewFinder.findChildView(2131363442, view) as FrameLayout?) != null) {
                                    missingId = 2131363448
                                    val curriculumList = ViewFinder.findChildView(2131363448, view) as RecyclerView?
                                    if (curriculumList != null) {
                                        // The layout root must be a CoordinatorLayout, otherwise
                                        // this cast throws.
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
