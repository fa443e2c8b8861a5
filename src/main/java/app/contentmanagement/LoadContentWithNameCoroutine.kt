/*
 * Fetches contents for the given course and chapter, exactly as loadContent does.
 */
package app.contentmanagement

suspend fun ManageContentsViewModel.loadContentWithName(courseId: String, chapterId: String) =
    useCases.contentsRepository.fetchContents(courseId, chapterId)
