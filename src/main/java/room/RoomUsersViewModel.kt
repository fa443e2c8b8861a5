/*
 * Fills PagedListViewModel with room members. loadPage calls getRoomMembers and maps each item
 * into a RoomUser, using zeros and empty strings for missing fields. init must run first: until
 * roomId is set, loadPage returns nothing, and observeOrder starts the loads driven by the
 * ordering. Role changes and additions call the API and then refresh, so the list reloads from
 * page 1.
 */
package room

import androidx.lifecycle.viewModelScope
import app.remote.RemoteServices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.RoomUser
import model.RoomUserProfile
import model.UserRole
import net.ralterex.medad.data.source.remote.model.AddRoomMemberRequest
import net.ralterex.medad.data.source.remote.model.UpdateRoomMemberRoleRequest

/** A room's members (GET meet/rooms/{room}/members), their role changes and additions. */
class RoomUsersViewModel(private val remote: RemoteServices) : PagedListViewModel<RoomUser>() {

    var roomId: String? = null
        private set

    /** The viewer's own role in the room: it decides which roles they may hand out. */
    val currentRole = MutableStateFlow<UserRole?>(null)

    /** The role picked on the role sheet, applied by [changeUserRole]. */
    var selectedRole: UserRole? = null

    /** The member last tapped. */
    val selectedUser = MutableStateFlow<RoomUser?>(null)

    fun init(roomId: String, role: UserRole) {
        this.roomId = roomId
        currentRole.value = role
        observeOrder()
    }

    fun selectUser(user: RoomUser) {
        selectedUser.value = user
    }

    /** Gives [user] the [selectedRole] (PUT meet/rooms/{room}/members/{user}), then reloads. */
    fun changeUserRole(user: RoomUser) {
        // Does nothing without a room or a picked role.
        val room = roomId ?: return
        val role = selectedRole ?: return
        viewModelScope.launch {
            try {
                remote.apiService.updateRoomMemberRole(room, user.hashId, UpdateRoomMemberRoleRequest(role.value))
                // Cleared only on success, so after a failure the same pick can be applied again.
                selectedRole = null
                refresh()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // The list is left as it was, and only error changes.
                error.value = e.message ?: e.javaClass.simpleName
            }
        }
    }

    /**
     * Adds a member by phone number (POST meet/rooms/{room}/members) with the role's API value,
     * then reloads. A number written with a leading "+" carries its country code in the first
     * [COUNTRY_CODE_LENGTH] digits; otherwise [DEFAULT_COUNTRY_CODE] is used.
     */
    suspend fun addRoomUser(name: String, role: String) {
        // Failures of the API call are not caught here. They reach the caller, and error is not
        // set.
        val room = roomId ?: return
        val phone = name.trim()
        val request = if (phone.startsWith("+")) {
            // The first two digits after "+" are the country code and the rest is the number, so
            // "+441234" gives "44" and "1234". A "+" number needs at least three characters, or
            // substring throws.
            AddRoomMemberRequest(phone.substring(1, 1 + COUNTRY_CODE_LENGTH), phone.substring(1 + COUNTRY_CODE_LENGTH), role)
        } else {
            // Only one leading zero is removed, so "0123" gives "98" and "123".
            AddRoomMemberRequest(DEFAULT_COUNTRY_CODE, phone.removePrefix("0"), role)
        }
        remote.apiService.addRoomMember(room, request)
        refresh()
    }

    override suspend fun loadPage(page: Int, sort: String, filter: String?, search: String?): Pair<List<RoomUser>, Int> {
        // Without a room, this returns an empty page with last page 0, so page becomes 1 and no
        // further page loads until a refresh.
        val room = roomId ?: return emptyList<RoomUser>() to 0
        // A null filter or search is sent as an empty string.
        val dto = remote.apiService.getRoomMembers(room, page, PAGE_SIZE, sort, filter.orEmpty(), search.orEmpty())
        val rows = dto.data.orEmpty().map { item ->
            RoomUser(
                hashId = item.user?.hashId.orEmpty(),
                role = UserRole.fromValue(item.role),
                profile = RoomUserProfile(item.user?.firstName.orEmpty(), item.user?.lastName.orEmpty(), item.user?.avatar?.url?.toString()),
                totalSessionsAttended = item.totalSessionsAttended ?: 0,
                totalDurationMinutes = item.totalDurationMinutes ?: 0,
                joinedAt = item.joinedAt,
            )
        }
        // A missing meta uses the page just loaded as the last page, so paging stops there.
        return rows to (dto.meta?.lastPage ?: page)
    }

    private companion object {
        /**
         * Rows asked for per request. lastPage comes from the server and so depends on this size.
         */
        const val PAGE_SIZE = 20
        const val COUNTRY_CODE_LENGTH = 2
        const val DEFAULT_COUNTRY_CODE = "98"
    }
}
