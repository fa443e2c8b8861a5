/*
 * Turns one page of a room's sessions into a flow, running the page fetch on the IO dispatcher and
 * writing its results into the flow's collector; nullable type, sort and query pass through
 * unchanged.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.FetchRoomSessionsPage
import app.remote.SessionDataSources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class RoomHashSource(private val repository: SessionDataSources) {
    val sessionDataSources get() = repository

    fun getRoomHash(roomHashId: String, page: Int, type: String?, sort: String?, query: String?): Flow<Any?> {
        return FlowProducer<Any?>(produce = { FetchRoomSessionsPage(page, sort, query, roomHashId, type, repository)(this) }).flowOn(Dispatchers.IO)
    }

}
