/*
 * Holds one repository as an untyped source with a kind code. The upload-repository constructor
 * sets kind 15, and cancelUpload casts source back to UploadRepository, so it works only on a
 * holder built from one. The companion also hands out the text-field dialog binding.
 */
package app.storage.appkinds

import android.view.LayoutInflater
import app.remote.UploadRepository
import app.result.ApiResult

/**
 * The app's own role of the R8-merged app.storage.CacheHelper (left out of the build: its other kinds
 * are Lottie/WorkManager/Glide internals): a use case holding one repository, [kind] telling which;
 * [source] is the repository.
 */
class CacheHelper(val kind: Int, var source: Any?) {

    /** The cancel-upload use case of the upload notification's Cancel action. */
    constructor(repository: UploadRepository) : this(15, repository)

    /** Cancels every file of the upload job [jobId] on the server, then its work and its rows. */
    suspend fun cancelUpload(jobId: String): ApiResult<Unit> =
        (source as UploadRepository).cancelTaggedUploads(jobId)

    /**
     * inflateButtonBinding only forwards to TextFieldDialogBinding.inflate, so each call returns a
     * fresh, unattached dialog view.
     */
    companion object {
        /** Kind 5 of the original: the text-field dialog (user details / user rooms screens). */
        @JvmStatic
        fun inflateButtonBinding(layoutInflater: LayoutInflater): TextFieldDialogBinding =
            TextFieldDialogBinding.inflate(layoutInflater)
    }
}
