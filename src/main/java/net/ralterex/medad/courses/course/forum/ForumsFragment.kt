package net.ralterex.medad.courses.course.forum

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.databinding.InstructorCreator
import app.download.CardBinding
import app.filters.PlaceholderAdapter
import app.util.ViewFinder
import app.widgets.ConnectionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import coroutines.Builders
import courses.forum.coroutines.ForumsClickListener
import courses.forum.coroutines.ForumsFragmentBase
import courses.forum.coroutines.ForumsLoadingJob

/**
 * Lists forums with search and edit inputs; four click targets share one listener type told apart
 * by an index.
 */
class ForumsFragment : ForumsFragmentBase<InstructorCreator>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Indexes 0 to 3 select which action the shared listener runs; changing them swaps
            // behaviour between the views.
            forumToolbar.addForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 0))

            searchView.setOnClickListener(ForumsClickListener(this@ForumsFragment, 1))

            editForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 2))

            searchTextForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 3))
        }

        // The placeholder adapter fills the list with eight items while forums load.
        val placeholderAdapter = PlaceholderAdapter(2131558559, 8)

        binding!!.apply {
            requireContext()
            AppUtils.dataStoreProperties
            val layoutManager = LinearLayoutManager(context)
            // The layout manager is set before the loading job starts, so the list can lay out the
            // adapter it is given.
            recyclerviewForums.layoutManager = layoutManager
        }

        Builders.launch(
            lifecycleScope,
            null,
            null,
            ForumsLoadingJob(this@ForumsFragment, placeholderAdapter, null),
            3
        )

    }

    override fun inflateBinding(): InstructorCreator {
        val view = layoutInflater.inflate(2131558675, null, false)
        // id names the root-level view being checked; childId, declared later, names views inside
        // the toolbar card.
        var id = 2131362467
        val errorView = ViewFinder.findChildView(2131362467, view)
        if (errorView != null) {
            ConnectionManager.bind(errorView)
            id = 2131362918
            val searchButton = ViewFinder.findChildView(2131362918, view) as ExtendedFloatingActionButton?
            if (searchButton != null) {
                id = 2131362919
                val editForumText = ViewFinder.findChildView(2131362919, view) as TextInputEditText?
                if (editForumText != null) {
                    id = 2131362921
                    val forumsRecycler = ViewFinder.findChildView(2131362921, view) as RecyclerView?
                    if (forumsRecycler != null) {
                        id = 2131362922
                        if ((ViewFinder.findChildView(2131362922, view) as TextInputEditText?) != null) {
                            id = 2131362923
                            if ((ViewFinder.findChildView(2131362923, view) as TextInputLayout?) != null) {
                                id = 2131362924
                                val searchForumText = ViewFinder.findChildView(2131362924, view) as TextInputEditText?
                                if (searchForumText != null) {
                                    id = 2131362944
                                    val toolbarView = ViewFinder.findChildView(2131362944, view)
                                    if (toolbarView != null) {
                                        var childId = 2131362406
                                        // Toolbar children are looked up within the included
                                        // toolbar view, scoping the ids to that card.
                                        if ((ViewFinder.findChildView(2131362406, toolbarView) as MaterialButton?) != null) {
                                            childId = 2131362408
                                            if ((ViewFinder.findChildView(2131362408, toolbarView) as TextView?) != null) {
                                                // The cast happens mid-chain, so a non-card toolbar
                                                // root throws ClassCastException even when later
                                                // children exist.
                                                val toolbarCard = toolbarView as MaterialCardView
                                                childId = 2131362430
                                                if ((ViewFinder.findChildView(2131362430, toolbarView) as TextView?) != null) {
                                                    childId = 2131362432
                                                    if ((ViewFinder.findChildView(2131362432, toolbarView) as TextView?) != null) {
                                                        childId = 2131363098
                                                        if ((ViewFinder.findChildView(2131363098, toolbarView) as ImageView?) != null) {
                                                            childId = 2131363099
                                                            if ((ViewFinder.findChildView(2131363099, toolbarView) as TextView?) != null) {
                                                                childId = 2131363100
                                                                if ((ViewFinder.findChildView(2131363100, toolbarView) as ImageView?) != null) {
                                                                    childId = 2131363101
                                                                    if ((ViewFinder.findChildView(2131363101, toolbarView) as TextView?) != null) {
                                                                        childId = 2131363102
                                                                        if ((ViewFinder.findChildView(2131363102, toolbarView) as CircularRevealCardView?) != null) {
                                                                            // Only the card is kept in the nested binding; the
                                                                            // other child lookups just confirm the views are
                                                                            // present.
                                                                            val toolbarBinding = CardBinding(toolbarCard, 2)
                                                                            return InstructorCreator(
                                                                                toolbarBinding,
                                                                                view as CoordinatorLayout,
                                                                                forumsRecycler,
                                                                                searchButton,
                                                                                editForumText,
                                                                                searchForumText
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only when a toolbar child is missing, so childId
                                        // is reported rather than the root id.
                                        val resourceName = toolbarView.resources.getResourceName(childId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any root-level view is missing; id still holds the one whose lookup failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
