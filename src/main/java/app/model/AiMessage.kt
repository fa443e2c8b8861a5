package app.model

/**
 * Messages are equal only when id, role, content and createdAt all match; an edited content makes
 * a different message.
 */
class AiMessage(
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val id: Int,
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val role: MessageRole,
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val content: String,
    val createdAt: String
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is AiMessage) false
        else if (id != other.id) false
        else if (role != other.role) false
        else if (content != other.content) false
        else if (createdAt != other.createdAt) false
        else true
    }

    override fun hashCode(): Int {
        // id is an Int, so its hashCode is the value itself.
        var result = id.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiMessage(id=$id, role=$role, content=$content, createdAt=$createdAt)"
    }
}
