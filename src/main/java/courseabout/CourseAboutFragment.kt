/*
 * Shows the about tab of the course page. It shares the activity-scoped course view model with the
 * other tabs, sets up the teachers list, and while its view is started passes the course state to
 * a collector that fills this fragment's views.
 */
package courseabout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBindingFragment
import app.core.appkinds.ViewStateCollector
import courseaboutbinding.FragmentCourseAboutBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.courses.course.CourseViewModel

/**
 * The course page's "about" tab: the course description and its teachers, from the course state
 * of the page's CourseViewModel (rendered by ViewStateCollector(14)).
 */
class CourseAboutFragment : BaseBindingFragment<FragmentCourseAboutBinding>() {

    /**
     * activityViewModels returns the instance owned by the hosting activity, so every tab reads
     * the same course state.
     */
    val viewModel: CourseViewModel by activityViewModels()

    val teachersAdapter = TeachersAdapter()

    override fun createBinding(): FragmentCourseAboutBinding = FragmentCourseAboutBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.teachersRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.teachersRecycler.adapter = teachersAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when the view
            // returns, so nothing is rendered into a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(ViewStateCollector(14, this@CourseAboutFragment))
            }
        }
    }
}
