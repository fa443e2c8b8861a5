/*
 * Loads one page of AI conversations. It runs the page call through ApiCallHelper.execute, maps
 * the response into AiConversation values with defaults for missing fields, and emits one
 * SuccessResult or ErrorResult to the collector.
 */
package app.remote

import app.model.AiConversation
import app.model.AiConversationListResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.AiConversationListResponseDto

/**
 * Operator invoke: executes the paginated conversation-list call and falls back
 * to an empty list when data is absent.
 */
internal class ConversationPageLoader(
    private val repository: RemoteServices,
    private val page: Int
) {

    suspend operator fun invoke(scope: FlowCollector<UiEvent>) {
        val result = ApiCallHelper.execute(repository.gson) { PagedCoursesLoader(repository, page)() }

        when (result) {
            is SuccessResult -> {
                // The cast assumes the success payload is an AiConversationListResponseDto; any
                // other type throws ClassCastException here.
                val dto = result.data as AiConversationListResponseDto
                val meta = dto.meta
                // Missing paging metadata falls back to page 1 of 1, a total of zero and 15 per
                // page, so a null meta yields (1, 1, 0, 15).
                val currentPage = meta?.currentPage ?: 1
                val lastPage = meta?.lastPage ?: 1
                val total = meta?.total ?: 0
                val perPage = meta?.perPage ?: 15

                val conversations = dto.data?.mapNotNull { item ->
                    val convId = item.id ?: return@mapNotNull null
                    AiConversation(
                        id = convId,
                        title = item.title?.takeIf { it.isNotEmpty() } ?: "گفتگوی بدون عنوان",
                        agent = item.agent ?: "",
                        previewMessage = item.previewMessage?.takeIf { it.isNotEmpty() } ?: "بدون پیام",
                        createdAt = item.createdAt ?: "",
                        updatedAt = item.updatedAt ?: ""
                    )
                } ?: emptyList()

                scope.emit(SuccessResult(
                    data = AiConversationListResponse(conversations, currentPage, lastPage, total, perPage)
                ))
            }
            is ErrorResult -> scope.emit(ErrorResult(error = result.error, data = null))
        }
    }
}
