/*
 * Shows a room's header row followed by its sessions in one RecyclerView, and lets the user enter
 * the room's online session. The room hash id and role come from the activity-scoped
 * RoomOperatorViewModel and are copied into this fragment's own RoomListViewModel in
 * onViewCreated. That view model's loadStateFlow then drives showSessions, which switches between
 * a shimmer ConcatAdapter and the real one. enterRoom runs the join call on the view lifecycle,
 * uses the header adapter's loading flag against overlapping joins, and either opens the returned
 * URL through the presenter or shows an error snackbar.
 */
package net.ralterex.medad.rooms.entry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.rooms.ui.ErrorThenFinishTask
import app.rooms.ui.FragmentActionFunction
import common.linearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRoomDetailsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.adapter.OfferAdapter
import app.rooms.ui.ActionButtonAdapter
import app.rooms.ui.RoomDetailsFragmentBase
import app.rooms.ui.RoomListViewModel
import rooms.RoomOperatorViewModel
import net.ralterex.medad.rooms.RoomsHomePresenter
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.RoomSessionsListResponse
import app.rooms.ui.RoomDetailsHandler
import app.base.MessageType
import app.common.ViewUtils
import app.core.BaseViewModel
import app.model.ApiError
import app.remote.JoinSessionCall2
import app.remote.RemoteServices
import app.result.ErrorResult
import app.result.SuccessResult

@AndroidEntryPoint
class RoomDetailsFragment : RoomDetailsFragmentBase<FragmentRoomDetailsBinding>() {

  /**
   * Its isLoading flag is the guard enterRoom checks, and its first item is redrawn whenever that
   * flag changes.
   */
  private lateinit var headerAdapter: ActionButtonAdapter
  private lateinit var sessionsAdapter: OfferAdapter
  private lateinit var concatAdapter: ConcatAdapter
  /**
   * Holds the same headerAdapter instance as concatAdapter, so switching between the two keeps the
   * header and changes only the rows below it.
   */
  private lateinit var concatShimmerAdapter: ConcatAdapter
  private lateinit var roomSessionsShimmerAdapter: PlaceholderAdapter

  lateinit var presenter: RoomsHomePresenter

  /**
   * The JVM name keeps the delegated property's private getter from clashing with the public
   * getDetailsViewModel() function declared further down.
   */
  @get:JvmName("detailsViewModelDelegate")
  private val detailsViewModel by activityViewModels<RoomOperatorViewModel>()
  @get:JvmName("sessionsViewModelDelegate")
  private val sessionsViewModel by viewModels<RoomListViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    headerAdapter = ActionButtonAdapter(FragmentActionFunction(this))
    sessionsAdapter = OfferAdapter(RoomDetailsHandler(this, 0), RoomDetailsHandler(this, 1))
    roomSessionsShimmerAdapter = PlaceholderAdapter(R.layout.sessions_upcoming_shimmer, 4)
    concatAdapter = ConcatAdapter(headerAdapter, sessionsAdapter)
    concatShimmerAdapter = ConcatAdapter(headerAdapter, roomSessionsShimmerAdapter)

    // Both !! throw if the shared view model has no hash id or role yet. The container activity
    // calls setAll and sets the nav graph only when the intent carries a hash id.
    val roomHashId = getDetailsViewModel().hashId.value!!
    val participantRole = getDetailsViewModel().participantRole.value!!
    getSessionsViewModel().setAll(
        roomHashId = roomHashId,
        participantRole = participantRole,
    )

    binding.detailsRecyclerView.apply {
      layoutManager = requireContext().linearLayoutManager()
      // Starts on the shimmer adapter, so the header is visible at once with placeholder rows
      // until the first load state arrives.
      adapter = concatShimmerAdapter
    }
    binding.stateLayout.actionButton.setOnClickListener {
        findNavController().navigate(R.id.roomSessionsFragment)
    }

    lifecycleScope.launch { detailsViewModel.getRoomDetailsStarted() }
    // The room's sessions: shimmer rows while loading, then the list or the empty state.
    viewLifecycleOwner.lifecycleScope.launch {
      // Collected in the view's lifecycle scope, so collection ends with the view and the binding
      // is not touched after that.
      sessionsViewModel.loadStateFlow.collect { state -> showSessions(state) }
    }
  }

  /**
   * Handles only the three state types; any other value, null included, leaves the list as it is.
   */
  private fun showSessions(state: Any?) {
    val list = binding.detailsRecyclerView
    when (state) {
      is LoadingState -> list.adapter = concatShimmerAdapter
      is SuccessState<*> -> {
        // The cast assumes every SuccessState on this flow carries a RoomSessionsListResponse; any
        // other payload throws ClassCastException.
        val sessions = (state.data as RoomSessionsListResponse).sessions
        sessionsAdapter.submitList(sessions)
        binding.stateLayout.root.isVisible = sessions.isEmpty()
        // The adapter is assigned only when it differs, so a repeated success does not reset the
        // adapter and lose the scroll position.
        if (list.adapter != concatAdapter) list.adapter = concatAdapter
      }
      is ErrorState -> {
        // Clears earlier rows so that old sessions do not stay under the error text.
        sessionsAdapter.submitList(emptyList())
        binding.stateLayout.stateText.text = state.error.message
        binding.stateLayout.root.isVisible = true
        list.adapter = concatAdapter
      }
    }
  }

  /** The rooms' remote calls, set by the Hilt base. */
  lateinit var remoteServices: RemoteServices

  /**
   * The enter button: joins the room (POST meet/entry/{hashId}) and opens its online session;
   * the watermark text goes along only when the room enables it.
   */
  fun enterRoom() {
    val roomHashId = detailsViewModel.hashId.value ?: return
    // A join already in flight makes a second tap do nothing, so two join calls never overlap.
    if (headerAdapter.isLoading) return
    setEnterLoading(true)
    viewLifecycleOwner.lifecycleScope.launch {
      val result = JoinSessionCall2(remoteServices, roomHashId)(this)
      // Loading is cleared before the result is checked, so both outcomes give the button back.
      setEnterLoading(false)
      when (result) {
        is SuccessResult -> {
          val session = result.data
          if (session.joinUrl.isNotEmpty()) {
            // For example, with enableWatermark false the text is not used and null is passed.
            presenter.openSession(requireContext(), session.joinUrl,
                if (session.enableWatermark) session.watermarkText else null)
          } else {
            ViewUtils.showSnackbar(binding.root, MessageType.ERROR,
                getString(R.string.err_link_online_session_fs), getString(R.string.err_link_online_session_fr))
          }
        }
        is ErrorResult -> ViewUtils.showSnackbar(binding.root, MessageType.ERROR,
            BaseViewModel.errorMessage(result.error as ApiError), null)
      }
    }
  }

  private fun setEnterLoading(isLoading: Boolean) {
    // The header is position 0 of the concat list, so only that row is redrawn.
    headerAdapter.isLoading = isLoading
    headerAdapter.notifyItemChanged(0)
  }

  /** The session list of the room, under the name the retry button reads. */
  val viewModel: RoomListViewModel get() = sessionsViewModel

  override fun createBinding() = FragmentRoomDetailsBinding.inflate(layoutInflater)

  fun getDetailsViewModel() = detailsViewModel

  fun getSessionsViewModel() = sessionsViewModel
}
