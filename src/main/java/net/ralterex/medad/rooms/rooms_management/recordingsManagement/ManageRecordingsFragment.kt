/*
 * Shows the recordings screen: a list of eight shimmer placeholder rows under search and filter
 * fields, plus a single bound recording item whose body and more button both open the recording
 * details destination. The search and filter fields have empty click listeners.
 */
package net.ralterex.medad.rooms.rooms_management.recordingsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.download.FragmentManageRecordingsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R

@AndroidEntryPoint
class ManageRecordingsFragment : BaseBindingFragment<FragmentManageRecordingsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            recordingItem.root.setOnClickListener {
                findNavController().navigate(R.id.action_recordings_to_recording_details)
            }

            recordingItem.ivMore.setOnClickListener {
                findNavController().navigate(R.id.action_recordings_to_recording_details)
            }

            searchEdittext.setOnClickListener { }

            filterEdittext.setOnClickListener { }
        }


        // Eight rows of the shimmer recording layout; no other data is put into this list here.
        val mListPlaceholdersAdapter = PlaceholderAdapter(R.layout.shimmer_item_recording, 8)

        //RecyclerView Adapter
        binding.rvOpportunities.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Start a coroutine with the lifecycle of the Fragment
        lifecycleScope.launch {
            binding.rvOpportunities.adapter = mListPlaceholdersAdapter
        }
    }

    override fun createBinding() = FragmentManageRecordingsBinding.inflate(layoutInflater)
}
