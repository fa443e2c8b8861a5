/*
 * Lists a room's sessions under a filter and sort header, loads more pages as the user scrolls,
 * and plays, downloads and deletes session recordings. onViewCreated copies the room hash id and
 * role from the activity-scoped RoomOperatorViewModel into a fragment-scoped RoomListViewModel and
 * sets a default sort. It then starts getRoomSessionsStarted, which runs four collectors while the
 * view is started. Load state picks the adapter and the state view, sort changes refresh the list,
 * and the download request and removal flows drive the system DownloadManager. downloadIds maps
 * session ids to enqueued download ids so that a removal can cancel the right download; the map
 * lasts only as long as this fragment instance.
 */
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
import app.rooms.ui.SessionsAdapter
import app.rooms.ui.appkinds.RoomSessionsHandler
import app.rooms.ui.appkinds.SessionsFragmentLambda
import app.rooms.ui.RoomSessionsFragmentBase
import sorting.SessionFilterItem
import app.base.MessageType
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.ErrorState
import app.base.LoadingState
import app.common.AppHelpers
import app.ui.SortItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class RoomSessionsFragment : RoomSessionsFragmentBase<FragmentRoomSessionsBinding>() {

  private lateinit var headerAdapter: CourseSettings
  private lateinit var sessionsAdapter: RoomSessionsAdapter
  private lateinit var sessionRowsAdapter: SessionsAdapter
  private lateinit var concatAdapter: ConcatAdapter
  private lateinit var concatShimmerAdapter: ConcatAdapter
  private lateinit var roomSessionsShimmerAdapter: PlaceholderAdapter

  /**
   * Scoped to this fragment, unlike detailsViewModel, which is shared with the activity and its
   * other screens.
   */
  private val sessionsViewModel by viewModels<RoomListViewModel>()
  private val detailsViewModel by activityViewModels<RoomOperatorViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
    // The rows shown: the first commit's session row adapter (owner's menu, participants button).
    sessionRowsAdapter =
        SessionsAdapter(
            RoomSessionsHandler(this, 2),
            RoomSessionsHandler(this, 3),
            RoomSessionsHandler(this, 4),
            RoomSessionsHandler(this, 5),
            SessionsFragmentLambda(this, 1),
        )
    roomSessionsShimmerAdapter = PlaceholderAdapter(R.layout.sessions_upcoming_shimmer, 4)
    // Shares headerAdapter with the shimmer adapter, so the header stays in place when the
    // adapters are switched.
    concatAdapter = ConcatAdapter(headerAdapter, sessionRowsAdapter)
    concatShimmerAdapter = ConcatAdapter(headerAdapter, roomSessionsShimmerAdapter)

    // Throws if the activity's view model has no hash id or role.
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
    val sortProperty = getSessionsViewModel().sortProperty
    // A non-empty name means a sort is already chosen, for example one kept in this view model
    // when the view is recreated, so it is not replaced.
    if (sortProperty.value.name.isEmpty()) {
      sortProperty.value = defaultSort
    }

    binding.recyclerView.apply {
      layoutManager = requireContext().linearLayoutManager()
      // The next page loads once the list can't scroll further down.
      addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrolled(view: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
          // Direction 1 checks downward scrolling. The call runs on every scroll event while the
          // list sits at its bottom, so it can run several times in a row.
          if (!view.canScrollVertically(1)) sessionsViewModel.loadNextPage()
        }
      })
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

  fun showDownloadStarted(session: RoomSession) {
    // Sessions without a video file get no message.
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

  /** JVM name apart from the delegated property's own private getter of the same name. */
  @JvmName("sessionsViewModelOf")
  fun getSessionsViewModel() = sessionsViewModel

  /** The session list, under the name the retry button reads. */
  val viewModel: RoomListViewModel get() = sessionsViewModel

  /** The destination this tab starts at in the room's graph. */
  val startDestinationId: Int get() = findNavController().graph.startDestinationId

  /** Download ids of the recordings this screen handed to the download manager, by session id. */
  private val downloadIds = mutableMapOf<String, Long>()

  /** Picks a from-date and then a to-date; the list reloads for that range. */
  fun showFilterBottomSheet() {
    // The to-date picker opens only from inside the from-date callback. Each bound is passed as a
    // (display text, API value) pair.
    AppHelpers.showDatePickerDialog(childFragmentManager, { from ->
      AppHelpers.showDatePickerDialog(childFragmentManager, { to ->
        getSessionsViewModel().setDateRange(Pair(from.displayValue, from.apiValue), Pair(to.displayValue, to.apiValue))
      }, requireContext())
    }, requireContext())
  }

  /** Newest or oldest sessions first. */
  fun showSortingFragment() {
    val choices = listOf(
        SessionFilterItem("-started_at", getString(R.string.rooms_sort_newest)),
        SessionFilterItem("started_at", getString(R.string.rooms_sort_oldest)),
    )
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.rooms_sort)
        .setItems(choices.map { it.name }.toTypedArray()) { _, which ->
          getSessionsViewModel().sortProperty.value = choices[which]
        }
        .show()
  }

  /** The navigation controller, once this tab is the one shown ([destinationId] or one above it). */
  fun findSafeNavController(destinationId: Int): NavController {
    val navController = findNavController()
    // With inclusive false, popBackStack removes every screen above destinationId and keeps
    // destinationId itself. If destinationId is not on the back stack, nothing is popped.
    if (navController.currentDestination?.id != destinationId) {
      navController.popBackStack(destinationId, false)
    }
    return navController
  }

  /** Plays the session's recording in the app that views videos; sessions without one say so. */
  fun openPlayer(session: RoomSession) {
    val video = session.videoFile
    if (video == null) {
      ViewUtils.showSnackbar(binding.root, MessageType.ERROR, getString(R.string.rooms_session_no_recording), null)
      return
    }
    startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(video.url), "video/*"))
  }

  /** Deletes [session] (DELETE meet/rooms/{room}/sessions/{session}), then reloads the list. */
  fun deleteSession(session: RoomSession) {
    val viewModel = getSessionsViewModel()
    // Without a room id nothing is deleted and no message is shown.
    val roomId = viewModel.roomId ?: return
    viewLifecycleOwner.lifecycleScope.launch {
      try {
        viewModel.roomSource.sessionDataSources.apiService.deleteRoomSession(roomId, session.uuId)
        viewModel.refresh()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        // Falls back to the exception's class name when it has no message.
        ViewUtils.showSnackbar(binding.root, MessageType.ERROR, e.message ?: e.javaClass.simpleName, null)
      }
    }
  }

  fun navigateBack() {
    // navigateUp returns false at the start of the graph; there the whole activity closes.
    if (!findNavController().navigateUp()) requireActivity().finish()
  }

  /**
   * While the screen is started: the list follows the view model's load state (shimmer rows
   * while loading, the state view when empty or failed), a new sort reloads the list, and the
   * download buttons hand recordings to the system download manager.
   */
  suspend fun getRoomSessionsStarted() {
    val viewModel = getSessionsViewModel()
    // Cancels the collectors when the view stops and restarts them when it starts again. This call
    // suspends until the view is destroyed, which is why it is launched and not awaited.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      launch {
        viewModel.loadStateFlow.collect { state ->
          val rows = viewModel.items.filterIsInstance<RoomSession>()
          binding.recyclerView.adapter = if (state is LoadingState) concatShimmerAdapter else concatAdapter
          sessionRowsAdapter.submitList(rows)
          // For example, success with zero rows shows the state view; loading hides it, even when
          // the list is empty.
          val showState = state is ErrorState || (state !is LoadingState && rows.isEmpty())
          binding.stateLayout.root.visibility = if (showState) View.VISIBLE else View.GONE
          if (state is ErrorState) binding.stateLayout.stateText.text = state.error.toString()
        }
      }
      launch {
        viewModel.sortProperty.collect { sort ->
          if (sort.name.isNotEmpty() && (viewModel.sortState.value as SortItem?)?.id != sort.id) {
            // The cast assumes sortState is in fact a MutableStateFlow.
            @Suppress("UNCHECKED_CAST") (viewModel.sortState as MutableStateFlow<Any?>).value = SortItem(sort.id, sort.name)
            viewModel.refresh()
          }
        }
      }
      launch {
        viewModel.downloadRequests.collect { request ->
          val session = request ?: return@collect
          // Reset to null so that the replayed value after a restart does not start the same
          // download twice; the null emission then stops at the check above.
          viewModel.downloadRequests.value = null
          val video = session.videoFile ?: return@collect
          val manager = requireContext().getSystemService(DownloadManager::class.java) ?: return@collect
          // A second download of the same session replaces the stored id with the new one.
          downloadIds[session.uuId] = manager.enqueue(
              DownloadManager.Request(Uri.parse(video.url))
                  .setTitle(video.name)
                  .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                  .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, video.name))
        }
      }
      launch {
        viewModel.downloadRemovals.collect { removal ->
          val session = removal ?: return@collect
          viewModel.downloadRemovals.value = null
          // Only downloads this fragment instance enqueued can be cancelled; an unknown session id
          // does nothing.
          val id = downloadIds.remove(session.uuId) ?: return@collect
          requireContext().getSystemService(DownloadManager::class.java)?.remove(id)
        }
      }
    }
  }
}
