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
import app.core.ViewStateCollector
import app.filters.SkeletonAdapter
import app.ui.adapter.MixedListAdapter
import app.ui.bindings.CourseContentBinding
import app.ui.callbacks.CaseDispatcher
import kotlinx.coroutines.launch
import app.core.BaseBindingFragment

class CourseContentFragment : BaseBindingFragment<CourseContentBinding>() {

    private var sectionAdapter: MixedListAdapter? = null
    private var contentAdapter: SkeletonAdapter? = null

    /**
     * Scoped to this fragment, unlike the content model, which is shared with the host activity.
     */
    private val courseViewModel: CourseViewModel by viewModels()
    /**
     * Shared with the activity, so every fragment in it sees the same content state.
     */
    private val contentViewModel: ContentViewModel by activityViewModels()

    override fun createBinding(): CourseContentBinding = CourseContentBinding.inflate(p())

    override fun Q(view: View, bundle: Bundle?) {
        sectionAdapter = MixedListAdapter(CaseDispatcher(8, this), 0)

        // Four preview rows stand in while content loads.
        contentAdapter = SkeletonAdapter(
            itemLayout = R.layout.item_content_preview,
            count = 4,
        )

        val binding = this.binding as CourseContentBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(V(), RecyclerView.VERTICAL, false)

        // The launch is tied to the fragment lifecycle, and repeatOnLifecycle cancels collection
        // below STARTED and restarts it after.
        lifecycleScope.launch {
            // collect the content state while the fragment is started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentViewModel.contentState.collect(ViewStateCollector(6, this@CourseContentFragment))
            }
        }
    }
}
