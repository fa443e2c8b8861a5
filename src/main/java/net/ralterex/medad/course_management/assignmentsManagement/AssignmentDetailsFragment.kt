/*
 * Sets up the assignment details screen. The toolbar action and the empty-state view share
 * AssignmentDetailsClickListener, told apart by codes 0 and 1. A placeholder adapter is created
 * and handed to loadingStateTransition.
 */
package net.ralterex.medad.course_management.assignmentsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.assignments.AssignmentDetailsClickListener
import app.assignments.loadingStateTransition
import app.binding.ShimmerListBinding
import app.core.BaseBindingFragment
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

class AssignmentDetailsFragment : BaseBindingFragment<ShimmerListBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.actionButton.setOnClickListener(AssignmentDetailsClickListener(this, 0))
        binding.emptyState.setOnClickListener(AssignmentDetailsClickListener(this, 1))

        val adapter: PlaceholderAdapter = PlaceholderAdapter(2131558567, 6)
        binding.listView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment itself
        // is destroyed rather than when its view is.
        lifecycleScope.launch { loadingStateTransition(adapter) }
    }

    /* ---------- Inflater ---------- */
    override fun createBinding(): ShimmerListBinding =
        ShimmerListBinding.inflate(layoutInflater)

}
