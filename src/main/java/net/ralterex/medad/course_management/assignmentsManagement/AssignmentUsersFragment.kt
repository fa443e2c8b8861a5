/*
 * Sets up the assignment users screen. The toolbar action, search and filter buttons share
 * AssignmentUsersClickListener, told apart by codes 0, 1 and 2. A placeholder adapter and a linear
 * layout manager are created before the coroutine starts.
 */
package net.ralterex.medad.course_management.assignmentsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.assignments.HiltAssignmentUsersFragment
import app.assignments.AssignmentUsersClickListener
import assignments.AssignmentUsersCoroutine
import app.binding.AssignmentUsersBinding
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

class AssignmentUsersFragment : HiltAssignmentUsersFragment<AssignmentUsersBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.actionButton.setOnClickListener(AssignmentUsersClickListener(this, 0))

        binding.searchButton.setOnClickListener(AssignmentUsersClickListener(this, 1))
        binding.filterButton.setOnClickListener(AssignmentUsersClickListener(this, 2))

        val adapter = PlaceholderAdapter(2131558567, 6)
        binding.listView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // The coroutine gets this same adapter instance. It runs in the fragment's lifecycleScope,
        // so its cancellation follows the fragment, not the fragment's view.
        lifecycleScope.launch(block = AssignmentUsersCoroutine(this, adapter, null))
    }

    /* ---------- Inflater ---------- */

    override fun createBinding(): AssignmentUsersBinding =
        AssignmentUsersBinding.inflate(layoutInflater)

}
