/*
 * Fetches one page of AI messages for a query and page size, maps the response into the domain
 * model, and emits the outcome to a flow collector supplied by the caller. The call runs through
 * ApiCallHelper.safeApiCall with the source's Gson. On success, each field is converted and
 * missing values get defaults; on error, a new ErrorResult is emitted. Each success or error
 * produces one emission.
 */
package app.remote

import app.result.ApiResult
import app.model.AiMessage
import app.model.AiMessageListResponse
import app.model.MessageRole
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.remote.ApiCallHelper
import kotlinx.coroutines.flow.FlowCollector

class MessagePageCoroutine(
    private val source: RemoteServices,
    private val query: String,
    private val pageSize: Int
) {
    suspend fun collect(collector: FlowCollector<ApiResult<AiMessageListResponse>>) {
        val result = ApiCallHelper.safeApiCall(source.gson) { FetchPageCall(source, query, pageSize) }

        when (result) {
            is SuccessResult -> {
                // Missing meta defaults to page 1 of 1, total 0 and 15 per page, whatever the
                // message list holds.
                val dto =
                    result.data // AiMessageListResponseDto

                // --- MAP DTO to Domain Model ---
                val currentPage =
                    dto.meta?.currentPage ?: 1
                val totalPages =
                    dto.meta?.lastPage ?: 1
                val totalItems =
                    dto.meta?.total ?: 0
                val itemsPerPage =
                    dto.meta?.perPage ?: 15
                // Role matching ignores case, so "Assistant" maps to ASSISTANT, while a null or
                // other role maps to UNKNOWN; a null data list gives an empty list.
                val messages = dto.data?.mapNotNull { messageDto ->
                    // Map each AiMessageDto to AiMessage
                    messageDto.id?.let { id -> // Messages without an id are skipped
                        AiMessage(
                            id = id,
                            role = when (messageDto.role?.lowercase()) {
                                "user" -> MessageRole.USER
                                "assistant" -> MessageRole.ASSISTANT
                                else -> MessageRole.UNKNOWN
                            },
                            content = messageDto.content ?: "",
                            createdAt =
                                messageDto.createdAt ?: ""
                        )
                    }
                } ?: emptyList()


                val domainResponse = AiMessageListResponse(
                    messages = messages,
                    currentPage = currentPage,
                    totalPages = totalPages,
                    totalCount = totalItems,
                    perPage = itemsPerPage
                )
                collector.emit(SuccessResult(domainResponse)) // Emit mapped domain object
            }

            is ErrorResult -> {
                // The error is emitted in a new ErrorResult with null as its second argument, not
                // as the original result.
                collector.emit(
                    ErrorResult(
                        result.error, // Propagate error
                        null
                    )
                )
            }
        }

    }
}
