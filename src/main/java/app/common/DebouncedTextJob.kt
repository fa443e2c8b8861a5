/*
 * Waits the given delay, then passes the text to the callback, with null becoming empty.
 */
package app.common

import android.text.Editable
import kotlinx.coroutines.delay

suspend fun debouncedTextJob(delayMillis: Long, callback: (String) -> Any?, text : Editable?){
    delay(delayMillis)
    (text?.toString() ?: "").let { callback.invoke(it) }
}
