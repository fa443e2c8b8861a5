/*
 * Builds this screen's view binding by hand and starts its loading. inflateBinding inflates a
 * layout and checks each required child in a fixed order. It wraps the kept children in a
 * ShimmerFeedBinding, or throws on the first one that is absent. onViewCreated then reads that
 * binding to attach two click listeners and give the list a linear layout manager. It also
 * launches ExamDetailsLoadingSequence with this fragment and a new PlaceholderAdapter in the
 * fragment's lifecycle scope.
 */
package net.ralterex.medad.course_management.examsManagement

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBindingFragment
import app.binding.AltItemBinding
import app.binding.ShimmerFeedBinding
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import exam.ui.ExamDetailsClickListener
import exam.ui.ExamDetailsLoadingSequence
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView
import app.filters.PlaceholderAdapter

class ExamDetailsFragment: BaseBindingFragment<ShimmerFeedBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding!! throws NullPointerException if no binding is set when the view is created. The
        // two listeners share one class and differ only in the index, 0 or 1, passed with the
        // fragment.
        binding!!.emptyState.card.setOnClickListener(ExamDetailsClickListener(this, 0))
        binding!!.contentLayout.setOnClickListener(ExamDetailsClickListener(this, 1))

        val adapter = PlaceholderAdapter(2131558570, 6)

        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed, not when only its view is.
        lifecycleScope.launch { ExamDetailsLoadingSequence(this@ExamDetailsFragment, adapter).load() }
    }

    override fun inflateBinding(): ShimmerFeedBinding {
        // The layout is inflated with no parent and not attached, so the caller places the
        // returned root. The later cast requires that root to be a NestedScrollView.
        val view = layoutInflater.inflate(2131558703, null, false)
        // id of the first required child that is missing, reported in the exception below
        var id = 2131362467
        // ViewBindings.findChildViewById searches only below the root, never the root itself.
        // ConnectionManager.bind gets this view before any other lookup, so that call has already
        // run even if a later child turns out to be missing.
        val connectionView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (connectionView != null) {
            ConnectionManager.bind(connectionView)
            id = 2131363451
            val layout = ViewBindings.findChildViewById<View>(view, 2131363451) as LinearLayout?
            if (layout != null) {
                id = 2131363452
                val shimmer = ViewBindings.findChildViewById<View>(view, 2131363452) as CoreShimmerView?
                if (shimmer != null) {
                    id = 2131363473
                    val innerLayout = ViewBindings.findChildViewById<View>(view, 2131363473) as LinearLayout?
                    if (innerLayout != null) {
                        id = 2131363475
                        val listView = ViewBindings.findChildViewById<View>(view, 2131363475) as RecyclerView?
                        if (listView != null) {
                            id = 2131363479
                            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131363479) as LinearLayout?
                            if (contentLayout != null) {
                                id = 2131363528
                                // Both buttons must be present, but neither is kept in the
                                // binding.
                                if ((ViewBindings.findChildViewById<View>(view, 2131363528) as MaterialButton?) != null) {
                                    id = 2131363529
                                    if ((ViewBindings.findChildViewById<View>(view, 2131363529) as MaterialButton?) != null) {
                                        id = 2131364345
                                        val emptyView = ViewBindings.findChildViewById<View>(view, 2131364345)
                                        if (emptyView != null) {
                                            // The included view is bound through AltItemBinding,
                                            // whose card is the emptyState click target set in
                                            // onViewCreated.
                                            val emptyState = AltItemBinding.bind(emptyView)
                                            return ShimmerFeedBinding(view as NestedScrollView, layout, shimmer,
                                                innerLayout, listView, contentLayout, emptyState)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the list lookup fails, id
        // still holds 2131363475 and the message names that resource. A view of the wrong type
        // fails earlier, at its cast, with ClassCastException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
