package app.remote

import android.content.Context
import com.ketch.Ketch

/**
 * KetchDownloader
 *
 * Holds the application context and the Ketch instance used for downloads.
 */
class KetchDownloader(
    private val context: Context,
    private val ketch: Ketch,
) {

}
