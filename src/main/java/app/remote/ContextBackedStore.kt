/*
 * Looks up a DomainFileInfo by key through fileInfo on the IO dispatcher, so callers suspend
 * instead of blocking their thread.
 */
package app.remote

import android.content.Context
import app.model.DomainFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextBackedStore(
    val context: Context
) {
    suspend fun loadValue(key: String): DomainFileInfo? = withContext(Dispatchers.IO) {
        fileInfo(key, this@ContextBackedStore)
    }
}
