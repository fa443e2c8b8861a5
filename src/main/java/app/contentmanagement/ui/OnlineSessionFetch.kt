/*
 * Forwards a filtered online-session query to onlineSessions.fetchOnlineSessions and returns its
 * result unchanged.
 */
package app.contentmanagement.ui

/**
 * Coroutine that fetches sessions through [OnlineContentViewModel.onlineSessions].
 */

suspend fun OnlineSessionFetch(
    viewModel: OnlineContentViewModel,
    startTime: Long,
    endTime: Long,
    chapterId: String,
    query: String,
    isDraft: Boolean,
    isHidden: Boolean,
    includeAll: Boolean,
    includeArchived: Boolean,
    includeEmptyTags: Boolean,
    page: Int?,
    tagChips: java.util.ArrayList<*>
): Any? {

    // The arguments are passed in a different order from this function's parameters: chapterId and
    // query come first. Each time is passed as its decimal string, so 1500 becomes "1500".
    return viewModel.onlineSessions.fetchOnlineSessions(
        chapterId,
        query,
        startTime.toString(),
        endTime.toString(),
        isDraft,
        isHidden,
        includeAll,
        includeArchived,
        includeEmptyTags,
        page,
        tagChips,
    )
}
