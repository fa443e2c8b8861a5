package app.remote

class PagedFetchCall(
    private val api: SessionDataSources,
    private val roomId: String,
    private val page: Int,
    private val keyword: String,
    private val sort: String,
    private val filter: String
) {
    /**
     * Page size is fixed at ten and the ended-at and is-ended filters are never applied; keyword,
     * sort and filter fill the sort and the started-at range in that order.
     */
    suspend operator fun invoke() =
        api.apiService
            .getRoomSessions(
                roomId,
                page,
                10,
                keyword,
                sort,
                filter,
                null,
                null,
                null
            )
}
