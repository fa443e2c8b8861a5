/*
 * Lazily creates one shared DownloadServiceApi with double-checked locking on the volatile field;
 * the client given on the first creating call is kept, and later clients are ignored.
 */
package api

import Ja.v_2
import o6.o_2

object ApiHolder {
    @Volatile private var api: DownloadServiceApi? = null

    fun getApi(okHttpClient: v_2): DownloadServiceApi {
        if (api == null) {
            synchronized(this) {
                if (api == null) {
                    val builder = o_2(14)
                    builder.b("http://localhost/")
                    builder.v = okHttpClient
                    api = builder.d().q(DownloadServiceApi::class.java) as DownloadServiceApi
                }
            }
        }
        return api!!
    }
}
