/*
 * Carries one page of conversations with its paging counts, compared and hashed by value across
 * all five fields. Nothing here checks that currentPage is within totalPages or that the list size
 * matches perPage.
 */
package app.model

class AiConversationListResponse(
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val conversations: List<AiConversation>,
    val currentPage: Int,
    @JvmField // read as a field by app.viewmodel.StateReducer (Java)
    val totalPages: Int,
    val totalCount: Int,
    val perPage: Int
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is AiConversationListResponse) false
        else if (conversations != other.conversations) false
        else if (currentPage != other.currentPage) false
        else if (totalPages != other.totalPages) false
        else if (totalCount != other.totalCount) false
        else if (perPage != other.perPage) false
        else true
    }

    /**
     * Int fields add in directly because an Int hashes to itself. For an empty list (hash 1), page
     * 1 of 3, 25 total and 10 per page, the steps give 32, 995, 30870 and then 956980.
     */
    override fun hashCode(): Int {
        var result = conversations.hashCode()
        result = 31 * result + currentPage
        result = 31 * result + totalPages
        result = 31 * result + totalCount
        result = 31 * result + perPage
        return result
    }

    override fun toString(): String {
        return "AiConversationListResponse(conversations=$conversations, currentPage=$currentPage, totalPages=$totalPages, totalCount=$totalCount, perPage=$perPage)"
    }
}
