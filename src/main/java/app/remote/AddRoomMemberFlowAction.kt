/*
 * Builds an add-member request from the room and user ids, sends it to targetRoom inside
 * safeApiCall, and emits the wrapped Unit result once to the collector.
 */
package app.remote

import app.result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.AddRoomMemberRequest

class AddRoomMemberFlowAction(
    private val roomId: String,
    private val userId: String,
    private val source: RemoteServices,
    private val targetRoom: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Unit>>) {
        // The first field is the same fixed literal on every call, and roomId travels in the body
        // while targetRoom is passed separately.
        val request = AddRoomMemberRequest("98", roomId, userId)

        val result = source.gson.safeApiCall { source.apiService.addRoomMember(targetRoom, request) }
        collector.emit(result)
    }
}
