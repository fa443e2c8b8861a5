/*
 * Loads one page of the current user's rooms from the API, writes them to the local room table,
 * then reads the page back from that table and emits those rows. When the request fails, it emits
 * the matching cached rows inside an ErrorResult, with page counts taken from the local count, or
 * only the error if no rows match.
 */
package app.remote

import app.result.ApiResult
import app.entity.RoomEntity
import app.model.RoomStatus
import app.model.ParticipantRole
import app.model.Room
import app.model.RoomsListResponse
import app.model.Unauthorized
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.toRoomSummary
import app.upload.db.countRooms
import app.upload.db.getRooms
import app.upload.db.InsertOrUpdateRoomsCoroutine
import net.ralterex.medad.data.source.remote.model.GetRoomsDto

// Loads a page of rooms, updates the local cache and emits the room list with paging data.
internal suspend fun LoadRoomsPageCoroutine(
    collector: FlowCollector<ApiResult<RoomsListResponse>>,
    dataSource: SessionDataSources,
    page: Int,
    search: String?,
    status: String?,
    type: String?,
    title: String?,
    createdAt: String?,
) {
    // These defaults apply when reading back from the cache: newest first unless createdAt
    // supplies a sort, and ten rows per page whatever the server reports.
    val DEFAULT_SORTING = "-created_at"
    val DEFAULT_PER_PAGE = 10

    // Only the first value of the stored user id is taken; with none, an Unauthorized error is
    // emitted and no request is made.
    val userId = dataSource.userPreferences.userIdFlow.first()
    if (userId == null) collector.emit(ErrorResult(Unauthorized("User not found")))
    else {
        // The fetch result is cast to GetRoomsDto inside safeApiCall, and the two branches below
        // handle its SuccessResult and ErrorResult.
        when (val apiResponse =
            dataSource.gson.safeApiCall { FetchSessionsByRoom(page, createdAt, search, status, type, title, dataSource)() as GetRoomsDto }) {
            is SuccessResult -> {
                val roomDto = apiResponse.data

                // Items without a hashId are dropped, a missing title or createdAt becomes an
                // empty string, and a null data list gives no rooms.
                val rooms = (roomDto.data?.mapNotNull { roomItem ->
                    roomItem.hashId?.let { roomId ->
                        val roomTitle = roomItem.title ?: ""

                        Room(
                            hashId = roomId,
                            title = roomTitle,
                            status = RoomStatus.parse(roomItem.displayState),
                            currentUserRole = ParticipantRole.fromValue(roomItem.currentUserRole),
                            createdAt = roomItem.createdAt ?: "",
                            isCached = false
                        )
                    }
                } ?: emptyList())

                // Only totalPages and totalCount from this response reach the emitted result; with
                // no meta they fall back to 1 and 0.
                val response = RoomsListResponse(
                    rooms = rooms,
                    currentPage = roomDto.meta?.currentPage ?: 1,
                    totalPages = roomDto.meta?.lastPage ?: 1,
                    totalCount = roomDto.meta?.total ?: 0,
                    perPage = roomDto.meta?.perPage ?: 10
                )

                val roomEntities = rooms.map { room ->
                    RoomEntity(
                        hashId = room.hashId,
                        userId = userId,
                        title = room.title,
                        displayStatus = room.status.value,
                        currentUserRole = room.currentUserRole.value,
                        createdAt = room.createdAt,
                        type = ""
                    )
                }

                // The cached rooms are replaced only for the unfiltered first page
                val isFirstPage = page == 1
                // createdAt only sorts, so it does not count as a filter here, and blank strings
                // count the same as null.
                val hasNoFilters = search.isNullOrBlank() && status.isNullOrBlank() && type.isNullOrBlank() && title.isNullOrBlank()
                dataSource.roomDao.InsertOrUpdateRoomsCoroutine(
                    userId,
                    roomEntities,
                    isFirstPage && hasNoFilters
                )

                // Read the page back from the cache and emit it
                val filteredStatus = if (status == "active") null else status
                // An "active" status is passed to the cache query as null rather than as a status
                // value.
                val sortBy = createdAt ?: DEFAULT_SORTING
                // This is the row offset into the cache: page 3 gives (3 - 1) * 10 = 20, and page
                // 0 would give -10.
                val start = (page - 1) * DEFAULT_PER_PAGE
                val cached: List<RoomEntity> = dataSource.roomDao.getRooms(start, userId, search, filteredStatus, type, title, sortBy)
                val mapped = cached.map { it.toRoomSummary(false) }

                // The emitted rooms are the rows read back from the cache, not the list mapped
                // from the network response.
                collector.emit(SuccessResult(
                    RoomsListResponse(
                        rooms = mapped,
                        currentPage = page,
                        totalPages = response.totalPages,
                        totalCount = response.totalCount,
                        perPage = DEFAULT_PER_PAGE
                    )
                ))
            }
            is ErrorResult -> {
                // On error, fall back to the cached rooms matching the filters
                val startPos = (page - 1) * DEFAULT_PER_PAGE
                val filteredStatus = if (status == "active") null else status
                val sortBy = createdAt ?: DEFAULT_SORTING

                val cached: List<RoomEntity> = dataSource.roomDao.getRooms(startPos, userId, search, filteredStatus, type, title, sortBy)

                // With nothing cached for these filters, the caller gets only the network error.
                if (cached.isEmpty()) {
                    collector.emit(ErrorResult(apiResponse.error))
                } else {
                    // The page count comes from the local count, so 23 matching rows give ceil(23
                    // / 10) = 3 pages.
                    val total = dataSource.roomDao.countRooms(userId, search, filteredStatus, type, title)
                    val totalPages = Math.ceil(total.toDouble() / DEFAULT_PER_PAGE.toDouble()).toInt()
                    val rooms = cached.map { it.toRoomSummary(true) }

                    // The cached rows travel as data on the ErrorResult, so callers can show them
                    // while still seeing the error.
                    collector.emit(ErrorResult(
                        error = apiResponse.error,
                        data = RoomsListResponse(
                            rooms = rooms,
                            currentPage = page,
                            totalPages = totalPages,
                            totalCount = total,
                            perPage = DEFAULT_PER_PAGE
                        )
                    ))
                }
            }
        }
    }
}
