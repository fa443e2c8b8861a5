/*
 * Receives a picker result that is either a list of URIs or a single URI. It optionally takes
 * persistent read permission on each URI, then forwards the result to the callback.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class UriResultCallback(
    private val persistable: Boolean,
    private val context: Context,
    private val callback: (Any?) -> Unit
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // An empty list is reported as null, while a null single URI produces no callback at all.
        // Results of any other type are ignored.
        when (result) {
            is List<*> -> {
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>
                if (uris.isEmpty()) {
                    callback(null)
                } else {
                    // A SecurityException on a URI is printed and skipped. The whole list is still
                    // passed on, including that URI.
                    if (persistable) {
                        val resolver = context.contentResolver
                        uris.forEach { uri ->
                            try {
                                resolver.takePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (e: SecurityException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    callback(uris)
                }
            }
            is Uri?  -> {
                // Permission is taken before the callback runs, so the callback can store the URI
                // right away.
                result?.let { uri ->
                    if (persistable) {
                        val resolver = context.contentResolver
                        try {
                            resolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                        }
                    }
                    callback(uri)
                }
            }
        }
    }
}
