/*
 * Sets up the course content screen. It builds a list adapter and a four-row skeleton placeholder
 * adapter, and gives the recycler view a vertical linear layout. While the fragment is started, it
 * feeds the activity-scoped content state into a ViewStateCollector that is given this fragment.
 * That collector can reach both adapters through the public attachments getters, so setupViews
 * must have run before any state arrives.
 */
package app.course.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.appkinds.ViewStateCollector
import app.filters.SkeletonAdapter
import app.ui.adapter.MixedListAdapter
import app.ui.bindings.CourseContentBinding
import app.ui.callbacks.CaseDispatcher
import kotlinx.coroutines.launch
import app.lesson.ui.CourseViewModel
import net.ralterex.medad.R

class CourseContentFragment : HiltCourseContentFragment<CourseContentBinding>() {

    /**
     * Both adapters are created in setupViews; until then they are null, and the getters below
     * throw if read.
     */
    private var sectionAdapter: MixedListAdapter? = null
    private var contentAdapter: SkeletonAdapter? = null

    /** The attachments list's adapter and its loading placeholder, as the state collector names them. */
    val attachmentsAdapter: MixedListAdapter get() = sectionAdapter!!
    val attachmentsShimmerAdapter: SkeletonAdapter get() = contentAdapter!!

    private val courseViewModel: CourseViewModel by viewModels()
    /**
     * Scoped to the activity, so this ContentViewModel is the activity's instance, unlike
     * courseViewModel, which belongs to this fragment.
     */
    private val contentViewModel: ContentViewModel by activityViewModels()

    override fun createBinding(): CourseContentBinding = CourseContentBinding.inflate(layoutInflater)

    override fun setupViews(view: View, bundle: Bundle?) {
        sectionAdapter = MixedListAdapter(CaseDispatcher(8, this), 0)

        contentAdapter = SkeletonAdapter(
            layoutRes = R.layout.item_content_preview,
            itemCount = 4,
        )

        val binding = this.binding as CourseContentBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        lifecycleScope.launch {
            // collect the content state while the fragment is started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new collector is built on each restart, and collection is cancelled whenever
                // the fragment drops below STARTED.
                contentViewModel.contentState.collect(ViewStateCollector(6, this@CourseContentFragment))
            }
        }
    }
}
