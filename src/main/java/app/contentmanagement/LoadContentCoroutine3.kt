/*
 * Fetches the contents of a chapter in a course from the contents repository.
 */
package app.contentmanagement

suspend fun ManageContentsViewModel.loadContent(courseId: String, chapterId: String) =
    useCases.contentsRepository.fetchContents(courseId, chapterId)
