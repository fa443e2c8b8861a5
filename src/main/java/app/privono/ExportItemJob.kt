/*
 * Hands an item key, a file name and a format to UpdatePrivoNoRepoCoroutine against the
 * repository's export remote, on the IO dispatcher.
 */
package app.privono

import app.remote.UpdatePrivoNoRepoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportItemJob
    {
        private val fileName: String
        private val format: String
        private val itemKey: String
        private val repository: PhotoRepository

        constructor(repository: PhotoRepository, itemKey: String, fileName: String, format: String)
        {
            this.repository = repository
            this.itemKey = itemKey
            this.fileName = fileName
            this.format = format
        }

        suspend fun run(): Any? = withContext(Dispatchers.IO) {

                // fileName goes in as the title, format as the description and itemKey as the
                // courseId. The value this expression produces is returned as the job's result.
                UpdatePrivoNoRepoCoroutine(
                    courseSource = repository.exportSource.remote,
                    title = fileName, description = format,
                    courseId = itemKey) }
    }
