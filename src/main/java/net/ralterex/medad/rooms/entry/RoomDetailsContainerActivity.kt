package net.ralterex.medad.rooms.entry

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.rooms.ui.ErrorThenFinishTask
import app.core.AssistantBaseActivity
import app.actions.appkinds.DispatchingLambda
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomDetailsContainerBinding
import kotlinx.coroutines.launch
import app.model.ParticipantRole
import app.model.RoomStatus
import net.ralterex.medad.R
import rooms.RoomOperatorViewModel

@AndroidEntryPoint
class RoomDetailsContainerActivity : AssistantBaseActivity<RoomDetailsContainerBinding>() {

  // Injects the navigator and settings fields (kind 25) once the activity has a context.
  init {
    addOnContextAvailableListener(app.inject.ActivityInjector(this, 25))
  }

  /** Set by ActivityInjector (kind 25): the navigation handler the course-management and new-room screens also get. */
  lateinit var cachedDelegate: app.navigation.NavigationHandler

  /**
   * Scoped to the activity, so fragments that use activityViewModels share this same instance and
   * the room fields set below.
   */
  private val roomDetailsViewModel: RoomOperatorViewModel by viewModels()
  val viewModel: RoomOperatorViewModel get() = roomDetailsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Extract data from intent
    val userRoleValue = intent.getStringExtra("user_role")
    val roomStatusValue = intent.getStringExtra("room_status")
    val hashId = intent.getStringExtra("hash_id")
    val roomTitle = intent.getStringExtra("room_title")

    // A missing or empty hash id skips setAll entirely, so the view model keeps whatever defaults
    // it has; the error task runs in a coroutine while the rest of onCreate still proceeds.
    if (!hashId.isNullOrEmpty()) {
      viewModel.setAll(
          roomHashId = hashId,
          roomTitle = roomTitle,
          participantRole = ParticipantRole.fromValue(userRoleValue),
          roomStatus = RoomStatus.parse(roomStatusValue),
      )
    } else {
      lifecycleScope.launch {
        ErrorThenFinishTask(this@RoomDetailsContainerActivity).run()
      }
    }

    // The graph is set only on first creation; after recreation the NavHostFragment restores its
    // own back stack and graph. Without a room there is nothing to show while the error closes
    // the screen.
    if (savedInstanceState == null && !hashId.isNullOrEmpty()) {
      val navHostFragment =
          supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
              as NavHostFragment
      val navController = navHostFragment.navController
      val graph = navController.navInflater.inflate(R.xml.tabs_navigation_rooms)
      graph.setStartDestination(
          if (viewModel.amIJoined.value!!) {
            R.id.roomSessionsFragment
          } else {
            R.id.roomDetailsFragment
          }
      )
      // The intent extras become the start destination's arguments, so both possible start
      // fragments receive the same keys.
      navController.setGraph(graph, intent.extras)
    }
    // Each destination of the nav host sets the header (title, status card, action button),
    // dispatched through index 27 on this activity.
    addFragmentListener(R.id.nav_host_fragment_container, DispatchingLambda(27, this))

    binding.arrowBack.setNavigationOnClickListener { finish() }
    binding.subscribeButton.setOnClickListener { navigateToJoinRequest() }

    // Both the avatars list and the participants card open the same destination with the same
    // three arguments; keep the two bundles in step.
    binding.subscribersHeader.avatarsList.setOnClickListener {
      findNavController(R.id.nav_host_fragment_container)
          .navigate(
              R.id.participantsFragment,
              bundleOf(
                  "roomHashId" to viewModel.hashId.value,
                  "userRole" to viewModel.participantRole.value?.name,
                  "invitationCode" to viewModel.invitationCode.value,
              ),
          )
    }
    binding.subscribersHeader.participantsCard.setOnClickListener {
      findNavController(R.id.nav_host_fragment_container)
          .navigate(
              R.id.participantsFragment,
              bundleOf(
                  "roomHashId" to viewModel.hashId.value,
                  "userRole" to viewModel.participantRole.value?.name,
                  "invitationCode" to viewModel.invitationCode.value,
              ),
          )
    }

    // Any fragment result under the nav host triggers a fresh room-detail fetch, so edits made in
    // child screens show up on return.
    observeFragmentResult(R.id.nav_host_fragment_container) {
      roomDetailsViewModel.fetchRoomDetail()
    }

    lifecycleScope.launch { roomDetailsViewModel.getRoomDetailsStarted() }
  }

  /**
   * Calls [onResult] each time the back stack of the nav host in [containerId] changes, i.e. when
   * a child screen opens or returns.
   */
  private fun observeFragmentResult(containerId: Int, onResult: () -> Unit) {
    val host = supportFragmentManager.findFragmentById(containerId) as NavHostFragment
    host.childFragmentManager.addOnBackStackChangedListener { onResult() }
  }

  /**
   * Values are read at click time from the view model; entries whose source is null go into the
   * bundle as null.
   */
  private fun navigateToJoinRequest() {
    // Create bundle with all required navigation args
    val bundle =
        bundleOf(
            "hashId" to viewModel.hashId.value,
            "roomTitle" to viewModel.headerTitle.value,
            "bannerImageUrl" to viewModel.currentRoom?.imageUrl,
            "userRole" to viewModel.participantRole.value?.name,
            "roomStatus" to viewModel.currentRoom?.roomStatus?.name,
            "invitationCode" to viewModel.invitationCode.value,
        )

    // Navigate from nav graph destination
    findNavController(R.id.nav_host_fragment_container)
        .navigate(R.id.joinRequestFragment, bundle)
  }

  override fun createBinding() = RoomDetailsContainerBinding.inflate(layoutInflater)
}
