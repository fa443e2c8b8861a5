/*
 * Fills a fixed assignment-and-exam menu with preset titles and a placeholder list, and loads no
 * real data. Each of the six item views gets a constant title and a hidden avatar. Four views are
 * wired to AssignmentMenuClickListener, each with this fragment and its own index. The list then
 * shows a placeholder adapter. onViewCreated works through the binding that the base class
 * exposes, and createBinding supplies that binding by inflating the layout.
 */
package net.ralterex.medad.course_management.usersManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.FragmentAssignmentManagementMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.usermanagement.AssignmentMenuClickListener
import app.usermanagement.HiltUserExamAssignmentsFragmentBase

@AndroidEntryPoint
class UserExamAssignmentsFragment : HiltUserExamAssignmentsFragmentBase<FragmentAssignmentManagementMenuBinding>() {

    override fun createBinding(): FragmentAssignmentManagementMenuBinding {
        return FragmentAssignmentManagementMenuBinding.inflate(layoutInflater)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.secondAltItem.apply {
            title.text = "آزمون شماره 1"
        }

        binding.thirdItem.apply {
            title.text = "آزمون شماره 1"
        }
        binding.thirdAltItem.apply {
            title.text = "آزمون شماره 1"
        }
        // All six items hide their avatars: the three exam items here and the three assignment
        // items below.
        binding.secondAltItem.avatar.visibility = View.GONE
        binding.thirdItem.avatar.visibility = View.GONE
        binding.thirdAltItem.avatar.visibility = View.GONE

        binding.firstItem.apply {
            title.text = "تکلیف شماره 1"
        }

        binding.firstAltItem.apply {
            title.text = "تکلیف شماره 1"
        }

        binding.secondItem.apply {
            title.text = "تکلیف شماره 1"
        }

        binding.firstItem.avatar.visibility = View.GONE
        binding.firstAltItem.avatar.visibility = View.GONE
        binding.secondItem.avatar.visibility = View.GONE

        // Only these four views get listeners, with indices 0 to 3, and
        // AssignmentMenuClickListener tells the four sources apart by that index. The other four
        // item cards stay without a click handler.
        binding.secondAltItem.card.setOnClickListener(AssignmentMenuClickListener(this, 0))
        binding.firstItem.card.setOnClickListener(AssignmentMenuClickListener(this, 1))
        binding.searchInput.setOnClickListener(AssignmentMenuClickListener(this, 2))
        binding.filterInput.setOnClickListener(AssignmentMenuClickListener(this, 3))

        // The layout and the count of 6 are handed to PlaceholderAdapter, and nothing in this
        // fragment ever replaces it with real content.
        val shimmer = PlaceholderAdapter(R.layout.item_placeholder_assignment_list, 6)

        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // lifecycleScope runs on the main dispatcher, so the adapter is set on the UI thread, and
        // the launch is cancelled if the view owner is destroyed first.
        lifecycleScope.launch {
            binding.list.adapter = shimmer
        }
    }
}
