/*
 * Exposes a paged message lookup as a flow whose producer collects the page call into its own
 * collector on the IO dispatcher; a null keyword becomes an empty string.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.MessagePageCoroutine
import app.remote.RemoteServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ItemSource(private val repository: RemoteServices){

    fun getItem(type: Int, keyword: String?): Flow<Any?> {
        return FlowProducer<Any?>(produce = { MessagePageCoroutine(repository, keyword.orEmpty(), type).collect(this) }).flowOn(Dispatchers.IO)
    }

}
