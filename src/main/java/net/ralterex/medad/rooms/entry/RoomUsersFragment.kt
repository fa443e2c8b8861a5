/*
 * Shows a room's users in a list under a header that offers filtering, search and leaving the
 * room, and lets the viewer change a user's role. onViewCreated builds the adapters and starts the
 * screen's view model from the activity-wide session. It then sets a default ordering and swaps
 * between a placeholder list and the real list as list states arrive. Tapping a user's role or
 * more control opens a bottom sheet offering only the roles the viewer's role may assign. Picking
 * one stores it on the view model and asks for confirmation before changeUserRole runs.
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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentRoomUsersBinding
import dialog.showBottomSheet
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.RoomUser
import model.UserRole
import net.ralterex.medad.R
import ordering.Ordering
import recycler.setOnScrollListeners
import room.BaseUsersFragment
import room.RoomUsersViewModel
import room.SessionViewModel
import sheet.ChangeRoleSheetBinding
import ui.showWarningDialog
import users.RoomUsersAdapter

class RoomUsersFragment : BaseUsersFragment<FragmentRoomUsersBinding>() {
    /**
     * Scoped to this fragment, so its filter, search and ordering outlive a recreated view as long
     * as the fragment lives, while the session view model is shared across the activity.
     */
    val usersViewModel: RoomUsersViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by activityViewModels()
    
    private lateinit var headerAdapter: HeaderAdapter
    private lateinit var roomUsersAdapter: RoomUsersAdapter
    private lateinit var contentAdapter: ConcatAdapter
    private lateinit var shimmerAdapter: ConcatAdapter
    private lateinit var roomUsersShimmerAdapter: ShimmerAdapter
    
    override fun inflateBinding() = FragmentRoomUsersBinding.inflate(layoutInflater)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerAdapter = HeaderAdapter(
            currentTitle = getString(R.string.assigned_users_count),
            title = getString(R.string.users),
            filterListener = { usersViewModel.updateFilter(it) },
            currentFilterListener = { usersViewModel.updateFilter(null) },
            leavingRoomClickListener = { findNavController().navigateUp() },
            searchChangedListener = { usersViewModel.updateSearch(it) }
        )
        roomUsersAdapter = RoomUsersAdapter(
            userMoreClickListener = { updateRoleIcons(it) },
            roleClickListener = { updateRoleIcons(it) },
            itemClickListener = { usersViewModel.selectUser(it) }
        )
        // Placeholder rows drawn from the role shimmer layout, shown only while the first load is
        // in progress.
        roomUsersShimmerAdapter = ShimmerAdapter(R.layout.layout_room_role_shimmer, 8)
        
        // Both concatenated adapters share one header adapter, so the header stays the same
        // whichever list is attached; only one of them is attached at a time.
        contentAdapter = ConcatAdapter(headerAdapter, roomUsersAdapter)
        shimmerAdapter = ConcatAdapter(headerAdapter, roomUsersShimmerAdapter)
        
        // Both session values must already be set before this view is created; the !! throws if
        // either is still null.
        usersViewModel.init(sessionViewModel.userId.value!!, sessionViewModel.currentRole.value!!)
        // Apply the default ordering only when none was chosen yet
        val currentOrdering = getString(R.string.participants_ordering)
        val filter = Ordering("-joined_at", currentOrdering)
        val order = usersViewModel.order
        // Because the view model outlives the view, a user-picked ordering with a non-empty title
        // is kept when the view is recreated, and only a blank one gets the default.
        if (order.value.title.isEmpty()) order.value = filter
        
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Scrolling down shrinks the refresh button and scrolling up extends it again; it does not
        // load more pages here.
        recyclerView.setOnScrollListeners(
            onScrollDown = { binding.refreshLayout.shrink() },
            onScrollUp = { binding.refreshLayout.extend() }
        )
        binding.refreshLayout.setOnClickListener { usersViewModel.refresh() }
        binding.layoutError.letAction.setOnClickListener { usersViewModel.retry() }
        
        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            usersViewModel.listStates.collectLatest {
                // While isInitLoad is true the shimmer rows stand in for the list, but the results
                // are still submitted so they are ready when the content adapter is attached.
                binding.recyclerView.adapter = if (it.isInitLoad) shimmerAdapter else contentAdapter
                roomUsersAdapter.submitList(it.resultList)
            }
        }
    }
    
    /**
     * Both the more control and the role control of a row open this sheet.
     */
    fun updateRoleIcons(user: RoomUser) {
        val layoutView = ChangeRoleSheetBinding.inflate(layoutInflater)
        val dialog = showBottomSheet(layoutView, 4)
        // Roles the current user is allowed to assign
        val allowedRoles: Iterable<UserRole> = when (usersViewModel.currentRole.value) {
            // A moderator may assign all three roles and an operator only presenter or user; any
            // other role gets an empty list, so every card stays hidden below.
            UserRole.MODERATOR -> listOf(UserRole.OPERATOR, UserRole.PRESENTER, UserRole.USER)
            UserRole.OPERATOR -> listOf(UserRole.PRESENTER, UserRole.USER)
            else -> emptyList()
        }
        with(layoutView) {
            // Only the button for the user's current role is shown; for any other role the buttons
            // keep their inflated visibility.
            when (user.role) {
                UserRole.OPERATOR -> {
                    operatorBtn.visibility = View.VISIBLE
                    presentBtn.visibility = View.GONE
                    userBtn.visibility = View.GONE
                }
                UserRole.PRESENTER -> {
                    operatorBtn.visibility = View.GONE
                    presentBtn.visibility = View.VISIBLE
                    userBtn.visibility = View.GONE
                }
                UserRole.USER -> {
                    operatorBtn.visibility = View.GONE
                    presentBtn.visibility = View.GONE
                    userBtn.visibility = View.VISIBLE
                }
                else -> Unit
            }
            // All cards are hidden first so that the loop below reveals exactly the allowed ones.
            operatorCard.visibility = View.GONE
            presenterCard.visibility = View.GONE
            participantsCard.visibility = View.GONE
            for (allowedRole in allowedRoles) {
                when (allowedRole) {
                    UserRole.OPERATOR -> operatorCard.visibility = View.VISIBLE
                    UserRole.PRESENTER -> presenterCard.visibility = View.VISIBLE
                    UserRole.USER -> participantsCard.visibility = View.VISIBLE
                    else -> Unit
                }
            }
            operatorCard.setOnClickListener {
                dialog.dismiss()
                // The chosen role is kept on the view model because the confirmation dialog and
                // changeUserRole receive only the user.
                usersViewModel.selectedRole = UserRole.OPERATOR
                showUserDialog(user)
            }
            presenterCard.setOnClickListener {
                dialog.dismiss()
                usersViewModel.selectedRole = UserRole.PRESENTER
                showUserDialog(user)
            }
            participantsCard.setOnClickListener {
                dialog.dismiss()
                usersViewModel.selectedRole = UserRole.USER
                showUserDialog(user)
            }
        }
    }
    
    /**
     * Asks for confirmation with the user's full name and calls changeUserRole only from the
     * dialog's confirm action.
     */
    fun showUserDialog(user: RoomUser) {
        requireContext().showWarningDialog(
            getString(R.string.change_users_role),
            getString(R.string.you_changing_user_role_title, "${user.profile.firstName} ${user.profile.lastName}"),
            null
        ) { usersViewModel.changeUserRole(user) }
    }
    
}
