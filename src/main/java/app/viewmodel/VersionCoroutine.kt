/*
 * Sets itemsLoading, requests item page itemIndex + 1 through LazyProvider kind 1, and collects it
 * with PageCollector.
 */
package app.viewmodel

class VersionCoroutine(val owner: AssistantViewModel){
    suspend fun run()
    {
        owner.itemsLoading.update(null, true)
        val page = owner.itemIndex + 1
        val raw = owner.request(LazyProvider(owner, page, 1))
        val filter = PageCollector(owner, page, 1)
        raw.collect(filter)
    }
}
