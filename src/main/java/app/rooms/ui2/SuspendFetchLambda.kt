package app.rooms.ui2

// Suspending block that fetches the given url through the request's paging source.
private suspend fun AccessCourseRequest.suspendFetch(url: String) =
    paging.fetch(url)
