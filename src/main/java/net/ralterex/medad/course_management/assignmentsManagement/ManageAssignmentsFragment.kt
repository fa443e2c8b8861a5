/*
 * Sets up the manage-assignments screen. Clicks on the item holder's card and image share
 * ManageAssignmentsClickListener, told apart by codes 0 and 1. A placeholder adapter and a linear
 * layout manager are prepared and then handed, with the fragment, to a coroutine.
 */
package net.ralterex.medad.course_management.assignmentsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.assignments.HiltManageAssignmentsFragment
import app.assignments.ManageAssignmentsClickListener
import assignments.ManageAssignmentsCoroutine
import app.binding.RecyclerFormBinding
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

class ManageAssignmentsFragment : HiltManageAssignmentsFragment<RecyclerFormBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemHolder.rootCard.setOnClickListener(ManageAssignmentsClickListener(this, 0))
        binding.itemHolder.imageView.setOnClickListener(ManageAssignmentsClickListener(this, 1))

        val adapter = PlaceholderAdapter(2131558566, 8)
        binding.listView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Assignments coroutine listener
        viewLifecycleOwner.lifecycleScope.launch(block = ManageAssignmentsCoroutine(this, adapter, null))
    }


    /* ---------- Inflater ---------- */

    override fun createBinding(): RecyclerFormBinding =
        RecyclerFormBinding.inflate(layoutInflater)


}
