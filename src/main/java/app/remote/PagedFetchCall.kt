package app.remote

class PagedFetchCall(
    private val api: RoomRemoteSource,
    private val roomId: String,
    private val page: Int,
    private val keyword: String,
    private val sort: String,
    private val filter: String
) {
    /**
     * Page size is fixed at ten and date filters are never applied; filter is sent as status.
     */
    suspend operator fun invoke() =
        api.apiService
            .getRoomSessions(
                roomId = roomId,
                page = page,
                perPage = 10,
                keyword = keyword,
                sort = sort,
                status = filter,
                dateFrom = null,
                dateTo = null,
                day = null
            )
}
