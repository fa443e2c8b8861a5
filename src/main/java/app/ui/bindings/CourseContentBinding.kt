/*
 * Builds the content tab's view holder. It inflates layout fragment_course_content and looks up
 * each required child by id, failing at once with the missing view's resource name. inflate always
 * inflates detached, then attaches the root itself when asked. bind wraps the empty-state child
 * through ConnectionManager.bind.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import connection.ConnectionManager
import net.ralterex.medad.R

/** The content tab of a lesson: the attachments list in a shimmer, and the empty state. */
class CourseContentBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val attachmentsRecycler: RecyclerView,
    @JvmField val emptyLayout: FrameLayout,
    @JvmField val emptyState: ConnectionManager,
) : ViewBinding {
    /** The attachments list under the name the fragment gives it. */
    val recyclerView: RecyclerView get() = attachmentsRecycler

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CourseContentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CourseContentBinding {
            // Inflating with attachToParent false makes inflate return the layout's own root, not
            // the parent, and that root is what bind expects.
            val root = inflater.inflate(R.layout.fragment_course_content, parent, false)
            // parent!! throws NullPointerException when attachToParent is true and no parent is
            // given.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CourseContentBinding = CourseContentBinding(
            root as FrameLayout,
            req(root, R.id.course_content_shimmer),
            req(root, R.id.course_content_recycler),
            req(root, R.id.course_content_empty_layout),
            ConnectionManager.bind(req(root, R.id.course_content_empty_state)),
        )

        /**
         * T is inferred from each argument position in bind, so a view of the wrong type fails at
         * that cast. A null lookup instead throws here, naming the id's resource.
         */
        private fun <T : View> req(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
