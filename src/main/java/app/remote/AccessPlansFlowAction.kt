/*
 * Fetches the access plans for a token through the API inside safeApiCall, maps each non-null DTO
 * to an AccessPlan, and emits that one wrapped result to the collector.
 */
package app.remote

import app.result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.AccessPlanDto
import app.model.AccessPlan
import app.mapper.CourseMappers

class AccessPlansFlowAction(
    private val source: RemoteServices,
    private val token: String
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<List<AccessPlan>>>) {
        val result = source.gson.safeApiCall {
            // A null data list becomes an empty list, and mapNotNull drops null entries, so [a,
            // null, b] yields two plans.
            source.apiService.getAccessPlans(
                token
            ).data?.mapNotNull { dto: AccessPlanDto? -> dto?.let { CourseMappers.toAccessPlan(it) } }
                ?: emptyList()
        }
        collector.emit(result)
    }
}
