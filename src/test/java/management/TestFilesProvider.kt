/*
 * Serves test files to the app through a content provider, so a test can hand the app a content
 * uri as if a user had picked a file. A test sets dir, then calls add, which writes the bytes
 * there and builds the uri. query, getType and openFile later map that uri back to the same file
 * by its last path segment.
 */
package management

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/** Files a test "picks" on the device: content://management.testfiles/NAME, served from [dir]. */
class TestFilesProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "management.testfiles"
        /**
         * Must be set before add or any provider call; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dir: File

        /** Writes [bytes] as [name] and returns its content uri. */
        fun add(name: String, bytes: ByteArray): Uri {
            // Overwrites any earlier file with the same name.
            File(dir, name).writeBytes(bytes)
            return Uri.parse("content://$AUTHORITY/$name")
        }
    }

    override fun onCreate() = true

    private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }

    /**
     * Decided by the name alone: clip.mp4 gives video/mp4, and every other name, including one
     * with no extension, gives application/pdf.
     */
    override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".mp4")) "video/mp4" else "application/pdf"

    /**
     * The requested mode is ignored, so every descriptor is read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
