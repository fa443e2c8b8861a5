package net.ralterex.medad.rooms.rooms_management.sessionsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ActionsBindingFragment
import app.actions.ManageSessionsAdapterCoroutine
import app.actions.ManageSessionsClickListener
import app.common.AppUtils
import app.download.ManageSessionsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch

/**
 * Screen listing sessions; clicks are routed through one ManageSessionsClickListener per view,
 * told apart by its Ids value.
 */
class ManageSessionsFragment : ActionsBindingFragment<ManageSessionsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.statsCard.rootCard.setOnClickListener(ManageSessionsClickListener(this,ManageSessionsClickListener.Ids.STATS))
        binding.searchInput.setOnClickListener(ManageSessionsClickListener(this,ManageSessionsClickListener.Ids.SEARCH))
        binding.filterInput.setOnClickListener(ManageSessionsClickListener(this,ManageSessionsClickListener.Ids.FILTERS))
        // Eight shimmer rows are shown as placeholders until the loading coroutine has real data
        // to show.
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_list_item, 8)

        val dataStoreProperties = AppUtils.dataStoreProperties

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        // The layout manager is set here, before the coroutine starts, so the recycler can lay out
        // whatever adapter the coroutine attaches.
        binding.sessionsRecycler.layoutManager = linearLayoutManager

        // Tied to the view lifecycle owner's scope via lifecycleScope, so the loading work is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch(
            block = ManageSessionsAdapterCoroutine(this@ManageSessionsFragment,placeHolderAdapter)
        )

    }

    override fun createBinding(): ManageSessionsBinding?{
     return   ManageSessionsBinding.inflate(layoutInflater)
    }


}
