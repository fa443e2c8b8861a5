/*
 * Static helpers for screens. They copy and read text through ClipboardManager, look up a file's
 * name, size and type through the ContentResolver, convert minutes and dp, load drawables, check a
 * mobile-number pattern and register content pickers. Several members only forward to another, so
 * changing the target changes every alias. Each picker helper registers with the fragment's result
 * registry and returns an ImagePickerLauncher whose launch opens the system content picker with a
 * fixed MIME filter.
 */
package app.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.OpenableColumns
import android.util.TypedValue
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import picker.ImagePickerLauncher

/**
 * The app's clipboard, format, file and picker helpers. They stood in the first commit's
 * app.util2.ClipboardUtils, an R8-merged class that also holds okhttp, Room and ICU internals and is
 * left out of the build; these are the members the screens call, with the same behaviour.
 */
object ClipboardUtils {

    /** Puts [text] on the clipboard as plain text and toasts [message]. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String, message: String?) {
        // The system service is looked up on every call; the cast holds because CLIPBOARD_SERVICE
        // returns a ClipboardManager.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("copied_text", text))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Same as [copyToClipboard]. */
    @JvmStatic
    fun copy(context: Context, text: String, message: String?) = copyToClipboard(context, text, message)

    /** Same as [copyToClipboard]. */
    @JvmStatic
    fun copyText(context: Context, text: String, message: String?) = copyToClipboard(context, text, message)

    /** The first item of the primary clip when it is plain text, else null. */
    @JvmStatic
    fun readText(context: Context): String? {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns null early when there is no clip at all, or when the clip's description has no
        // text/plain type, such as a clip holding only a URI.
        if (!cm.hasPrimaryClip()) return null
        if (cm.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) != true) return null
        // Gives null when the clip is empty or its first item has no text; styled text comes back
        // as its plain characters.
        return cm.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
    }

    /** Display name, size and MIME type of [uri], or null when it can't be read. */
    @JvmStatic
    fun getFileInfo(context: Context, uri: Uri): Triple<String, Long, String?>? {
        val resolver = context.contentResolver
        // query may return null, which makes the whole result null, and use closes the cursor even
        // when reading from it throws.
        return resolver.query(uri, null, null, null, null)?.use { c ->
            if (!c.moveToFirst()) return@use null
            val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
            // A provider may omit either column. A missing name becomes "Unknown file" and a
            // missing size becomes 0, so a size of 0 can mean unknown as well as empty.
            val name = if (nameIndex != -1) c.getString(nameIndex) else "Unknown file"
            val size = if (sizeIndex != -1) c.getLong(sizeIndex) else 0L
            // The MIME type comes from the resolver, not the cursor, and may be null.
            Triple(name, size, resolver.getType(uri))
        }
    }

    /** Minutes as "HH:MM:00"; hours are not wrapped at 24 (125 gives "02:05:00"). */
    @JvmStatic
    fun formatMinutes(minutes: Int): String = String.format("%02d:%02d:00", minutes / 60, minutes % 60)

    /** A duration in minutes, as [formatMinutes]. */
    @JvmStatic
    fun formatDuration(minutes: Int): String = formatMinutes(minutes)

    /** dp to px, truncated toward zero. */
    @JvmStatic
    fun dpToPx(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    /**
     * Goes through AppCompatResources, which also handles vector drawables on older API levels.
     */
    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    /** "9" plus nine digits, optionally led by "0", or "989" plus nine digits, optionally led by "+". */
    @JvmStatic
    fun isValidMobileNumber(phone: String): Boolean = Regex("^(0?9|\\+?989)\\d{9}$").matches(phone)

    /** Same check as [isValidMobileNumber]. */
    @JvmStatic
    fun isValidPhone(phone: String): Boolean = isValidMobileNumber(phone)

    /**
     * Registers a picker of any file type on [fragment] (call before it is started);
     * [onResult] gets a List<Uri> when [multiple], else the Uri or null on cancel (an empty list
     * on cancel when [multiple]).
     */
    @JvmStatic
    fun useImagePicker(fragment: Fragment, multiple: Boolean, onResult: (Any?) -> Unit): ImagePickerLauncher =
        registerContent(fragment, multiple, "*/*", onResult)

    /** A video picker, as [useImagePicker]. */
    @JvmStatic
    fun registerPicker(fragment: Fragment, multiple: Boolean, onResult: (Any?) -> Unit): ImagePickerLauncher =
        registerContent(fragment, multiple, "video/*", onResult)

    /** A document picker, as [useImagePicker]. */
    @JvmStatic
    fun registerDocumentPicker(fragment: Fragment, multiple: Boolean, onResult: (Any?) -> Unit): ImagePickerLauncher =
        registerContent(fragment, multiple, "*/*", onResult)

    /**
     * Every call registers a new launcher, so each picker must be created once while the fragment
     * is set up, and its launcher kept. The MIME filter captured here is used on every launch.
     */
    private fun registerContent(fragment: Fragment, multiple: Boolean, mime: String, onResult: (Any?) -> Unit): ImagePickerLauncher =
        if (multiple) {
            // GetMultipleContents delivers a List<Uri>, which is passed on unchanged as Any?, so
            // the receiver has to cast it according to multiple.
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { onResult(it) }
            ImagePickerLauncher { launcher.launch(mime) }
        } else {
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { onResult(it) }
            ImagePickerLauncher { launcher.launch(mime) }
        }
}
