/*
 * Checks picked content URIs against fixed MIME allow-lists. queryFileInfo reads the display name,
 * size and type through the ContentResolver. validateFiles and validateVideoFile reject a file
 * when that lookup fails or its type is not in the matching set, and return a ValidationResult
 * with a localized message. Documents, images, audio and archives are checked against the general
 * list, while videos have their own. The FileValidator object exposes both checks with the Context
 * as the first argument.
 */
package app.common

import net.ralterex.medad.R
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Matched exactly against the lowercased type from queryFileInfo. No video types are in this set,
 * so a video/mp4 file fails validateFiles but passes validateVideoFile.
 */
val supportedMimeTypes = setOf(
    // Documents
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.oasis.opendocument.text",

    // Spreadsheets
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.oasis.opendocument.spreadsheet",
    "text/csv",

    // Presentations
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "application/vnd.oasis.opendocument.presentation",
    "application/vnd.apple.keynote",

    // Text files
    "text/plain",
    "text/markdown",
    "application/rtf",
    "text/html",
    "application/json",
    "application/xml",
    "text/xml",

    // Images
    "image/jpeg",
    "image/png",
    "image/webp",
    "image/gif",
    "image/bmp",
    "image/tiff",
    "image/heic",
    "image/heif",

    // Audio files
    "audio/mpeg",
    "audio/wav",
    "audio/ogg",
    "audio/aac",
    "audio/webm",
    "audio/flac",
    "audio/x-m4a",
    "audio/mp4",

    // Archive files
    "application/zip",
    "application/x-7z-compressed",
    "application/x-rar-compressed",
    "application/gzip",
    "application/x-tar",
    "application/x-bzip2",
    "application/x-xz"
)

val videoMimeTypes = setOf(
    "video/mp4",
    "video/x-m4v",
    "video/quicktime",
    "video/x-matroska",
    "video/webm",
    "video/avi",
    "video/x-msvideo",
    "video/x-ms-wmv",
    "video/3gpp",
    "video/3gpp2",
    "video/mpeg",
    "video/x-flv",
    "video/ogg"
)

/**
 * Returns null when the provider gives no cursor, gives an empty cursor, or throws any exception.
 * A missing name or size column falls back to "unknown" and 0. An unknown type becomes
 * application/octet-stream, which neither allow-list contains.
 */
fun Context.queryFileInfo(uri: Uri): FileInfo? {
    return try {
        // use closes the cursor whether or not a row is read.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                val name = if (nameIndex != -1) cursor.getString(nameIndex) else "unknown"
                val size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
                val mime = contentResolver.getType(uri) ?: "application/octet-stream"

                FileInfo(name, size, mime.lowercase())
            } else null
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Stops at the first file that cannot be read or has an unsupported type and reports only that
 * one, naming the file in the type message. An empty list is valid.
 */
fun Context.validateFiles(uris: List<Uri>): ValidationResult {
    for (uri in uris) {
        val info = queryFileInfo(uri) ?:
        return ValidationResult(false, getString(R.string.error_unable_to_read_file_info))

        if (info.mimeType !in supportedMimeTypes) {
            return ValidationResult(
                false,
                getString(R.string.error_file_type_not_supported_description, info.name)
            )
        }
    }
    return ValidationResult()
}

/**
 * A single video URI passes only when its type is in videoMimeTypes. Unreadable info and a
 * non-video type each get their own message.
 */
fun Context.validateVideoFile(uri: Uri): ValidationResult {
    val info = queryFileInfo(uri)
        ?: return ValidationResult(false, getString(R.string.error_cannot_read_video_file))

    val mime = info.mimeType

    if (videoMimeTypes.contains(mime).not()) {
        return ValidationResult(false, getString(R.string.error_select_a_video_file_to_analyze))
    }
    return ValidationResult()
}

/** The checks above in the static form the compiled callers use (context first). */
object FileValidator {
    @JvmStatic
    fun validateFiles(context: Context, uris: List<Uri>): ValidationResult = context.validateFiles(uris)

    @JvmStatic
    fun validateVideoFile(context: Context, uri: Uri): ValidationResult = context.validateVideoFile(uri)
}
