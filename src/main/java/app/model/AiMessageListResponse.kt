/*
 * Carries one page of messages with its paging counts, using value equality over all five fields.
 * The counts are kept as given, with no check against the list length.
 */
package app.model

class AiMessageListResponse(
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val messages: List<AiMessage>,
    val currentPage: Int,
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int
) {
    /**
     * Messages are compared pairwise in list order through AiMessage.equals, so a reordered page
     * is not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is AiMessageListResponse) false
        else if (messages != other.messages) false
        else if (currentPage != other.currentPage) false
        else if (totalPages != other.totalPages) false
        else if (totalCount != other.totalCount) false
        else if (perPage != other.perPage) false
        else true
    }

    /**
     * Must fold the same fields that equals compares, so that equal responses always share a hash.
     */
    override fun hashCode(): Int {
        var result = messages.hashCode()
        result = 31 * result + currentPage
        result = 31 * result + totalPages
        result = 31 * result + totalCount
        result = 31 * result + perPage
        return result
    }

    override fun toString(): String {
        return "AiMessageListResponse(messages=$messages, currentPage=$currentPage, " +
                "totalPages=$totalPages, totalCount=$totalCount, perPage=$perPage)"
    }
}
