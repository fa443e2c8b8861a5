/*
 * Name, byte size and lowercased MIME type read for one content URI.
 */
package app.common

data class FileInfo(
    val name : String,
    val size : Long,
    val mimeType : String
)
