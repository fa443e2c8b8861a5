/*
 * Forwards a titled session query to sessions.fetchSessions and returns whatever that call
 * returns.
 */
package app.contentmanagement.ui

/**
 * Coroutine that fetches sessions through [OnlineContentViewModel.sessions].
 */
suspend fun SessionFetchCoroutine(
    viewModel: OnlineContentViewModel,
    startTime: Long,
    endTime: Long,
    chapterId: String,
    query: String,
    title: String,
    isDraft: Boolean,
    page: Int?,
    isHidden: Boolean,
    includeAll: Boolean,
    includeArchived: Boolean,
    includeEmptyTags: Boolean,
    tagChips: java.util.ArrayList<*>,
): Any? {
    // The arguments are reordered here: chapterId, query, title, isDraft and page come before the
    // times. Each time is converted with toString, so 1500 becomes "1500".
    return viewModel.sessions.fetchSessions(
        chapterId,
        query,
        title,
        isDraft,
        page,
        startTime.toString(),
        endTime.toString(),
        isHidden,
        includeAll,
        includeArchived,
        includeEmptyTags,
        tagChips
    )
}
