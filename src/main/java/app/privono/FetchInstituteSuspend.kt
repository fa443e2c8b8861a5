/*
 * Uploads the held Instructor through UploadFileFlow on the IO dispatcher, using the repository's
 * remote source, user id and token; a null instituteRequest throws on invoke.
 */
package app.privono

import app.model.Instructor
import app.remote.UploadFileFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchInstituteSuspend(private val viewModel: PhotoRepository, private val userId: String, private val accessToken: String, private val instituteRequest: Instructor?)  {
    suspend operator fun invoke() =
        withContext(Dispatchers.IO) { UploadFileFlow(instituteRequest!!,
            viewModel.remote.source, userId, accessToken).upload() }
}
