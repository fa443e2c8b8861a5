package net.ralterex.medad.rooms.entry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.rooms.ui.RoomSessionsOffer
import app.common.ViewUtils
import common.linearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRoomSessionsBinding
import filters.CourseSettings
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import app.model.RoomSession
import net.ralterex.medad.R
import recycler.RecyclerViewHelper
import app.rooms.ui.RoomListViewModel
import rooms.RoomOperatorViewModel
import rooms.RoomSessionsAdapter
import app.rooms.ui.RoomSessionsFragmentBase
import sorting.SessionFilterItem
import app.base.MessageType

@AndroidEntryPoint
class RoomSessionsFragment : RoomSessionsFragmentBase<FragmentRoomSessionsBinding>() {

  private lateinit var headerAdapter: CourseSettings
  private lateinit var sessionsAdapter: RoomSessionsAdapter
  private lateinit var concatAdapter: ConcatAdapter
  private lateinit var concatShimmerAdapter: ConcatAdapter
  private lateinit var roomSessionsShimmerAdapter: PlaceholderAdapter

  private val sessionsViewModel by viewModels<RoomListViewModel>()
  private val detailsViewModel by activityViewModels<RoomOperatorViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The filter label string also serves as the name of the default sort below.
    val filterArrays = getString(R.string.filter)
    headerAdapter =
        CourseSettings(
            null,
            filterArrays,
            null,
            filterButtonClick = { showFilterBottomSheet() },
            sortButtonClick = { showSortingFragment() },
            listChangeClick = { findSafeNavController(startDestinationId).popBackStack() },
        )
    sessionsAdapter =
        RoomSessionsAdapter(
            sessionClick = { _, item -> openPlayer(item) },
            sessionDownload = { pos, item ->
              showDownloadStarted(item)
              sessionsViewModel.addToDownloads(pos, item)
            },
            sessionCancelDownload = { pos, item -> sessionsViewModel.cancelDownload(pos, item) },
            sessionDelete = { pos, item -> sessionsViewModel.deleteDownload(pos, item) },
            loadMore = { sessionsViewModel.loadNextPage() },
        )
    roomSessionsShimmerAdapter = PlaceholderAdapter(R.layout.sessions_upcoming_shimmer, 4)
    concatAdapter = ConcatAdapter(headerAdapter, sessionsAdapter)
    concatShimmerAdapter = ConcatAdapter(headerAdapter, roomSessionsShimmerAdapter)

    // Positional arguments: hash id first, then role; both are unwrapped and must be set on the
    // shared view model.
    getSessionsViewModel().setAll(
        detailsViewModel.hashId.value!!,
        detailsViewModel.participantRole.value!!,
    )

    // Apply the default sort only when no sort has been chosen yet
    val defaultSort =
        SessionFilterItem(
            id = "-started_at",
            name = getString(R.string.filter),
        )
    // An empty sort name means no sort was chosen yet; "-started_at" then orders sessions by start
    // time, newest first, while a sort kept by the view model across view recreation is left as it
    // is.
    val sortProperty = getSessionsViewModel().sortProperty
    if (sortProperty.value.name.isEmpty()) {
      sortProperty.value = defaultSort
    }

    binding.recyclerView.apply {
      layoutManager = requireContext().linearLayoutManager()
      RecyclerViewHelper.attach(
          this,
          { openPlayer(it) }
      ) { RoomSessionsOffer(it).startDownloadSessionWithCheckPackageExist() }
    }
    binding.stateLayout.actionButton.setOnClickListener {
      navigateBack()
    }

    lifecycleScope.launch { getRoomSessionsStarted() }
  }

  /**
   * Sessions with no video file produce no message.
   */
  fun showDownloadStarted(session: RoomSession) {
    session.videoFile?.let { lecture ->
      ViewUtils.showSnackbar(
          binding.root,
          MessageType.SUCCESS,
          "Downloading: ${lecture.name}",
          null,
      )
    }
  }

  override fun createBinding() = FragmentRoomSessionsBinding.inflate(layoutInflater)

  fun getSessionsViewModel() = sessionsViewModel
}
