/*
 * Inputs for a chunked upload: source URI, name, identifiers, MIME type, total size and chunk
 * size.
 */
package app.model

data class UploadFileMetadata(
    val uri: String,
    val name: String,
    val uuid: String,
    val uploadKey: String,
    val correlationId: String,
    val mimeType: String,
    val size: Long,
    val chunkSize: Long,
)
