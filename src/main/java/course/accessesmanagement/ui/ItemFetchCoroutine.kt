/*
 * Calls the fetch use case's repository saveValue for the course and item on the IO dispatcher and
 * returns its result.
 */
package course.accessesmanagement.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccessesViewModel.fetchItem(
    courseId: String,
    itemId: Int,
) = withContext(Dispatchers.IO) {
    fetchItemUseCase.repository.saveValue(courseId, itemId)
}
