/*
 * Shows the list of forums. createBinding inflates the layout and checks the required root views
 * and the children of an included toolbar card. It builds ForumsBinding from the root, the list,
 * the search button, two text fields and a DualWriter holding the toolbar card and its add button.
 * onViewCreated attaches four ForumsClickListener instances that differ only in their index, gives
 * the list a layout manager and starts ForumsLoadingJob with a placeholder adapter. Binding
 * creation fails with an exception that names the first missing or mistyped view.
 */
package net.ralterex.medad.courses.course.forum

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.course.ForumsBinding
import app.core.BaseBindingFragment
import app.holders.DualWriter
import app.filters.PlaceholderAdapter
import connection.ConnectionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import courses.forum.coroutines.ForumsClickListener
import courses.forum.coroutines.ForumsLoadingJob

class ForumsFragment : BaseBindingFragment<ForumsBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Each target gets its own listener; the listeners are told apart only by the index
            // passed with the fragment.
            forumToolbar.addForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 0))

            searchView.setOnClickListener(ForumsClickListener(this@ForumsFragment, 1))

            editForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 2))

            searchTextForum.setOnClickListener(ForumsClickListener(this@ForumsFragment, 3))
        }

        // The adapter is not attached to the list here; it is only handed to ForumsLoadingJob.
        val placeholderAdapter = PlaceholderAdapter(2131558559, 8)

        // A RecyclerView lays nothing out until it has a layout manager, so one is set before
        // loading starts.
        binding!!.apply {
            requireContext()
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
        }

        // The job object is created and then invoked inside lifecycleScope, so its run is
        // cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch { ForumsLoadingJob(this@ForumsFragment, placeholderAdapter)() }

    }

    override fun createBinding(): ForumsBinding {
        val view = layoutInflater.inflate(2131558675, null, false)
        // id tracks the root-level view being checked, and the throw at the end reports it.
        var id = 2131362467
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (errorView != null) {
            ConnectionManager.bind(errorView)
            id = 2131362918
            val searchButton = ViewBindings.findChildViewById<View>(view, 2131362918) as ExtendedFloatingActionButton?
            if (searchButton != null) {
                id = 2131362919
                val editForumText = ViewBindings.findChildViewById<View>(view, 2131362919) as TextInputEditText?
                if (editForumText != null) {
                    id = 2131362921
                    val forumsRecycler = ViewBindings.findChildViewById<View>(view, 2131362921) as RecyclerView?
                    if (forumsRecycler != null) {
                        id = 2131362922
                        // This view and the next must exist with these types, but neither is kept
                        // in the binding.
                        if ((ViewBindings.findChildViewById<View>(view, 2131362922) as TextInputEditText?) != null) {
                            id = 2131362923
                            if ((ViewBindings.findChildViewById<View>(view, 2131362923) as TextInputLayout?) != null) {
                                id = 2131362924
                                val searchForumText = ViewBindings.findChildViewById<View>(view, 2131362924) as TextInputEditText?
                                if (searchForumText != null) {
                                    id = 2131362944
                                    // The toolbar is an included layout. Once it is found, its own
                                    // children are searched, and failures are reported through
                                    // childId.
                                    val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362944)
                                    if (toolbarView != null) {
                                        var childId = 2131362406
                                        val addForumButton = ViewBindings.findChildViewById<View>(toolbarView, 2131362406) as MaterialButton?
                                        if (addForumButton != null) {
                                            childId = 2131362408
                                            if ((ViewBindings.findChildViewById<View>(toolbarView, 2131362408) as TextView?) != null) {
                                                // The cast happens only after the first two toolbar
                                                // children are found; a toolbar root that is not a
                                                // MaterialCardView throws ClassCastException here.
                                                val toolbarCard = toolbarView as MaterialCardView
                                                childId = 2131362430
                                                if ((ViewBindings.findChildViewById<View>(toolbarView, 2131362430) as TextView?) != null) {
                                                    childId = 2131362432
                                                    if ((ViewBindings.findChildViewById<View>(toolbarView, 2131362432) as TextView?) != null) {
                                                        childId = 2131363098
                                                        if ((ViewBindings.findChildViewById<View>(toolbarView, 2131363098) as ImageView?) != null) {
                                                            childId = 2131363099
                                                            if ((ViewBindings.findChildViewById<View>(toolbarView, 2131363099) as TextView?) != null) {
                                                                childId = 2131363100
                                                                if ((ViewBindings.findChildViewById<View>(toolbarView, 2131363100) as ImageView?) != null) {
                                                                    childId = 2131363101
                                                                    if ((ViewBindings.findChildViewById<View>(toolbarView, 2131363101) as TextView?) != null) {
                                                                        childId = 2131363102
                                                                        if ((ViewBindings.findChildViewById<View>(toolbarView, 2131363102) as CircularRevealCardView?) != null) {
                                                                            // Built only after all toolbar children pass; the
                                                                            // binding keeps just the card and the add button.
                                                                            val toolbarBinding = DualWriter(2, toolbarCard, addForumButton)
                                                                            // The root is cast to CoordinatorLayout last, and
                                                                            // the argument order must match the binding's
                                                                            // constructor.
                                                                            return ForumsBinding(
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
                                        // Reached when any toolbar child is missing; childId names
                                        // the first absent one.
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
        // Reached when any root-level view is missing, including the toolbar itself; id names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
