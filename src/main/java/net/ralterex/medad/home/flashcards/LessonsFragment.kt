/*
 * Shows the lessons screen. Three entry cards get a fixed title, tapping the thumbnail card opens
 * the course query destination, and a loader coroutine in the fragment's lifecycle scope fills the
 * content. The loader is given the fragment and a placeholder adapter.
 */
package net.ralterex.medad.home.flashcards

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.PlaceholderAdapter
import app.core.BaseBindingFragment
import homebindings.LessonsBinding
import kotlinx.coroutines.launch
import loaders.LessonsFragmentLoader
import net.ralterex.medad.R

class LessonsFragment : BaseBindingFragment<LessonsBinding>() {

    override fun createBinding() = LessonsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Course Cards
        binding.courseThumbEntryItem.entryTitle.text = "نام جلسه"
        // The summary cards reuse the same title text as the thumbnail card.
        binding.summaryAudioItem.entryTitle.text = "نام جلسه"
        binding.summaryTextItem.entryTitle.text = "نام جلسه"

        // Only the thumbnail card gets a click listener. The audio and text summary cards show a
        // title but do not react to taps.
        binding.courseThumbEntryItem.root.setOnClickListener {
            findNavController().navigate(LessonsFragmentDirections.toCoursesQueryFragment())
        }

        // Setup RecyclerView; the placeholder adapter is handed to the loader
        val adapter = PlaceholderAdapter(R.layout.item_facade, 10)
        // onViewCreated runs while the fragment is attached, so requireActivity does not throw
        // here.
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireActivity())
        }

        // Load Content
        lifecycleScope.launch(block = LessonsFragmentLoader(this@LessonsFragment, adapter, null))
    }
}
