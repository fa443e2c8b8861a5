/*
 * Sends an AI chat request and reads the streamed reply as server-sent events, emitting each
 * recognized event as a SuccessResult as soon as its data line is parsed. An "event:" line sets
 * the type that later "data:" lines are decoded with, and unknown types are skipped. Failures end
 * the flow with one ErrorResult: HTTP errors are decoded from the error body by status code, I/O
 * errors become NoInternet and anything else UnknownError.
 */
package app.remote

import app.mapper.AiChatMappers
import app.model.*
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.AiChatMetadata
import net.ralterex.medad.data.source.remote.model.AiChatRequest
import net.ralterex.medad.data.source.remote.model.AiChatStreamEventDto
import net.ralterex.medad.data.source.remote.model.GeneralErrorDto
import net.ralterex.medad.data.source.remote.model.ValidationErrorDto
import retrofit2.HttpException
import java.io.IOException

internal suspend fun FlowCollector<ApiResult<Contentable>>.aiChatStreamFlow(
    starterQuestionId: String,
    // By position these are the request's prompt, conversation_id and metadata.textable_content_id
    // (AiChatRequest's order); a new chat has no conversation yet and a chat about no lesson no
    // content, so those two may be null.
    prompt: String?,
    chatId: String?,
    services: RemoteServices
) {
    try {
        val request = AiChatRequest(
            starterQuestionId,
            prompt,
            AiChatMetadata(chatId)
        )
        val body = services.streamingService.streamAiChat(request)

        // use closes the streamed body however the loop ends, including when it throws into the
        // catches below.
        body.use { body.source().apply {
            // Server-sent events: an "event:" line sets the type of the "data:" lines that follow it.
            var currentEvent: String? = null
            while (!exhausted()) {
                // Trimming lets the "event:" and "data:" prefixes match despite surrounding
                // whitespace; a null line means the stream ended.
                val line = readUtf8Line()?.trim() ?: break

                if (line.startsWith("event:")) {
                    currentEvent = line.substringAfter("event:").trim()
                    continue
                }
                // Blank lines and other fields are skipped without resetting currentEvent, so a
                // later data line still uses the last event type.
                if (!line.startsWith("data:")) {
                    continue
                }

                // For example, "data: {"delta":"Hi"}" yields the JSON {"delta":"Hi"}.
                val jsonData = line.substringAfter("data:").trim()
                val result: Contentable? = when (currentEvent) {
                    "content" -> {
                        val dto =
                            services.gson.fromJson(jsonData, AiChatStreamEventDto.Content::class.java)
                        ContentDelta(dto.delta ?: "")
                    }

                    "meta" -> {
                        val dto =
                            services.gson.fromJson(jsonData, AiChatStreamEventDto.Meta::class.java)
                        AiChatMappers.toConversationMeta(dto)
                    }

                    "debug" -> {
                        val dto =
                            services.gson.fromJson(jsonData, AiChatStreamEventDto.Debug::class.java)
                        AiChatMappers.toDebugMessage(dto)
                    }

                    "end" -> StreamEnd
                    else -> null
                }
                // Null comes from unknown event types or from data before any event line, and then
                // nothing is emitted; after StreamEnd, reading goes on until the body is
                // exhausted.
                result?.let {
                    emit(SuccessResult(it))
                }
            }
        } }
    } catch (e: HttpException) {
        val errorBody = e.response()?.errorBody()?.string()
        // A missing or unparsable body makes decoding or the message read throw, which falls back
        // to the generic parse-failure error.
        val error = try {
            // For 422, the field errors are kept in Validation, while 403 and unlisted codes
            // become General; each case uses a default text when message is absent.
            when (e.code()) {
                422 -> services.gson.fromJson(errorBody, ValidationErrorDto::class.java).let { Validation(it.message ?: "Validation error", it.errors ?: emptyMap<String, List<String>>()) }
                409 -> services.gson.fromJson(errorBody, GeneralErrorDto::class.java).let { Conflict(it.message ?: "Conflict error") }
                401 -> services.gson.fromJson(errorBody, GeneralErrorDto::class.java).let { Unauthorized(it.message ?: "Authentication failed") }
                403 -> services.gson.fromJson(errorBody, GeneralErrorDto::class.java).let { General(it.message ?:  "User access denied") }
                404 -> services.gson.fromJson(errorBody, GeneralErrorDto::class.java).let { NotFound(it.message ?: "Not Found") }
                else -> services.gson.fromJson(errorBody, GeneralErrorDto::class.java).let { General(it.message ?: "A server error occurred") }
            }
        } catch (parsingError: Exception) {
            General("An unexpected error occurred while parsing the server response.")
        }
        emit(ErrorResult(error))
    } catch (e: IOException) {
        // Covers failures both before the response and while reading, so a connection dropped
        // mid-answer ends as NoInternet after any earlier emits.
        emit(ErrorResult(NoInternet))
    } catch (e: Exception) {
        e.printStackTrace()
        emit(ErrorResult(UnknownError))
    }
}
