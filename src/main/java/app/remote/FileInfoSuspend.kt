package app.remote

import android.net.Uri
import android.provider.OpenableColumns
import app.model.DomainFileInfo

/**
 * Reads the display name, size and MIME type of a content URI.
 * Returns null when the URI cannot be queried or yields no row.
 */

@Suppress("unused")

suspend fun fileInfo(uriString: String, provider: ContextBackedStore): DomainFileInfo? {
    val uri = Uri.parse(uriString)

    // A null cursor from the query falls through to the null return.
    provider.context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            // A column index of -1 means the provider does not expose that column, so defaults are
            // used.
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

            val name = if (nameIndex != -1) cursor.getString(nameIndex) else "unknown_file"
            // A missing SIZE column reports 0 bytes, the same as an empty file.
            val size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
            val mime = provider.context.contentResolver.getType(uri) ?: "application/octet-stream"

            return DomainFileInfo(
                uri = uriString,
                size = size,
                name = name,
                mimeType = mime
            )
        }
    }
    // Reached when the query fails or the cursor has no first row.
    return null
}
