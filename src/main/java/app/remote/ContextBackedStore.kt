package app.remote

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextBackedStore(
    val context: Context
) {
    /**
     * Runs the lookup on the IO dispatcher, so callers may invoke it from the main thread.
     */
    suspend fun loadValue(key: String): String? = withContext(Dispatchers.IO) {
        RoomDetailsEventHandler(key, this@ContextBackedStore)(this)
    }
}
