package app.model

import android.net.Uri
import kotlin.random.Random

/**
 * Each instance gets a random id unless one is passed, so copies keep it.
 */
data class Attachment(
    val id: Int = Random.nextInt(),
    val uuid: String?,
    val type: String?,
    val size: Long?,
    val mime: String?,
    val status: String?,
    val url: String?,
    val uri: Uri? = null,
    val originalName: String?
) {
    /** A file picked on the device, not uploaded yet: only its uri and what the device reports of it. */
    constructor(uri: Uri?, originalName: String?, size: Long?, mime: String?) :
        this(uuid = null, type = null, size = size, mime = mime, status = null, url = null, uri = uri, originalName = originalName)
}
