/*
 * Lets the cancel path run the server-side cancel as a plain suspend function value. Invoking it
 * delegates to UploadTextAction with the captured file.
 */
package app.remote

import app.entity.UploadFileEntity

/** The remote half of cancelling one uploaded file: asks the server to drop its chunked upload. */
class CancelFileCall(
    private val repository: UploadRepository,
    private val file: UploadFileEntity,
) : suspend () -> Unit {
    override suspend fun invoke() = UploadTextAction(repository, file)()
}
