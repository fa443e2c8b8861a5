/*
 * Carries a file's URI, display name, size and MIME type together.
 */
package app.model

data class DomainFileInfo(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String,
)
