/*
 * Sets up a fragment that shows a vertical list through a RecyclerBinding whose views are found by
 * id rather than through a generated binding class. inflateBinding builds the binding, and
 * onViewCreated reads it back through the inherited binding property to give the recycler view a
 * linear layout manager.
 */
package app.course.content

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.core.BaseBindingFragment
import app.parcel.creators.ItemCreator
import app.ui.bindings.RecyclerBinding
import connection.ConnectionManager
import net.ralterex.medad.core_ui.view.CoreShimmerView

class LessonListFragment : BaseBindingFragment<RecyclerBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding

        // A LinearLayoutManager built from a context alone lays items out in one vertical column,
        // top to bottom.
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        ItemCreator()
    }

    override fun inflateBinding(): ViewBinding {
        // The layout is inflated with no parent, so its root layout params are not applied here,
        // and the root must be a FrameLayout or the cast at the return throws.
        val view = layoutInflater.inflate(2131558681, null, false)
        // Tracks the id of the child being looked up, for the error message below.
        var id = 2131362467
        // Each required child is checked in order, and the first one missing leaves its id in id
        // and falls through to the throw. No partial binding is ever returned, and the third view
        // is only checked for presence, not passed on.
        val shimmerLayout = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (shimmerLayout != null) {
            ConnectionManager.bind(shimmerLayout)
            id = 2131363357
            val recyclerView = ViewBindings.findChildViewById<View>(view, 2131363357) as RecyclerView?
            if (recyclerView != null) {
                id = 2131363358
                if (ViewBindings.findChildViewById<View>(view, 2131363358) as CoreShimmerView? != null) {
                    id = 2131364374
                    val emptyView = ViewBindings.findChildViewById<View>(view, 2131364374)
                    if (emptyView != null) {
                        return RecyclerBinding(view as FrameLayout, recyclerView, emptyView)
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name, so the exception names
        // the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
