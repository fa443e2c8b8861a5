/*
 * Shows the courses screen. Tapping the search bar opens the course query destination, and a
 * loader coroutine in the fragment's lifecycle scope fills the content using the fragment and a
 * placeholder adapter.
 */
package net.ralterex.medad.home.flashcards

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.PlaceholderAdapter
import app.core.BaseBindingFragment
import homebindings.CoursesBinding
import kotlinx.coroutines.launch
import loaders.CoursesFragmentLoader
import net.ralterex.medad.R

class CoursesFragment : BaseBindingFragment<CoursesBinding>() {

    override fun createBinding() = CoursesBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The whole included search layout is the tap target, and the generated directions keep
        // the action in step with the nav graph.
        binding.includeSearch.root.setOnClickListener {
            findNavController().navigate(CoursesFragmentDirections.toCoursesQueryFragment())
        }

        // Setup RecyclerView; the placeholder adapter is handed to the loader
        val adapter = PlaceholderAdapter(R.layout.item_facade, 10)
        // onViewCreated runs while the fragment is attached, so requireActivity does not throw
        // here.
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireActivity())
        }

        // Load Content
        lifecycleScope.launch(block = CoursesFragmentLoader(this@CoursesFragment, adapter, null))
    }
}
