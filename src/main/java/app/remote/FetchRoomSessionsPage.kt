/*
 * Loads one page of a room's sessions from the remote API through ApiCallHelper.safeCall, writes
 * them into the local Room database, then reads the page back from the database and emits it on
 * the given FlowCollector. On success the response DTO is mapped to RoomSession models, then to
 * RoomSessionEntity rows, which a transaction batch-writes before the local query runs, so the
 * emitted page comes from the database and not straight from the response. On error the same local
 * query supplies stored rows, mapped with true instead of false, plus a locally counted total; if
 * no rows are stored, only the error is emitted. Results reach callers only through the collector.
 */
package app.remote

import androidx.room.util.performSuspending
import androidx.room.util.performInTransactionSuspending
import app.upload.db.RoomSessionQuery
import app.upload.db.SuspendBatchCall
import app.entity.RoomSessionEntity
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.RoomMappers
import app.model.MediaType
import app.model.RoomSession
import app.model.RoomSessionsListResponse
import app.model.VideoFile
import net.ralterex.medad.data.source.remote.model.GetRoomSessionsDto
import app.remote.ApiCallHelper
import queries.RoomSessionCountQuery
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

class FetchRoomSessionsPage(
    private val page: Int,
    private val filter: String?,
    private val status: String?,
    private val roomHashId: String,
    private val sortBy: String?,
    private val repository: SessionDataSources
) {
    // The stored startedAt is a timestamp and the end bound a day (yyyy-MM-dd): the bound the
    // local store compares with is that day's last second, so the end day counts.
    private val startedTo = status?.let { it + "T23:59:59Z" }

    suspend operator fun invoke(flow: FlowCollector<Any?>): Any {
        val roomSessionDao = repository.roomSessionDao
        val invoke = ApiCallHelper.safeCall(
            repository.gson,
            SessionsJsonRequest(page, null, roomHashId, sortBy, filter, status, repository)
        )
        when (invoke) {
            is SuccessResult -> {
                val data2 = invoke.data as GetRoomSessionsDto
                val data = data2.data
                // Sessions without a uuid are dropped; other missing fields get defaults, such as
                // status "ended", an empty startedAt and zero counts.
                val sessions = data?.mapNotNull { session ->
                    val uuId = session.uuid ?: return@mapNotNull null

                    val status = session.status ?: "ended"
                    val parse = MediaType.parse(status)
                    val startedAt = session.startedAt ?: ""
                    val endedAt = session.endedAt
                    val durationMinutes = session.durationMinutes
                    val participantsCount = session.participantsCount ?: 0
                    val totalMinutes = session.totalMinutes ?: 0

                    val videoFile = session.videoFile
                    var videoFileModel: VideoFile? = null
                    // A VideoFile is built only when the DTO has one; its missing parts become id
                    // 0, "Unknown Video", an empty path and size 0.
                    if (videoFile != null) {
                        val id = videoFile.id ?: 0
                        val name = videoFile.name ?: "Unknown Video"

                        val videoUrl = videoFile.url
                        val videoPath = videoUrl ?: ""
                        val fileSize = videoFile.size ?: 0L

                        videoFileModel = VideoFile(id, name, videoPath, fileSize)
                    }

                    val createdAt = session.createdAt ?: ""

                    RoomSession(uuId, parse, startedAt, endedAt, durationMinutes, participantsCount, totalMinutes, videoFileModel, createdAt, false)
                }
                val safeSessions = sessions ?: emptyList()

                val meta = data2.meta
                // Without meta the page reads as page 1 of 1, total 0, 10 per page.
                val page2 = RoomSessionsListResponse(
                    safeSessions,
                    meta?.currentPage ?: 1,
                    meta?.lastPage ?: 1,
                    meta?.total ?: 0,
                    meta?.perPage ?: 10
                )

                val sessions2 = page2.sessions
                val mediaItems = sessions2.map {
                    // Used as a value, this when must cover every MediaType, turning each back
                    // into the lowercase string stored in the entity.
                    val statusString = when (it.status) {
                        MediaType.ACTIVE -> "active"
                        MediaType.ENDED -> "ended"
                    }
                    val videoFile = it.videoFile
                    RoomSessionEntity(
                        it.uuId,
                        roomHashId,
                        statusString,
                        it.startedAt,
                        it.endedAt,
                        it.durationMinutes,
                        it.participantsCount,
                        it.totalMinutes,
                        it.createdAt,
                        videoFile?.id,
                        videoFile?.name,
                        videoFile?.url,
                        videoFile?.size
                    )
                }

                val isFirstPage = page == 1
                val hasFilter = filter != null && !filter.isBlank()
                val hasStatus = status != null && !status.isBlank()
                // Only an unfiltered first page sets this: page 1 with filter null and status ""
                // gives true, while page 2 or filter "abc" gives false.
                val replaceExisting = isFirstPage && !hasFilter && !hasStatus

                // The write runs in one transaction and is awaited before the read below, so the
                // query sees this page's rows.
                performInTransactionSuspending(
                    roomSessionDao.database,
                    { SuspendBatchCall(roomSessionDao, roomHashId, mediaItems, replaceExisting)() }
                )

                // The offset is 10 * (page - 1), so page 3 starts at row 20; a null sortBy falls
                // back to "-started_at".
                val roomSessionQuery = performSuspending(
                    roomSessionDao.database, true, false,
                    RoomSessionQuery(10 * (page - 1), roomHashId, filter, startedTo, sortBy ?: "-started_at")
                )
                val roomSessionEntities = roomSessionQuery as List<RoomSessionEntity>
                val items = roomSessionEntities.map { entity -> RoomMappers.toMediaItem(entity, false) }

                // The requested page number and a fixed page size of 10 are used, while totalPages
                // and totalCount come from the server meta.
                flow.emit(SuccessResult(RoomSessionsListResponse(items, page, page2.totalPages, page2.totalCount, 10)))
            }
            is ErrorResult -> {
                val entitiesObj = performSuspending(
                    roomSessionDao.database, true, false,
                    RoomSessionQuery(10 * (page - 1), roomHashId, filter, startedTo, sortBy ?: "-started_at")
                )
                val entities = entitiesObj as List<RoomSessionEntity>

                // With nothing stored, the error carries a null payload.
                if (entities.isEmpty()) {
                    flow.emit(ErrorResult(invoke.error, null))
                } else {
                    val countObj = performSuspending(
                        roomSessionDao.database, true, false,
                        RoomSessionCountQuery(roomHashId, filter, startedTo, 2)
                    )
                    val totalCount = (countObj as Number).toInt()
                    // For example, a count of 25 gives ceil(2.5) = 3 pages.
                    val totalPages = Math.ceil(totalCount / 10.0).toInt()

                    val items = entities.map { entity -> RoomMappers.toMediaItem(entity, true) }

                    flow.emit(ErrorResult(invoke.error, RoomSessionsListResponse(items, page, totalPages, totalCount, 10)))
                }
            }
        }

        return Unit
    }
}
