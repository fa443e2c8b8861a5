/*
 * Exposes room member, session participant and session file lookups as flows, each producing into
 * the flow's collector with that work on the IO dispatcher, plus a one-shot room data fetch. Every
 * nullable text argument is turned into an empty string before the call, so a missing value is
 * sent as empty rather than null.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.RemoteServices
import app.remote.JoinSessionCollector
import app.remote.RemoveKeyWithGsonCall
import app.remote.RoomMembersCall
import app.remote.SessionParticipantsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class RoomSessionSource(private val repository: RemoteServices) {

    fun getRoomItems(page: Int, roomHashId: String, sort: String?, query: String?, keyword: String?): Flow<Any?> {
        return FlowProducer<Any?>(produce = { RoomMembersCall(repository, roomHashId, page, sort.orEmpty(), query.orEmpty(), keyword.orEmpty())(this) }).flowOn(Dispatchers.IO)
    }

    fun getRoomSessionItems(page: Int, roomHashId: String, sessionId: String, sort: String?, query: String?, filter: String?): Flow<Any?> {
        // Takes the same page, sort and query arguments as getRoomItems, narrowed to one session
        // and with filter in place of keyword.
        return FlowProducer<Any?>(produce = { SessionParticipantsMapper(repository, roomHashId, sessionId, page, sort.orEmpty(), query.orEmpty(), filter.orEmpty()).collect(this) }).flowOn(Dispatchers.IO)
    }

    fun getRoomFiles(roomHashId: String?, sessionId: String?, isHost: Boolean): Flow<Any?> {
        return FlowProducer<Any?>(produce = { JoinSessionCollector(repository, roomHashId.orEmpty(), sessionId.orEmpty(), isHost)(this) }).flowOn(Dispatchers.IO)
    }

    /**
     * Suspends until the room data call returns on the IO dispatcher and hands back its result
     * untyped, so callers must cast it.
     */
    suspend fun fetchRoomData(roomId: String?): Any? {
        return withContext(
            Dispatchers.IO,
            { RemoveKeyWithGsonCall(
                source = repository,
                key = roomId.orEmpty()
            ) }
        )
    }

    /** The services these calls go through (the room screens join and delete with them). */
    val remoteServices: RemoteServices get() = repository
}
