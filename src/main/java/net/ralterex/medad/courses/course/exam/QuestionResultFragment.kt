/*
 * Builds the question result screen from a layout whose required views are checked one at a time.
 * createBinding inflates the layout and confirms that each expected child exists with the expected
 * widget type. It then packs the root and seven of those children into
 * FragmentQuestionResultBinding. onViewCreated gives the results list a layout manager and starts
 * loadQuestionResult in the fragment's lifecycle scope, passing it a skeleton adapter. If any
 * required view is absent, binding creation stops with a NullPointerException that names that
 * view.
 */
package net.ralterex.medad.courses.course.exam

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.core.BaseBindingFragment
import app.databinding.FragmentQuestionResultBinding
import app.exam.ui.loadQuestionResult
import app.filters.SkeletonAdapter
import connection.ConnectionManager
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView

class QuestionResultFragment : BaseBindingFragment<FragmentQuestionResultBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is not attached to any list here; it is only handed to loadQuestionResult
        // once the coroutine starts.
        val placeholderAdapter = SkeletonAdapter(2131558556, 4)

        // The binding must already exist here; onViewCreated runs after createBinding, so the
        // non-null assertion relies on that order.
        binding!!.apply {
            // This read discards its result and only touches the context before the layout
            // manager is set.
            requireContext()
            // A LinearLayoutManager built from a context lays items out vertically, one per row,
            // unless told otherwise.
            val layoutManager = LinearLayoutManager(context)
            resultsList.layoutManager = layoutManager
        }

        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, so the load does
        // not outlive the fragment.
        lifecycleScope.launch { loadQuestionResult(placeholderAdapter) }
    }

    override fun createBinding(): FragmentQuestionResultBinding {
        // The layout is inflated with no parent and without attaching, so the returned view is the
        // layout's own root and is not yet part of any hierarchy.
        val view = layoutInflater.inflate(2131558670, null, false)
        // id always holds the id of the view being checked. Each step sets it before its lookup,
        // so when a lookup returns null, control falls past all the nested ifs to the throw at the
        // end, and id names exactly that view. For example, if 2131362467 is found but 2131362745
        // is not, the message names 2131362745.
        var id = 2131362467
        // findChildViewById searches the inflated tree below view for the id and returns null when
        // nothing matches.
        val errorView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (errorView != null) {
            // The included layout is bound only to validate it; the result is not kept.
            ConnectionManager.bind(errorView)
            id = 2131362745
            val firstLayout = ViewBindings.findChildViewById<View>(view, 2131362745) as LinearLayout?
            if (firstLayout != null) {
                id = 2131362746
                // Views checked this way must exist but are not stored in the binding. A cast to a
                // nullable type still throws ClassCastException if a view with this id exists but
                // is some other widget.
                if ((ViewBindings.findChildViewById<View>(view, 2131362746) as TextView?) != null) {
                    id = 2131362747
                    val firstShimmer = ViewBindings.findChildViewById<View>(view, 2131362747) as CoreShimmerView?
                    if (firstShimmer != null) {
                        id = 2131362748
                        if ((ViewBindings.findChildViewById<View>(view, 2131362748) as ImageView?) != null) {
                            id = 2131362749
                            if ((ViewBindings.findChildViewById<View>(view, 2131362749) as TextView?) != null) {
                                id = 2131362750
                                val secondLayout = ViewBindings.findChildViewById<View>(view, 2131362750) as LinearLayout?
                                if (secondLayout != null) {
                                    id = 2131362751
                                    val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362751) as RecyclerView?
                                    if (recyclerView != null) {
                                        id = 2131362752
                                        val secondShimmer =
                                            ViewBindings.findChildViewById<View>(view, 2131362752) as CoreShimmerView?
                                        if (secondShimmer != null) {
                                            id = 2131362753
                                            if ((ViewBindings.findChildViewById<View>(view, 2131362753) as LinearLayout?) != null) {
                                                id = 2131362754
                                                val thirdLayout =
                                                    ViewBindings.findChildViewById<View>(view, 2131362754) as LinearLayout?
                                                if (thirdLayout != null) {
                                                    id = 2131362755
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131362755) as TextView?) != null) {
                                                        id = 2131362756
                                                        if ((ViewBindings.findChildViewById<View>(view, 2131362756) as TextView?) != null) {
                                                            id = 2131362757
                                                            val thirdShimmer =
                                                                ViewBindings.findChildViewById<View>(view, 2131362757) as CoreShimmerView?
                                                            if (thirdShimmer != null) {
                                                                id = 2131362758
                                                                if ((ViewBindings.findChildViewById<View>(view, 2131362758) as TextView?) != null) {
                                                                    id = 2131363892
                                                                    if ((ViewBindings.findChildViewById<View>(view, 2131363892) as RadioGroup?) != null) {
                                                                        // The root is cast to NestedScrollView only after
                                                                        // every child check passes. A root of another type
                                                                        // throws ClassCastException instead of the
                                                                        // missing-view error. The argument order must match
                                                                        // the binding's constructor.
                                                                        return FragmentQuestionResultBinding(
                                                                            view as NestedScrollView,
                                                                            firstLayout,
                                                                            firstShimmer,
                                                                            secondLayout,
                                                                            recyclerView,
                                                                            secondShimmer,
                                                                            thirdLayout,
                                                                            thirdShimmer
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException itself if the id is not a known resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
