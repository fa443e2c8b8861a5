/*
 * Turns AI chat stream meta and debug events into app models; the object's methods only forward to
 * the extension functions.
 */
package app.mapper

import app.model.DebugLevel
import app.model.Metadata
import app.model.Status
import net.ralterex.medad.data.source.remote.model.AiChatStreamEventDto

fun AiChatStreamEventDto.Meta.toConversationMeta(): Metadata {
    return Metadata(conversationId = conversationId.orEmpty(), title = title.orEmpty())
}

fun AiChatStreamEventDto.Debug.toDebugMessage(): Status {
    // Lowercasing first makes "FAIL" and "Error" both ERROR; a null or unrecognised status falls
    // to INFO.
    val level = when (status?.lowercase()) {
        "success" -> DebugLevel.SUCCESS
        "fail", "error" -> DebugLevel.ERROR
        "warning" -> DebugLevel.WARNING
        else -> DebugLevel.INFO
    }
    // A title "Sync" with a null message gives "Sync: "; a null or blank title leaves only the
    // message.
    val finalText = if (!title.isNullOrBlank()) "$title: ${message.orEmpty()}" else message.orEmpty()

    return Status(message = finalText, type = level)
}

/** The AI chat mappers under the names their callers use. */
object AiChatMappers {
    fun toConversationMeta(dto: AiChatStreamEventDto.Meta): Metadata = dto.toConversationMeta()
    fun toDebugMessage(dto: AiChatStreamEventDto.Debug): Status = dto.toDebugMessage()
}
