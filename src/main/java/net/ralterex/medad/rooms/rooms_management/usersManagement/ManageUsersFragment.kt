package net.ralterex.medad.rooms.rooms_management.usersManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.ManageUsersBinding
import app.filters.PlaceholderAdapter
import app.ui.management.ManageUsersClickListener
import app.ui.management.manageUsersShimmer
import app.core.BaseBindingFragment
import net.ralterex.medad.R

/**
 * Screen listing users; same structure as the sessions list, with an extra add-user button.
 */
class ManageUsersFragment : BaseBindingFragment<ManageUsersBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.statsCard.rootCard.setOnClickListener(ManageUsersClickListener(this,2))
        binding.searchInput.setOnClickListener(ManageUsersClickListener(this,3))
        binding.addButton.setOnClickListener(ManageUsersClickListener(this,0))
        binding.filterInput.setOnClickListener(ManageUsersClickListener(this,1))

        // Eight shimmer user rows stand in for the list while the coroutine loads.
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_user_item, 8)

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        // The layout manager must be set before the coroutine attaches an adapter, or RecyclerView
        // will not lay out any rows.
        binding.recyclerView.layoutManager = linearLayoutManager

        // Uses lifecycleScope, so the shimmer and loading work stops when the fragment is
        // destroyed.
        manageUsersShimmer(placeHolderAdapter)

    }

    override fun createBinding(): ManageUsersBinding?{
     return   ManageUsersBinding.inflate(layoutInflater)
    }


}
