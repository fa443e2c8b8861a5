/*
 * Uploads the bitmap currently held in repository.bitmapState, under the given name and path,
 * through UploadSuspendCall on the IO dispatcher.
 */
package app.privono

import android.graphics.Bitmap
import app.remote.UploadSuspendCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapJob {
    private val name: String
    private val path: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, name: String, path: String) {
        this.repository = repository
        this.name = name
        this.path = path
    }


    suspend fun run(): Any?
    {

        // The bitmap is read before switching dispatchers. When the state holds null, null is
        // passed on as the image.
        val bitmap : Bitmap? = repository.bitmapState.value as Bitmap?

        return withContext(Dispatchers.IO) {
            UploadSuspendCall(repository = repository.bitmapSource.remote.source, image = bitmap, path = path, name = name).invoke() }
    }
}
