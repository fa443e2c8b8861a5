package net.ralterex.medad.rooms.rooms_management.usersManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.download.ManageUsersBinding
import app.filters.PlaceholderAdapter
import app.ui.management.ManageUsersClickListener
import app.ui.management.ManageUsersShimmerCoroutine
import app.ui.management.ManagementBindingFragment
import kotlinx.coroutines.launch

/**
 * Screen listing users; same structure as the sessions list, with an extra add-user button.
 */
class ManageUsersFragment : ManagementBindingFragment<ManageUsersBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.statsCard.rootCard.setOnClickListener(ManageUsersClickListener(this,ManageUsersClickListener.Ids.STATS))
        binding.searchInput.setOnClickListener(ManageUsersClickListener(this,ManageUsersClickListener.Ids.SEARCH))
        binding.addButton.setOnClickListener(ManageUsersClickListener(this,ManageUsersClickListener.Ids.ADD_USER))
        binding.filterInput.setOnClickListener(ManageUsersClickListener(this,ManageUsersClickListener.Ids.FILTERS))

        // Eight shimmer user rows stand in for the list while the coroutine loads.
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_user_item, 8)

        val dataStoreProperties = AppUtils.dataStoreProperties

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        // The layout manager must be set before the coroutine attaches an adapter, or RecyclerView
        // will not lay out any rows.
        binding.usersRecycler.layoutManager = linearLayoutManager

        // Uses lifecycleScope, so the shimmer and loading work stops when the fragment is
        // destroyed.
        lifecycleScope.launch(
            block = ManageUsersShimmerCoroutine(this@ManageUsersFragment,placeHolderAdapter)
        )

    }

    override fun createBinding(): ManageUsersBinding?{
     return   ManageUsersBinding.inflate(layoutInflater)
    }


}
