/*
 * Builds a question result screen's binding by hand and starts its loading. inflateBinding
 * inflates a layout, hands one child to ConnectionManager, and then requires fourteen more
 * children, looked up from the root in a fixed order. Of these it keeps three layouts, three
 * shimmer views and the list, together with the root, in a ShimmerGridBinding. The other seven are
 * checked only for presence and type. If any lookup returns null, the method throws with the
 * resource name of the first one absent. onViewCreated gives the list a linear layout manager. It
 * then launches UserQuestionResultLoadingSequence with the fragment and a SkeletonAdapter in the
 * fragment's lifecycle scope.
 */
package net.ralterex.medad.course_management.examsManagement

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
import app.core.BaseBindingFragment
import app.binding.ShimmerGridBinding
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import exam.ui.UserQuestionResultLoadingSequence
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView
import app.filters.SkeletonAdapter

class UserQuestionResultFragment: BaseBindingFragment<ShimmerGridBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This screen uses a SkeletonAdapter, unlike the PlaceholderAdapter on the other screens,
        // and passes it to the loading sequence.
        val adapter = SkeletonAdapter(2131558577, 4)

        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        // Tied to the fragment's lifecycleScope, so the load is cancelled only when the fragment
        // is destroyed. No click listeners are set on this screen.
        lifecycleScope.launch { UserQuestionResultLoadingSequence(this@UserQuestionResultFragment, adapter).load() }
    }

    override fun inflateBinding(): ShimmerGridBinding {
        val view = layoutInflater.inflate(2131558706, null, false)
        // id of the first required child that is missing, reported in the exception below
        var id = 2131362467
        val connectionView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (connectionView != null) {
            // The bind call happens before any of the fourteen later lookups, so it has already
            // run if one of them throws.
            ConnectionManager.bind(connectionView)
            id = 2131363454
            val layout = ViewBindings.findChildViewById<View>(view, 2131363454) as LinearLayout?
            if (layout != null) {
                id = 2131363455
                val shimmer = ViewBindings.findChildViewById<View>(view, 2131363455) as CoreShimmerView?
                if (shimmer != null) {
                    id = 2131363456
                    // Required but not kept, like the LinearLayout at 2131363460, the text views
                    // at 2131363461, 2131363463, 2131363465 and 2131363467, the ImageView and the
                    // RadioGroup. Each must exist with its type, yet the binding never exposes it.
                    if ((ViewBindings.findChildViewById<View>(view, 2131363456) as TextView?) != null) {
                        id = 2131363457
                        val secondLayout = ViewBindings.findChildViewById<View>(view, 2131363457) as LinearLayout?
                        if (secondLayout != null) {
                            id = 2131363458
                            // The list is found from the root like every other child. The layouts
                            // and shimmer views around it are the other kept references.
                            val listView = ViewBindings.findChildViewById<View>(view, 2131363458) as RecyclerView?
                            if (listView != null) {
                                id = 2131363459
                                val secondShimmer = ViewBindings.findChildViewById<View>(view, 2131363459) as CoreShimmerView?
                                if (secondShimmer != null) {
                                    id = 2131363460
                                    if ((ViewBindings.findChildViewById<View>(view, 2131363460) as LinearLayout?) != null) {
                                        id = 2131363461
                                        if ((ViewBindings.findChildViewById<View>(view, 2131363461) as TextView?) != null) {
                                            id = 2131363462
                                            val thirdLayout = ViewBindings.findChildViewById<View>(view, 2131363462) as LinearLayout?
                                            if (thirdLayout != null) {
                                                id = 2131363463
                                                if ((ViewBindings.findChildViewById<View>(view, 2131363463) as TextView?) != null) {
                                                    id = 2131363464
                                                    // The third shimmer is split over two lines but
                                                    // follows the same rule: a null result leaves id at
                                                    // 2131363464 for the message.
                                                    val thirdShimmer =
                                                        ViewBindings.findChildViewById<View>(view, 2131363464) as CoreShimmerView?
                                                    if (thirdShimmer != null) {
                                                        id = 2131363465
                                                        if ((ViewBindings.findChildViewById<View>(view, 2131363465) as TextView?) != null) {
                                                            id = 2131363466
                                                            if ((ViewBindings.findChildViewById<View>(view, 2131363466) as ImageView?) != null) {
                                                                id = 2131363467
                                                                if ((ViewBindings.findChildViewById<View>(view, 2131363467) as TextView?) != null) {
                                                                    id = 2131363892
                                                                    // The RadioGroup is checked last, so an exception
                                                                    // naming it means every earlier lookup succeeded.
                                                                    if ((ViewBindings.findChildViewById<View>(view, 2131363892) as RadioGroup?) != null) {
                                                                        // Eight references go into the binding: the root,
                                                                        // cast to NestedScrollView, plus three layouts,
                                                                        // three shimmer views and the list. The cast throws
                                                                        // ClassCastException if the root is of another type.
                                                                        return ShimmerGridBinding(view as NestedScrollView,
                                                                            layout, shimmer, secondLayout, listView,
                                                                            secondShimmer, thirdLayout, thirdShimmer)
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
        // For example, if the third shimmer is absent, id is 2131363464 and its resource name is
        // reported. All lookups before it had succeeded.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
