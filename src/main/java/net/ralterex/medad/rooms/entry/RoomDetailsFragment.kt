package net.ralterex.medad.rooms.entry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.rooms.ui.ErrorThenFinishTask
import app.rooms.ui.FragmentActionFunction
import app.rooms.ui.RoomSessionsOffer
import common.linearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRoomDetailsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.adapter.OfferAdapter
import recycler.RecyclerViewHelper
import app.rooms.ui.ActionButtonAdapter
import app.rooms.ui.RoomDetailsFragmentBase
import app.rooms.ui.RoomListViewModel
import rooms.RoomOperatorViewModel
import net.ralterex.medad.rooms.RoomsHomePresenter

@AndroidEntryPoint
class RoomDetailsFragment : RoomDetailsFragmentBase<FragmentRoomDetailsBinding>() {

  private lateinit var headerAdapter: ActionButtonAdapter
  private lateinit var sessionsAdapter: OfferAdapter
  private lateinit var concatAdapter: ConcatAdapter
  private lateinit var concatShimmerAdapter: ConcatAdapter
  private lateinit var roomSessionsShimmerAdapter: PlaceholderAdapter

  lateinit var presenter: RoomsHomePresenter

  private val detailsViewModel by activityViewModels<RoomOperatorViewModel>()
  private val sessionsViewModel by viewModels<RoomListViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Adapters are rebuilt on every view creation because they hold references to this fragment
    // and its view.
    headerAdapter = ActionButtonAdapter(FragmentActionFunction(this))
    sessionsAdapter = OfferAdapter({ ep ->
        openPlayer(ep) } ,

        {if (sessionsViewModel.hasStarted) {
            ErrorThenFinishTask("You have already started this Live session!").invokeOnView()
            return@OfferAdapter
        }
          val data = Bundle().apply { putParcelable("session", it) }
          findSafeNavController(startDestinationId)
              .navigate(
                  R.id.action_roomDetailsFragment_to_RoomBroadcastRequestFragment,
                  data,
                  defaultNavOptions,
              )
        },)
    // Four shimmer rows stand in for the session list while it loads.
    roomSessionsShimmerAdapter = PlaceholderAdapter(R.layout.sessions_upcoming_shimmer, 4)
    concatAdapter = ConcatAdapter(headerAdapter, sessionsAdapter)
    // Both concat adapters share one header adapter, so switching between loading and loaded keeps
    // the same header rows.
    concatShimmerAdapter = ConcatAdapter(headerAdapter, roomSessionsShimmerAdapter)

    // Both values must already be set on the shared activity view model by the container activity;
    // a null here throws.
    val roomHashId = getDetailsViewModel().hashId.value!!
    val participantRole = getDetailsViewModel().participantRole.value!!
    getSessionsViewModel().setAll(
        roomHashId = roomHashId,
        participantRole = participantRole,
    )

    binding.detailsRecyclerView.apply {
      layoutManager = requireContext().linearLayoutManager()
      RecyclerViewHelper.attach(
          this,
          { openPlayer(it) }
      ) { RoomSessionsOffer(it).startDownloadSessionWithCheckPackageExist() }
    }
    // The empty-state button moves to the full session list screen.
    binding.stateLayout.actionButton.setOnClickListener {
        findSafeNavController(startDestinationId).navigate(R.id.roomSessionsFragment)
    }

    lifecycleScope.launch { detailsViewModel.getRoomDetailsStarted() }
  }

  override fun createBinding() = FragmentRoomDetailsBinding.inflate(layoutInflater)

  fun getDetailsViewModel() = detailsViewModel

  fun getSessionsViewModel() = sessionsViewModel
}
