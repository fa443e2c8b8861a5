/*
 * Sets up the sessions management screen. Three controls each get a ManageSessionsClickListener,
 * told apart only by an index. The list gets a vertical layout manager. An eight-row placeholder
 * adapter is then handed to showSessionsPlaceholder inside a coroutine.
 */
package net.ralterex.medad.rooms.rooms_management.sessionsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.showSessionsPlaceholder
import app.actions.ManageSessionsClickListener
import app.download.ManageSessionsBinding
import app.filters.PlaceholderAdapter
import app.core.BaseBindingFragment
import kotlinx.coroutines.launch
import net.ralterex.medad.R

class ManageSessionsFragment : BaseBindingFragment<ManageSessionsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Indices 0, 1 and 2 are all that separate these three listeners.
        binding.statsCard.rootCard.setOnClickListener(ManageSessionsClickListener(this,0))
        binding.searchInput.setOnClickListener(ManageSessionsClickListener(this,1))
        binding.filterInput.setOnClickListener(ManageSessionsClickListener(this,2))
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_list_item, 8)

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            showSessionsPlaceholder(placeHolderAdapter)
        }

    }

    override fun createBinding(): ManageSessionsBinding?{
     return   ManageSessionsBinding.inflate(layoutInflater)
    }


}
