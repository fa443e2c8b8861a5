/*
 * Shows a session's participants under the same kind of header and loads further pages as the list
 * scrolls down. onViewCreated needs the session id from the navigation arguments and the user id
 * from the activity-scoped session view model, and starts the participants view model with both.
 * It then sets a default ordering and shows placeholder rows until the first load finishes.
 * Tapping a participant passes it to the view model.
 */
package net.ralterex.medad.rooms.entry

import adapter.HeaderAdapter
import adapter.ShimmerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentSessionParticipantsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import ordering.Ordering
import participants.ParticipantsAdapter
import recycler.setOnScrollListeners
import room.BaseParticipantsFragment
import app.rooms.ui.SessionParticipantsFragmentArgs
import room.SessionParticipantsViewModel
import room.SessionViewModel

class SessionParticipantsFragment : BaseParticipantsFragment<FragmentSessionParticipantsBinding>() {
    val participantsViewModel: SessionParticipantsViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by activityViewModels()
    /**
     * Supplies the session id this screen lists participants for.
     */
    private val args: SessionParticipantsFragmentArgs by navArgs()
    
    private lateinit var headerAdapter: HeaderAdapter
    private lateinit var participantsAdapter: ParticipantsAdapter
    private lateinit var contentAdapter: ConcatAdapter
    private lateinit var shimmerAdapter: ConcatAdapter
    private lateinit var participantsShimmerAdapter: ShimmerAdapter
    
    override fun inflateBinding() = FragmentSessionParticipantsBinding.inflate(layoutInflater)

    /** The participants list, under the name the retry button reads. */
    val viewModel get() = participantsViewModel
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerAdapter = HeaderAdapter(
            currentTitle = getString(R.string.available_participants),
            title = getString(R.string.participants),
            filterListener = { participantsViewModel.updateFilter(it) },
            currentFilterListener = { participantsViewModel.updateFilter(null) },
            leavingRoomClickListener = { findNavController().navigateUp() },
            searchChangedListener = { participantsViewModel.updateSearch(it) }
        )
        // The only row action here is selecting a participant, with no role changes.
        participantsAdapter = ParticipantsAdapter(itemClickListener = { participantsViewModel.selectParticipant(it) })
        participantsShimmerAdapter = ShimmerAdapter(R.layout.layout_session_participants_shimmer, 8)
        
        contentAdapter = ConcatAdapter(headerAdapter, participantsAdapter)
        // Header is shared by both concatenated adapters, so switching between them keeps the same
        // filter and search state on screen.
        shimmerAdapter = ConcatAdapter(headerAdapter, participantsShimmerAdapter)
        
        // Throws if the session has no user id yet, so the activity must have set it before this
        // screen opens.
        val userId = sessionViewModel.userId.value!!
        val sessionArgs = args
        participantsViewModel.init(userId, sessionArgs.sessionId)
        // Apply the default ordering only when none was chosen yet
        val currentOrdering = getString(R.string.participants)
        val filter = Ordering("-first_join_time", currentOrdering)
        val order = participantsViewModel.order
        // Only a blank ordering title is replaced, so an ordering picked earlier survives
        // recreating the view.
        if (order.value.title.isEmpty()) order.value = filter
        
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Scrolling down asks the view model for the next page; scrolling up does nothing.
        recyclerView.setOnScrollListeners(
            onScrollDown = { participantsViewModel.loadNextPage() },
            onScrollUp = {}
        )
        
        // Retry lives on the error layout, and unlike the users screen there is no refresh button
        // wired here.
        binding.layoutError.letAction.setOnClickListener { participantsViewModel.retry() }
        viewLifecycleOwner.lifecycleScope.launch {
            participantsViewModel.listStates.collectLatest {
                // During the first load the shimmer rows replace the list, while the submitted
                // results wait in the participants adapter until it is attached.
                binding.recyclerView.adapter = if (it.isInitLoad) shimmerAdapter else contentAdapter
                participantsAdapter.submitList(it.resultList)
            }
        }
    }
    
}
