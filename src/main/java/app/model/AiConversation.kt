/*
 * Holds one conversation summary as six strings and gives it value semantics. Two instances are
 * equal exactly when all six fields match, and hashCode folds the same six fields, so equal
 * conversations hash alike in sets and maps. Timestamps stay raw strings; nothing here parses or
 * orders them.
 */
package app.model

class AiConversation(
    val id: String,
    val title: String,
    val agent: String,
    val previewMessage: String,
    val createdAt: String,
    val updatedAt: String
) {
    override fun equals(other: Any?): Boolean {
        // Compares fields in declaration order and returns false at the first mismatch.
        return if (this === other) true
        else if (other !is AiConversation) false
        else if (id != other.id) false
        else if (title != other.title) false
        else if (agent != other.agent) false
        else if (previewMessage != other.previewMessage) false
        else if (createdAt != other.createdAt) false
        else if (updatedAt != other.updatedAt) false
        else true
    }

    /**
     * A field added to the constructor must also be added here and in equals, or equal objects
     * could hash differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + agent.hashCode()
        result = 31 * result + previewMessage.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiConversation(id=$id, title=$title, agent=$agent, previewMessage=$previewMessage, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
